package rounded.corners.roundcorner;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The round-corner module's main screen, of a module that the first commit lacks: only what the merged listeners
 * read (the promotion dialog's ClickActionListener kind 2 starts the store page from it; EventReceiver kind 7 sets
 * its corner switch; CheckedChangeHandler kind 1 is that switch's listener). Nothing starts it.
 */
public class MainActivity extends AppCompatActivity {
    public CompoundButton cornerSwitch;
}
