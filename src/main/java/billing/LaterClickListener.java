/*
 * Logs a "later" event when its view is clicked, under an event name chosen by isFirstTime; the
 * click does nothing else.
 */
package billing;

import android.app.Activity;
import android.view.View;

import com.gn8.launcher.util.Themes;

public final class  LaterClickListener implements View.OnClickListener {
    public final Activity activity;
    public final boolean isFirstTime;

    public  LaterClickListener(Activity activity, boolean isFirstTime) {
        this.isFirstTime = isFirstTime;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // RatingClickListener uses these same two names and logs "go_rating" instead.
        String str = this.isFirstTime ? "new_rating_free_prime_first_time_p" : "new_rating_free_prime_other_time_p";

        Themes.onEvent(this.activity, str, "later");
    }
}
