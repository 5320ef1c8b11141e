package rounded.corners.roundcorner;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.iconshape.CheckedChangeHandler;
import app.launcher.ui.EventReceiver;

import launcher.launcher.note.R;

import prefs.CustomPrefsHelper;

/**
 * The round-corner module's main screen, of a module that the first commit lacks, at its shortest: the corners'
 * switch (CheckedChangeHandler kind 1 starts or stops RadiusCornerService and keeps pref_show_notification), which
 * follows the <package>.action_enable_corner broadcast (EventReceiver kind 7); the promotion dialog's
 * ClickActionListener kind 2 starts the store page from it. Nothing in the first commit starts it.
 */
public class MainActivity extends AppCompatActivity {
    public CompoundButton cornerSwitch;
    private EventReceiver cornerReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cornerSwitch = new SwitchCompat(this);
        cornerSwitch.setText(R.string.corner_switch);
        // The saved state is set before the listener is attached. Otherwise this first setChecked
        // would start or stop RadiusCornerService.
        cornerSwitch.setChecked(CustomPrefsHelper.isCornerEnabled(this));
        cornerSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
        setContentView(cornerSwitch);
        cornerReceiver = new EventReceiver(this, 7);
        // Not exported, so only broadcasts sent from inside this app reach the switch. The action
        // is prefixed with this app's package name.
        ContextCompat.registerReceiver(this, cornerReceiver, new IntentFilter(getPackageName() + ".action_enable_corner"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; leaving it registered would leak this activity.
        unregisterReceiver(cornerReceiver);
        super.onDestroy();
    }
}
