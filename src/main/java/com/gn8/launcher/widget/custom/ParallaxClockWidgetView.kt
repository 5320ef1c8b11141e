/*
 * A BasicWidget subclass whose updateType ignores the stored type, so only the base setup takes
 * effect.
 */
package com.gn8.launcher.widget.custom

import android.content.Context
import android.util.AttributeSet

class ParallaxClockWidgetView @JvmOverloads constructor(
    context:Context,
    attrs:AttributeSet?,
    defStyleAttr:Int = 0) : BasicWidget(context, attrs, defStyleAttr) {

    override fun updateType(type:String) {
    }
}
