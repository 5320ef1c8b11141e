package rounded.corners.roundcorner;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.iconshape.CheckedChangeHandler;
import app.launcher.ui.EventReceiver;
import launcher.launcher.note.R;
import prefs.CustomPrefsHelper;

/**
 * The rounded-corner screen: one switch that shows or hides the corners over the screen
 * (CheckedChangeHandler kind 1); it follows the "action_enable_corner" broadcast (EventReceiver
 * kind 7).
 */
public class MainActivity extends AppCompatActivity {
    public CompoundButton cornerSwitch;
    private EventReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.round_corner_activity);
        cornerSwitch = findViewById(R.id.corner_switch);
        cornerSwitch.setChecked(CustomPrefsHelper.isCornerEnabled(this));
        cornerSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
        receiver = new EventReceiver(this, 7);
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(getPackageName() + ".action_enable_corner"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
