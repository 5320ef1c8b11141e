/*
 * Pairs each axis with the View translation property along that axis, so animation code can choose
 * TRANSLATION_X or TRANSLATION_Y from a direction.
 */
package com.gn8.launcher;

import android.util.Property;
import android.view.View;

public enum Workspace$Direction {
   X(View.TRANSLATION_X),
   Y(View.TRANSLATION_Y);

   private final Property<View, Float> viewProperty;

   public static Property<View, Float> getViewProperty(Workspace$Direction direction) {
      return direction.viewProperty;
   }

   private Workspace$Direction(Property<View, Float> viewProperty) {
      this.viewProperty = viewProperty;
   }

}
