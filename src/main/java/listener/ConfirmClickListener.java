package listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.gn8.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity;

/**
 * The confirm button of the security and privacy notice, shown while no unlock pattern is set: it
 * opens security and privacy, where the pattern is set.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ConfirmClickListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The dialog and the button that fired are not read, so any button wired to this listener
     * opens the same screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The held activity is the Intent's context, so the settings screen opens in that
        // activity's task.
        activity.startActivity(new Intent(activity, CommonSecurityAndPrivacyPrefActivity.class));
    }
}
