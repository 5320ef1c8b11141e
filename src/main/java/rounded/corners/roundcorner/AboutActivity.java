package rounded.corners.roundcorner;

import android.app.Activity;

/**
 * The round-corner module's about screen, of a module that the first commit lacks: its rate button
 * (StorageClickListener kind 5) opens this app's store page. Nothing starts it.
 */
public class AboutActivity extends Activity {
}
