/*
 * Dispatches a click to one of two actions chosen by mode. Mode 0 forwards a cell layout click to
 * the Workspace, and any other mode opens a wallpaper Source's settings activity from a
 * ChooseSourceFragment. Target and payload are cast on each click, so their types must match the
 * mode or the click throws ClassCastException.
 */
package com.gn8.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.welrovan.auto.wallpaper.room.Source;
import com.welrovan.auto.wallpaper.sources.ChooseSourceFragment;

public final class MultiActionClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;
   public final Object payload;

   public MultiActionClickListener(int mode, Object target, Object payload) {
      this.mode = mode;
      this.target = target;
      this.payload = payload;
   }
   @Override
   public final void onClick(View v) {
      switch (mode) {
         case 0:
            Workspace.onCellLayoutClicked((Workspace) target, (CellLayout) payload);
            break;

         default:
            Source source = (Source)payload;
            ChooseSourceFragment fragment = (ChooseSourceFragment) this.target;

            // If the settings activity is missing or the launch is refused, the error is logged
            // instead of escaping the click handler.
            try {
               fragment.startActivity(new Intent().setComponent(source.settingsActivity).putExtra("com.welrovan.auto.wallpaper.api.extra.FROM_MUZEI_SETTINGS", true));
            } catch (ActivityNotFoundException | SecurityException e) {
               Log.e("SettingsChooseSourceFrg", "Can't launch source settings.", e);
            }
      }
   }
}
