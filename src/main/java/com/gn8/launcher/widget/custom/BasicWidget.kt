/*
 * A FrameLayout base for custom home-screen widgets that subclasses shape through the open hooks
 * updateType and updateAppWidgetSize. setAppWidget stores the id and clears the parent's padding.
 * It then reads this widget's settings from the "widget_cfg_pref_name" preferences, passing the
 * stored type to updateType and checking the stored color against WidgetConfigUtils.colorArray.
 */
package com.gn8.launcher.widget.custom

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

open class BasicWidget @JvmOverloads constructor(
    context:Context,
    attrs:AttributeSet?,
    defStyleAttr:Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    var widgetId = 0
    open fun updateType(type:String) {}

    open fun updateAppWidgetSize(oldWidget: Any?, width: Int, height: Int, maxWidth: Int, maxHeight: Int) {}

    open fun setAppWidget(id:Int){
        widgetId = id
        var parent = getParent() as ViewGroup?
        parent?.setPadding(0,0,0,0)
        val type = WidgetConfigUtils.DEFAULT_INDEX
        var color = 0
        type.let {
            val pref = context.getSharedPreferences("widget_cfg_pref_name",
                Context.MODE_PRIVATE)
            // Keys end with the widget id, so id 7 reads "pref_widget_type7"; a missing type comes
            // back as "" and a missing color as 0.
            updateType(pref.getString("pref_widget_type"+widgetId, "")!!)
            color = pref.getInt("pref_widget_color"+widgetId, 0)
        }
        // stop as soon as the stored color is one of the configured colors
        WidgetConfigUtils.colorArray.forEach { config ->
            val cl = config[0] as Int? ?: return@forEach
            // This return leaves setAppWidget itself, not just the forEach lambda, so code after
            // the loop runs only when no entry's first element matches.
            if(cl == color) {
                return
            }
        }
        val defaultConfig = WidgetConfigUtils.colorArray[1]
    }

}
