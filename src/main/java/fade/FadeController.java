package fade;

import android.view.View;

/**
 * Fades a view out; when the fade's animation ends (ModeEndAnimatorListener) and it is not paused,
 * finishFade hides the view and sets its alpha back for the next show.
 */
public final class FadeController {
    public final View view;
    public boolean animating;
    public boolean paused;

    public FadeController(View view) {
        this.view = view;
    }

    public void finishFade() {
        view.setVisibility(View.GONE);
        // Alpha returns to 1 after hiding, so the next show starts fully opaque.
        view.setAlpha(1f);
    }
}
