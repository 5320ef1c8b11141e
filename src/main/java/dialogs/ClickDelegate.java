package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Missing from the first commit, written from its callers (com.welrovan.sidebar.StorageClickListener
 * kind 3, app/launcher/ui/ActionClickListener kind 9): a dialog whose button hands its tap on to
 * {@link #onClickListener}, where one is set.
 */
public class ClickDelegate extends Dialog {
    /**
     * Public and mutable: whoever shows the dialog sets it, and it may be left null.
     */
    public View.OnClickListener onClickListener;

    public ClickDelegate(Context context) {
        super(context);
    }
}
