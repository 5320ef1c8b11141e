package rounded.corners.roundcorner;

import android.app.Activity;
import android.widget.CompoundButton;

/**
 * The round-corner module's main screen, of a module that the first commit lacks: only what the merged listeners
 * read (the promotion dialog's ClickActionListener kind 2 starts the store page from it; EventReceiver kind 7 sets
 * its corner switch). Nothing starts it.
 */
public class MainActivity extends Activity {
    public CompoundButton cornerSwitch;
}
