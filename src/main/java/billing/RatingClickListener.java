/*
 * On click, opens rating through AboutPreFragment.rate, records the click time and logs a
 * "go_rating" event under a name chosen by isFirstTime.
 */
package billing;

import android.app.Activity;
import android.view.View;

import com.gn8.launcher.setting.fragment.AboutPreFragment;
import com.gn8.launcher.util.Themes;

import themefile.ThemeFileUtils;

public final class RatingClickListener implements View.OnClickListener {
    public final Activity activity;
    public final boolean isFirstTime;

    public RatingClickListener(Activity activity, boolean isFirstTime) {
        this.activity = activity;
        this.isFirstTime = isFirstTime;
    }

    @Override
    public final void onClick(View view) {
        Activity activity2 = this.activity;
        AboutPreFragment.rate(activity2);
        // lastRatingTime is a static field, so the time in epoch milliseconds is shared by
        // everything that reads ThemeFileUtils.
        ThemeFileUtils.lastRatingTime = System.currentTimeMillis();

        String str = this.isFirstTime ? "new_rating_free_prime_first_time_p" : "new_rating_free_prime_other_time_p";

        Themes.onEvent(activity2, str, "go_rating");
    }
}
