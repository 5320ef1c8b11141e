package v4;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A progress dialog that shows the given layout in place of the platform's (missing from the first
 * commit, written from the store's callers, which pass a dialog style and a layout).
 */
public class ProgressDialog2 extends ProgressDialog {
    public final int layoutId;

    public ProgressDialog2(Context context, int theme, int layoutId) {
        // theme is a style resource id, handed on to the dialog.
        super(context, theme);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so the given layout replaces the content that ProgressDialog
        // sets up there.
        setContentView(layoutId);
    }
}
