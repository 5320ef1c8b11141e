/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.gn8.launcher;

import android.content.DialogInterface;

final class Workspace$6 implements DialogInterface.OnClickListener {
    public Workspace$6() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
