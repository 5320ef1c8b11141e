package rounded.corners.roundcorner;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The round-corner module's corner-style screen, of a module that the first commit lacks: its done button
 * (BatteryClickListener kind 7) saves the chosen style (pref_style_selected) and shows it. Nothing starts it.
 */
public class CornerStyleActivity extends Activity {
    public StyleAdapter styleAdapter;
    public CornerPreview previewView;

    /** The list of corner styles; selectedStyle is the chosen one. */
    public static class StyleAdapter {
        /**
         * Index of the chosen corner style; the done button saves this value.
         */
        public int selectedStyle;
    }

    /** The preview of the screen's corners in a style. */
    public static class CornerPreview extends View {
        public int cornerStyle;

        public CornerPreview(Context context) {
            super(context);
        }

        public void setCornerStyle(int style) {
            cornerStyle = style;
            // invalidate only schedules a redraw with the new style. It must be called on the UI
            // thread.
            invalidate();
        }
    }
}
