package rounded.corners.roundcorner.protectprocess;

import android.app.Activity;

/**
 * Missing from the first commit (the rounded-corner module is not in it): the screen that
 * com.facebook.ads.ActionRunnable's default kind sends to the back.
 */
public class OnePixelActivity extends Activity {
}
