/*
 * Eases time with a focal-length curve, 1 - 0.35/(0.35 + t), scaled so that 0 maps to 0 and 1 maps
 * to 1. At 0.5 it gives about 0.79, so motion slows toward the end.
 */
package com.gn8.launcher;

import android.animation.TimeInterpolator;

final class ZInterpolator implements TimeInterpolator {
   private final float focalLength;

   public ZInterpolator() {
      this.focalLength = 0.35F;
   }

   public float getInterpolation(float input) {
      return (1.0F - this.focalLength / (this.focalLength + input)) / (1.0F - this.focalLength / (this.focalLength + 1.0F));
   }
}
