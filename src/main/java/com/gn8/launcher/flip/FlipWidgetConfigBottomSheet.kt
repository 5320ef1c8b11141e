package com.gn8.launcher.flip

import android.app.Activity
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatViewInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.gn8.launcher.Launcher
import com.gn8.launcher.LauncherAppWidgetHost
import com.gn8.launcher.PendingAddItemInfo
import com.gn8.launcher.Utilities
import com.gn8.launcher.compat.AppWidgetManagerCompat
import com.gn8.launcher.databinding.FlipWidgetConfigItemBinding
import com.gn8.launcher.databinding.FlipWidgetConfigLayoutBinding
import com.gn8.launcher.databinding.FlipWidgetItemEditLayoutBinding
import com.gn8.launcher.dragndrop.DragLayer
import com.gn8.launcher.model.PackageItemInfo
import com.gn8.launcher.model.WidgetItem
import com.gn8.launcher.model.WidgetsModel
import com.gn8.launcher.setting.QuickAction.TypeHolder
import com.gn8.launcher.widget.PendingAddWidgetInfo
import com.gn8.launcher.widget.custom.BasicWidget
import com.gn8.launcher.widget.custom.SamsungClockView
import com.gn8.launcher.widget.custom.SamsungClockWidget
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.weather.widget.FeedbackUtils
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import java.util.Collections
import launcher.launcher.note.R
import analytics.AnalyticsLogger
import task.BackgroundTaskRunner

@Keep
class FlipWidgetConfigBottomSheet : BottomSheetDialogFragment {
    /**
     * These four lists run in parallel by index. appWidgetIds and customWidgetCNs are always added
     * to, removed from and swapped together. A null name means a system app widget, and a non-null
     * name means a custom widget of this app.
     */
    private val customWidgetCNs = ArrayList<ComponentName?>()
    private val appWidgetIds = ArrayList<Int>()
    /**
     * views and widgetItemList are rebuilt from the two lists above; ids that cannot be resolved
     * are taken out of those two first. A host view that cannot be made is still skipped, so views
     * can be shorter than appWidgetIds.
     */
    private val views = ArrayList<View>()
    private val widgetItemList = ArrayList<WidgetItem>()
    private val mWidgetItemPackItemMap: MutableMap<WidgetItem, PackageItemInfo?>
    private var widgetsModel: WidgetsModel? = null
    private lateinit var binding: FlipWidgetConfigLayoutBinding
    private val flipWidgetAdapter = FlipWidgetAdapter()
    private var inflater: LayoutInflater? = null
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Any value of zero or less means there is no id to release; onDestroy only deletes a positive
     * id.
     */
    private var tempAppWidgetId = -10
    var appWidgetHost: LauncherAppWidgetHost? = null
    private var launcher: Launcher? = null
    private var frameReceiver: BroadcastReceiver? = null
    private val widgetPreviewWidth: Int
    private val widgetPreviewHeight: Int
    private var flipWidgetId = 0
    private var hostContext: Context? = null
    var hadChangeWidgetColor: Boolean = false

    constructor(
        launcher: Launcher,
        flipWidgetId: Int,
        spanX: Int,
        spanY: Int,
        widgetPreviewWidth: Int,
        widgetPreviewHeight: Int
    ) {
        hostContext = launcher.applicationContext
        mWidgetItemPackItemMap = HashMap<WidgetItem, PackageItemInfo?>()
        this.flipWidgetId = flipWidgetId
        this.spanX = spanX
        this.spanY = spanY
        this.launcher = launcher
        this.widgetPreviewWidth = widgetPreviewWidth
        this.widgetPreviewHeight = widgetPreviewHeight
        appWidgetHost = launcher.appWidgetHost
        FlipWidgetView.getFlipWidget(
            launcher, customWidgetCNs,
            appWidgetIds, flipWidgetId
        )

        val appCompatViewInflater = AppCompatViewInflater()
        inflater = ContextThemeWrapper(launcher, R.style.Theme_AppCompat_Light)
            .getSystemService("layout_inflater") as LayoutInflater
        // Sends view creation through AppCompatViewInflater so AppCompat widget tags in the item
        // layouts inflate with this light AppCompat theme.
        inflater!!.factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(
                parent: View?,
                name: String,
                context: Context,
                attrs: AttributeSet
            ): View? {
                return appCompatViewInflater.createView(
                    parent,
                    name,
                    context,
                    attrs,
                    false,
                    !Utilities.ATLEAST_LOLLIPOP,
                    true,
                    true
                )
            }


            override fun onCreateView(
                name: String,
                context: Context,
                attrs: AttributeSet
            ): View? {
                return appCompatViewInflater.createView(
                    null,
                    name,
                    context,
                    attrs,
                    false,
                    !Utilities.ATLEAST_LOLLIPOP,
                    true,
                    true
                )
            }
        }
    }

    /**
     * The fragment framework needs this no-argument constructor to recreate the sheet. It leaves
     * launcher, hostContext and the id lists unset and uses a 1x1 span with a 200x200 preview.
     */
    constructor() : super() {
        spanX = 1
        spanY = 1
        mWidgetItemPackItemMap = HashMap<WidgetItem, PackageItemInfo?>()
        this.widgetPreviewWidth = 200
        this.widgetPreviewHeight = 200
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation through the no-argument constructor, launcher is null, so it is
        // recovered from the context.
        if (launcher == null && getContext() != null) {
            launcher = Launcher.getLauncher(getContext())
        }
        // This must be registered in onCreate, before the fragment is started. It receives the
        // result of the system bind dialog launched from onSelect.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val resultCode: Int = result.resultCode
            val data: Intent? = result.data
            // A missing result intent or a missing extra both give -1, and the cancel branch
            // ignores that value.
            val appWidgetId = if (data != null) data.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID, -1
            ) else -1
            if (resultCode == Activity.RESULT_CANCELED) {
                // Only a positive id was really allocated, so only a positive id is released on
                // cancel.
                if (appWidgetId > 0) {
                    appWidgetHost!!.deleteAppWidgetId(appWidgetId)
                }
            } else if (resultCode == Activity.RESULT_OK) {
                // New widgets go to the front. Both lists are inserted at index 0 so their indices
                // stay aligned, with a null name marking a system widget.
                appWidgetIds.add(0, appWidgetId)
                customWidgetCNs.add(0, null)
                FlipWidgetView.saveFlipWidget(
                    hostContext, customWidgetCNs,
                    appWidgetIds, flipWidgetId
                )
                bindWidgetData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases a pending id that was never committed, so the host does not keep an orphan
        // allocation.
        if (tempAppWidgetId > 0 && appWidgetHost != null) {
            appWidgetHost!!.deleteAppWidgetId(tempAppWidgetId)
        }
        // Unregistering a receiver that was never registered throws, so any exception here is
        // ignored.
        try {
            hostContext!!.unregisterReceiver(frameReceiver)
        } catch (ignored: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FlipWidgetConfigLayoutBinding.inflate(LayoutInflater.from(launcher), container, false)
        binding.addWidget.setOnClickListener { v: View? ->
            showWidgetContainer(
                widgetsModel!!
            )
            showEditWidgetTabContainer()
        }
        binding.widgetDone.setOnClickListener(this::dismissOnClick)
        binding.flipWidgetContainer.setFlipWidgetSelect(selectListener)
        binding.widgetRv.setAdapter(flipWidgetAdapter)
        // Each step makes sure the list's touch helper exists before it is configured
        val widgetRv: SwipeMenuRecyclerView = binding.widgetRv
        if (widgetRv.g == null) {
            widgetRv.g = y5.a_2()
            widgetRv.g.attachToRecyclerView(widgetRv)
        }
        widgetRv.g.a.b = true
        val widgetRv1: SwipeMenuRecyclerView = binding.widgetRv
        if (widgetRv1.g == null) {
            widgetRv1.g = y5.a_2()
            widgetRv1.g.attachToRecyclerView(widgetRv1)
        }
        binding.widgetRv.setItemAnimator(DefaultItemAnimator())
        binding.widgetRv.setLayoutManager(LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false))
        val widgetRv2: SwipeMenuRecyclerView = binding.widgetRv
        val moveListener = object : y5.c_2 {
            override fun onItemMove(
                srcHolder: ViewHolder,
                targetHolder: ViewHolder
            ) {
                val srcPosition: Int = srcHolder.getBindingAdapterPosition()
                val targetPosition: Int = targetHolder.getBindingAdapterPosition()
                // widgetItemList can be shorter than appWidgetIds, so the swap only happens when
                // both positions are in range. The move notification and the save still run either
                // way.
                if (srcPosition < widgetItemList.size && targetPosition < widgetItemList.size) {
                    Collections.swap(widgetItemList, srcPosition, targetPosition)
                    Collections.swap(appWidgetIds, srcPosition, targetPosition)
                    Collections.swap(customWidgetCNs, srcPosition, targetPosition)
                    if (srcPosition < views.size && targetPosition < views.size) {
                        Collections.swap(views, srcPosition, targetPosition)
                    }
                }
                flipWidgetAdapter.notifyItemMoved(srcPosition, targetPosition)
                // The order is saved after every single move, so the stored order follows the drag
                // step by step.
                FlipWidgetView.saveFlipWidget(
                    hostContext, customWidgetCNs,
                    appWidgetIds, flipWidgetId
                )
            }

            override fun onItemDismiss(holder: ViewHolder) {
                val position: Int = holder.getBindingAdapterPosition()
                removeWidget(position)
            }
        }
        if (widgetRv2.g == null) {
            widgetRv2.g = y5.a_2()
            widgetRv2.g.attachToRecyclerView(widgetRv2)
        }
        widgetRv2.g.a.a = moveListener
        initWidgetModel()
        return binding.getRoot()
    }

    private fun initWidgetModel() {
        val model = launcher!!.getModel()
        // An empty widget list means the model has not been loaded yet. It is filled on a
        // background thread, and the list is then configured back on the UI thread. Until then the
        // add and done buttons stay as the layout defines them.
        if (model.mBgWidgetsModel.mWidgetsList.isEmpty()) {
            BackgroundTaskRunner.execute {
                widgetsModel = model.mBgWidgetsModel
                widgetsModel!!.update(launcher, null)
                launcher!!.runOnUiThread { configWidgetList() }
            }
            return
        }
        widgetsModel = model.mBgWidgetsModel
        configWidgetList()
    }

    private val selectListener: FlipWidgetSelectListener = object : FlipWidgetSelectListener {
        override fun onSelect(item: PendingAddItemInfo) {
            val appWidgetHost = launcher!!.appWidgetHost
            var cn: ComponentName? = null
            var status = false
            var appWidgetId = 0
            if (item is PendingAddWidgetInfo) {
                val itemType = item.itemType
                val info = item.info
                val componentName = item.componentName
                // Item type 5, or a component from this app's own package, is treated as a custom
                // widget. It gets an id but no system bind, and its provider is kept as the custom
                // name.
                val passedL = (itemType == 5
                        || (componentName != null && TextUtils.equals(
                    "launcher.launcher.note",
                    componentName.packageName
                )))
                if (passedL && item.componentName != null) {
                    cn = info.provider

                    appWidgetId = appWidgetHost.allocateAppWidgetId()
                    status = true
                } else {

                    appWidgetId = appWidgetHost.allocateAppWidgetId()
                    status = AppWidgetManagerCompat.getInstance(launcher)
                        .bindAppWidgetIdIfAllowed(
                            appWidgetId, info,
                            item.bindOptions
                        )
                    // If the bind is not allowed, the user is asked through the system bind
                    // dialog. status stays false, so the lists are updated later by the result
                    // callback, not here.
                    if (!status) {
                        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, item.componentName)
                        activityResultLauncher!!.launch(intent)
                    }

                }
            }
            // Only a bound widget is stored. Both lists are inserted at index 0 to stay aligned.
            if (status) {
                appWidgetIds.add(0, appWidgetId)
                customWidgetCNs.add(0, cn)
                FlipWidgetView.saveFlipWidget(
                    launcher, customWidgetCNs,
                    appWidgetIds, flipWidgetId
                )
            }
            // The picker and edit panels are hidden and the list is rebuilt whether or not the
            // bind succeeded.
            binding.flipWidgetContainer.setVisibility(View.GONE)
            binding.widgetEditPanelContainer.setVisibility(View.GONE)
            bindWidgetData()
        }
    }

    private fun configWidgetList() {
        binding.addWidget.setVisibility(View.VISIBLE)
        binding.widgetDone.setVisibility(View.VISIBLE)
        binding.widgetCfgProgress.setVisibility(View.GONE)
        // Any failure while binding is swallowed, so the progress indicator is still replaced by
        // the buttons.
        try {
            bindWidgetData()
        } catch (ignored: Exception) {
        }
    }

    private fun dismissOnClick(view: View?) {
        dismiss()
    }

    private fun bindWidgetData() {
        widgetItemList.clear()
        mWidgetItemPackItemMap.clear()
        // For each id, the first package with the same package name is chosen, and then the first
        // widget in it with the same provider. Ids that match nothing add no entry, and leave the
        // id lists after the loop, so that the rows index them.
        val packageItemInfos: Set<PackageItemInfo> = widgetsModel!!.mWidgetsList.keys
        var widgetItems: List<WidgetItem>?
        val rowIdIndices = ArrayList<Int>()
        for (i in appWidgetIds.indices) {
            val appWidgetId = appWidgetIds[i]
            val customWidgetCn = customWidgetCNs[i]
            // A system widget is resolved through its provider. A widget the manager no longer
            // knows is skipped.
            if (customWidgetCn == null) {
                val info = AppWidgetManagerCompat.getInstance(launcher).getLauncherAppWidgetInfo(appWidgetId)
                    ?: continue
                for (item in packageItemInfos) {
                    if (TextUtils.equals(item.packageName, info.provider.packageName)) {
                        widgetItems = widgetsModel!!.mWidgetsList.get(item)

                        if (widgetItems != null) {
                            for (widgetItem in widgetItems) {
                                val widgetInfo = widgetItem.widgetInfo
                                if (widgetInfo != null && info.provider.equals(widgetInfo.provider)) {
                                    widgetItemList.add(widgetItem)
                                    rowIdIndices.add(i)
                                    mWidgetItemPackItemMap.put(widgetItem, item)
                                    break
                                }
                            }
                        }
                        break
                    }
                }
            } else {
                // A custom widget is looked up only under this app's own package, by the stored
                // component name.
                for (item in packageItemInfos) {
                    if (TextUtils.equals("launcher.launcher.note", item.packageName)) {
                        widgetItems = widgetsModel!!.mWidgetsList.get(item)
                        if (widgetItems != null) {
                            for (widgetItem in widgetItems) {
                                val widgetInfo = widgetItem.widgetInfo
                                if (widgetInfo != null && customWidgetCn.equals(widgetInfo.provider)) {
                                    widgetItemList.add(widgetItem)
                                    rowIdIndices.add(i)
                                    mWidgetItemPackItemMap.put(widgetItem, item)
                                    break
                                }
                            }
                        }
                        break
                    }
                }
            }
        }
        for (i in appWidgetIds.indices.reversed()) {
            if (!rowIdIndices.contains(i)) {
                appWidgetIds.removeAt(i)
                customWidgetCNs.removeAt(i)
            }
        }

        configFlipWidgetViews()
        binding.emptyWidgetTv
            .setVisibility(if (AnalyticsLogger.isEmpty(appWidgetIds)) View.VISIBLE else View.GONE)
        flipWidgetAdapter.notifyDataSetChanged()
    }

    @Synchronized
    fun configFlipWidgetViews() {
        views.clear()
        // With a flipWidgetId of zero or less, no host views are built and the previews stay
        // empty.
        if (flipWidgetId > 0) {
            val appWidgetHost = launcher!!.appWidgetHost
            val widgetManager = AppWidgetManagerCompat.getInstance(
                launcher
            )
            for (i in appWidgetIds.indices) {
                val appWidgetId = appWidgetIds[i]
                val cn = customWidgetCNs[i]
                var hostView: AppWidgetHostView? = null
                if (cn != null) {
                    hostView = FlipWidgetView.getCustomWidgetView(
                        launcher, appWidgetHost, cn,
                        appWidgetId
                    )
                } else {
                    val info = widgetManager.getLauncherAppWidgetInfo(appWidgetId)
                    if (info != null) {
                        hostView = appWidgetHost.createView(
                            launcher, appWidgetId,
                            info
                        )

                    }
                }
                cn.toString()
                hostView.toString()
                if (hostView != null) {
                    views.add(hostView)
                }
            }
        }
    }

    private fun removeWidget(adapterPosition: Int) {
        // The binding adapter position can be -1 (no position) while an item is being removed or
        // animated, so anything out of range does nothing.
        if (adapterPosition >= 0 && adapterPosition < appWidgetIds.size) {
            val appWidgetId = appWidgetIds[adapterPosition]
            widgetItemList.removeAt(adapterPosition)
            appWidgetIds.removeAt(adapterPosition)
            // All four lists are removed at the same index so they stay aligned with the adapter.
            val componentName = customWidgetCNs.removeAt(adapterPosition)
            if (adapterPosition < views.size) {
                views.removeAt(adapterPosition)
            }
            flipWidgetAdapter.notifyItemRemoved(adapterPosition)
            // Only a positive id is released back to the host.
            if (appWidgetId > 0) {
                launcher!!.appWidgetHost.deleteAppWidgetId(appWidgetId)
                if (componentName != null) {
                    // Clock widgets keep their chosen type in a preference keyed by widget id.
                    // That entry is removed so a reused id does not inherit the old type.
                    if (componentName.getClassName().contains(SamsungClockWidget::class.java.name)) {
                        launcher!!.getSharedPreferences("widget_cfg_pref_name", 0).edit()
                            .remove("pref_widget_type$appWidgetId").commit()
                    }
                }
            }
            FlipWidgetView.saveFlipWidget(
                launcher, customWidgetCNs,
                appWidgetIds, flipWidgetId
            )
        }
    }

    private fun showEditWidgetTabContainer() {
    }

    private fun showWidgetEditConfigPopup(
        anchorView: View,
        customWidgetView: View,
        widgetId: Int
    ) {
        var layoutParams: ViewGroup.LayoutParams?
        val contextWrapper: ContextWrapper = object : ContextWrapper(launcher) {
            override fun getTheme(): Resources.Theme {
                val theme = getResources().newTheme()
                theme.applyStyle(R.style.ThemeOverlay_MaterialComponents_Dark, true)
                return theme
            }
        }
        val dragLayer: DragLayer = launcher!!.getDragLayer()
        val binding: FlipWidgetItemEditLayoutBinding =
            FlipWidgetItemEditLayoutBinding.inflate(inflater!!, dragLayer, false)
        val root: View = binding.getRoot()
        layoutParams = root.getLayoutParams()
        if (layoutParams == null) {
            // The popup uses a fixed size of 900 by 144 pixels, whatever the layout declares.
            layoutParams = ViewGroup.LayoutParams(900, 144)
        }
        layoutParams!!.width = 900
        layoutParams.height = 144
        val popupWindow = PopupWindow(
            root, layoutParams.width,
            layoutParams.height
        )
        popupWindow.setTouchable(true)
        popupWindow.setFocusable(true)
        popupWindow.setOutsideTouchable(true)
        popupWindow.showAsDropDown(anchorView, 0, 0)
        val list = ArrayList<Any?>()
        list.add(binding.widgetConfigColorItem1)
        list.add(binding.widgetConfigColorItem2)
        list.add(binding.widgetConfigColorItem3)
        list.add(binding.widgetConfigColorItem4)
        list.add(binding.widgetConfigColorItem5)
        list.add(binding.widgetConfigColorItem6)
        list.add(binding.widgetConfigColorItem7)
    }

    private fun showSamSungClockEditConfigPopup(
        anchorView: View,
        customWidgetView: View,
        widgetId: Int
    ) {
        val view = inflater!!.inflate(
            R.layout.custom_widget_popup_container,
            launcher!!.getDragLayer(),
            false
        )
        // The popup background is tinted with a fixed color.
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(-1973791))
        val drawableList = ArrayList<Drawable>()
        val clockTypeStringList = ArrayList<String>()

        var hasBorderType = false

        // Only clock views get the grid of clock types. The color controls are hidden for them.
        // The two branches each keep drawableList and clockTypeStringList the same length, because
        // a tapped drawable's position is used as the index into the type keys.
        if (customWidgetView is SamsungClockView) {
            val widget_config_color_container =
                view.findViewById<View?>(R.id.widget_config_color_container)
            widget_config_color_container?.setVisibility(View.GONE)


            val color_section =
                view.findViewById<View?>(R.id.color_section)
            color_section?.setVisibility(View.GONE)
            if (Utilities.IS_RR_LAUNCHER) {
                drawableList.add(
                    getResources().getDrawable(R.drawable.clock_theme_ic_17_preview)
                )
                drawableList.add(getResources().getDrawable(R.drawable.clock_theme_ic_18_preview))
                drawableList.add(getResources().getDrawable(R.drawable.clock_theme_ic_19_preview))
                drawableList.add(getResources().getDrawable(R.drawable.clock_theme_ic_20_preview))
                drawableList.add(getResources().getDrawable(R.drawable.clock_theme_ic_21_preview))
                drawableList.add(getResources().getDrawable(R.drawable.clock_theme_ic_22_preview))
                drawableList.add(getResources().getDrawable(R.drawable.clock_theme_ic_23_preview))

                drawableList.add(getResources().getDrawable(R.drawable.clock_theme_ic_13_preview))
                drawableList.add(getResources().getDrawable(R.drawable.clock_theme_ic_14_preview))
                drawableList.add(getResources().getDrawable(R.drawable.clock_theme_ic_15_preview))
                drawableList.add(getResources().getDrawable(R.drawable.clock_theme_ic_16_preview))

                drawableList.add(getResources().getDrawable(R.drawable.clock_theme_ic_5_preview))
                drawableList.add(getResources().getDrawable(R.drawable.clock_theme_ic_6_preview))
                drawableList.add(getResources().getDrawable(R.drawable.clock_theme_ic_7_preview))
                drawableList.add(getResources().getDrawable(R.drawable.clock_theme_ic_8_preview))
                drawableList.add(getResources().getDrawable(R.drawable.clock_theme_ic_9_preview))

                //浮雕鲸鱼、纸艺森林、花溢海洋
                drawableList.add(
                    getResources().getDrawable(R.drawable.paper_sculpture_whale_clock_preivew)
                )
                drawableList.add(getResources().getDrawable(R.drawable.paper_forest_clock_preview))
                drawableList.add(getResources().getDrawable(R.drawable.flower_parallax_clock_preview))

                clockTypeStringList.add("clock_theme_key_17")
                clockTypeStringList.add("clock_theme_key_18")
                clockTypeStringList.add("clock_theme_key_19")
                clockTypeStringList.add("clock_theme_key_20")
                clockTypeStringList.add("clock_theme_key_21")
                clockTypeStringList.add("clock_theme_key_22")
                clockTypeStringList.add("clock_theme_key_23")

                clockTypeStringList.add("clock_theme_key_13")
                clockTypeStringList.add("clock_theme_key_14")
                clockTypeStringList.add("clock_theme_key_15")
                clockTypeStringList.add("clock_theme_key_16")

                clockTypeStringList.add("clock_theme_key_5")
                clockTypeStringList.add("clock_theme_key_6")
                clockTypeStringList.add("clock_theme_key_7")
                clockTypeStringList.add("clock_theme_key_8")
                clockTypeStringList.add("clock_theme_key_9")
                clockTypeStringList.add("clock_theme_key_10")
                clockTypeStringList.add("clock_theme_key_11")
                clockTypeStringList.add("clock_theme_key_12")
            } else {
                drawableList.add(hostContext!!.getResources().getDrawable(R.drawable.clock_theme_ic_1_preview))
                drawableList.add(hostContext!!.getResources().getDrawable(R.drawable.clock_theme_ic_2_preview))
                drawableList.add(hostContext!!.getResources().getDrawable(R.drawable.clock_theme_ic_3_preview))
                drawableList.add(hostContext!!.getResources().getDrawable(R.drawable.clock_theme_ic_4_preview))
                drawableList.add(hostContext!!.getResources().getDrawable(R.drawable.clock_theme_ic_5_preview))
                drawableList.add(hostContext!!.getResources().getDrawable(R.drawable.clock_theme_ic_6_preview))
                drawableList.add(hostContext!!.getResources().getDrawable(R.drawable.clock_theme_ic_7_preview))
                drawableList.add(hostContext!!.getResources().getDrawable(R.drawable.clock_theme_ic_8_preview))
                drawableList.add(hostContext!!.getResources().getDrawable(R.drawable.clock_theme_ic_9_preview))

                //浮雕鲸鱼、纸艺森林、花溢海洋
                drawableList.add(
                    hostContext!!.getResources()
                        .getDrawable(R.drawable.paper_sculpture_whale_clock_preivew)
                )
                drawableList.add(
                    hostContext!!.getResources().getDrawable(
                        R.drawable.paper_forest_clock_preview
                    )
                )
                drawableList.add(
                    hostContext!!.getResources().getDrawable(
                        R.drawable.flower_parallax_clock_preview
                    )
                )

                clockTypeStringList.add("clock_theme_key_1")
                clockTypeStringList.add("clock_theme_key_2")
                clockTypeStringList.add("clock_theme_key_3")
                clockTypeStringList.add("clock_theme_key_4")
                clockTypeStringList.add("clock_theme_key_5")
                clockTypeStringList.add("clock_theme_key_6")
                clockTypeStringList.add("clock_theme_key_7")
                clockTypeStringList.add("clock_theme_key_8")
                clockTypeStringList.add("clock_theme_key_9")

                clockTypeStringList.add("clock_theme_key_10")
                clockTypeStringList.add("clock_theme_key_11")
                clockTypeStringList.add("clock_theme_key_12")
            }
            hasBorderType = true
        }

        val typeRecycler = view.findViewById<RecyclerView?>(R.id.type_rv)

        val dm = launcher!!.getResources().displayMetrics
        val dp_12 = Utilities.pxFromDp(12f, dm)
        if (hasBorderType) {
            // The grid is 4 columns of 72dp plus 12dp. At density 2 that is 24 + 4*144 = 600 px
            // wide. The height is 3 rows of 72dp plus 12dp, which is 432 + 24 = 456 px.
            typeRecycler!!.getLayoutParams().width = dp_12 + Utilities.pxFromDp(72f, dm) * 4
            typeRecycler.getLayoutParams().height =
                Utilities.pxFromDp(72f, dm) * 3 + (12 * Resources.getSystem().displayMetrics.density).toInt()
            typeRecycler.setLayoutManager(
                GridLayoutManager(
                    launcher,
                    4,
                    GridLayoutManager.VERTICAL,
                    false
                )
            )
            // The container gets 12dp more height than the grid (24dp in total) to leave room
            // around it.
            val type_container = view.findViewById<ViewGroup?>(R.id.type_container)
            if (type_container != null) {
                type_container.getLayoutParams().width = dp_12 + Utilities.pxFromDp(72f, dm) * 4
                type_container.getLayoutParams().height =
                    Utilities.pxFromDp(72f, dm) * 3 + (24 * Resources.getSystem().displayMetrics.density).toInt()
            }
        } else {
            typeRecycler!!.setLayoutManager(
                LinearLayoutManager(
                    launcher,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

            )
        }
        val dp_60 = Utilities.pxFromDp(60f, dm)
        typeRecycler.addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // column = position % 4. The left offset is (column+1)*12dp + column*60dp minus
                // column times a quarter of the list width. For example, at density 2 with a width
                // of 600 px, column 1 gives 48 + 120 - 150 = 18 px.
                val adapterPosition = parent.getChildAdapterPosition(view) % 4
                val left = (adapterPosition + 1) * dp_12 + dp_60 * adapterPosition
                outRect.left = left - (parent.getMeasuredWidth() / 4 * adapterPosition)
                outRect.top = dp_12
            }
        })
        var layoutParams = view.getLayoutParams()
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(
                typeRecycler.getLayoutParams().width + view.getPaddingLeft() * 2,
                typeRecycler.getLayoutParams().height + 144
            )
        }
        // The popup is the list width plus the left padding on both sides, and the list height
        // plus 144 px.
        layoutParams.width = typeRecycler.getLayoutParams().width + view.getPaddingLeft() * 2
        layoutParams.height =
            typeRecycler.getLayoutParams().height + 144
        val popWindow = PopupWindow(view, layoutParams.width, layoutParams.height)

        typeRecycler.setAdapter(object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                return TypeHolder(
                    LayoutInflater.from(launcher)
                        .inflate(R.layout.custom_widget_popup_select_type_image_item, parent, false) as ImageView
                )
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val typeHolder = holder as TypeHolder
                typeHolder.iv.setImageDrawable(drawableList.get(position))
                typeHolder.iv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The position is read at click time rather than bind time, so it stays
                        // correct if items move.
                        val type = clockTypeStringList.get(typeHolder.getBindingAdapterPosition())
                        (customWidgetView as BasicWidget).updateType(type)
                        FeedbackUtils.setWidgetType(launcher, widgetId, type)

                        hadChangeWidgetColor = true
                        if (popWindow != null) {
                            popWindow.dismiss()
                        }
                    }
                })
            }

            override fun getItemCount(): Int {
                return drawableList.size
            }
        })
        popWindow.setTouchable(true)
        popWindow.setFocusable(true)
        popWindow.setOutsideTouchable(true)
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        // The x offset of showAsDropDown is relative to the anchor, so subtracting the anchor's
        // window x centers the popup on the screen. For example, with a 1080 px screen and a 648
        // px popup, the popup lands at 216 px from the left edge.
        val marginLeft = (-location[0]).toFloat()
        popWindow.showAsDropDown(
            anchorView,
            (((getResources().getDisplayMetrics().widthPixels - layoutParams.width) / 2f) + marginLeft).toInt(),
            0
        )
    }

    private fun showWidgetContainer(widgetsModel: WidgetsModel) {
        binding.flipWidgetContainer.setWidgets(widgetsModel.mWidgetsList)
        binding.flipWidgetContainer.setVisibility(View.VISIBLE)
        binding.flipWidgetContainer.getContentView().setVisibility(View.VISIBLE)
        // Each time the picker opens, a back callback is added. It hides the picker and removes
        // itself, so it handles only one back press.
        val dialog = getDialog() as ComponentDialog
        dialog.getOnBackPressedDispatcher()
            .addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding.flipWidgetContainer.setVisibility(View.GONE)
                    remove()
                }
            })
    }


    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                val bottomSheet = window
                    .findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    bottomSheet.setBackgroundDrawable(getResources().getDrawable(R.drawable.flip_widget_config_round_bg))
                }
            }
        }
    }

    inner class FlipWidgetAdapter : RecyclerView.Adapter<ViewHolder>() {
        val bottomSheet: FlipWidgetConfigBottomSheet
            get() = this@FlipWidgetConfigBottomSheet

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding: FlipWidgetConfigItemBinding =
                FlipWidgetConfigItemBinding.inflate(inflater!!, parent, false)
            try {
                val drawable = VectorDrawableCompat.create(
                    inflater!!.getContext().getResources(),
                    R.drawable.flip_widget_delete, null
                )
                itemBinding.widgetDelete.setImageDrawable(drawable)
            } catch (e: Exception) {
            }
            return FlipWidgetHolder(itemBinding, itemBinding.getRoot())
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val flipWidgetHolder = holder as FlipWidgetHolder
            // Rows come from widgetItemList, so getItemCount and the position here use its size,
            // not the size of appWidgetIds.
            val item = widgetItemList.get(position)

            var params: ViewGroup.MarginLayoutParams?
            val layoutParams = flipWidgetHolder.itemView.getLayoutParams()
            params = if (layoutParams == null) {
                ViewGroup.MarginLayoutParams(-1, -2)
            } else {
                layoutParams as ViewGroup.MarginLayoutParams
            }
            flipWidgetHolder.itemView.setLayoutParams(params)
            flipWidgetHolder.itemBinding.widgetTitle.setText(item.label)
            flipWidgetHolder.itemBinding.widgetDelete
                .setOnClickListener(FlipWidgetClickListener(this, flipWidgetHolder))
            flipWidgetHolder.itemBinding.widgetDelete
                .setOnLongClickListener { true }
            flipWidgetHolder.itemBinding.widgetPreview.removeAllViews()
            flipWidgetHolder.itemBinding.widgetEdit.setVisibility(View.GONE)
            // views can be shorter than widgetItemList, and in that case the row has no preview.
            if (views.size > position) {
                val view = views.get(position)
                // A view can have only one parent, so a rebound host view is detached from its old
                // row before it is added here.
                val parent = view.getParent() as ViewGroup?
                if (parent != null) {
                    parent.removeView(view)
                }
                // By default the preview fills the configured preview size minus the row margins,
                // centered. A view that already has layout params keeps them.
                if (view.getLayoutParams() == null) {
                    val frameLayoutParams = FrameLayout.LayoutParams(
                        widgetPreviewWidth - params!!.leftMargin - params.rightMargin,
                        widgetPreviewHeight - params.topMargin - params.bottomMargin
                    )
                    frameLayoutParams.gravity = Gravity.CENTER
                    view.setLayoutParams(frameLayoutParams)
                }
                flipWidgetHolder.itemBinding.widgetPreview.addView(views.get(position))
                val widgetInfo = item.widgetInfo
                if (widgetInfo != null && widgetInfo.isCustomWidget) {
                    val cn = widgetInfo.provider
                    if (cn != null && cn.getClassName().contains(SamsungClockWidget::class.java.name)) {
                        flipWidgetHolder.itemBinding.widgetEdit.setVisibility(View.VISIBLE)
                        flipWidgetHolder.itemBinding.widgetEdit
                            .setImageResource(R.drawable.qm_edit)
                        flipWidgetHolder.itemBinding.widgetEdit
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    showSamSungClockEditConfigPopup(
                                        flipWidgetHolder.itemBinding.widgetEdit,
                                        (view as ViewGroup).getChildAt(0),
                                        appWidgetIds.get(position)
                                    )
                                }
                            })
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return widgetItemList.size
        }
    }

    class FlipWidgetHolder(
        val itemBinding: FlipWidgetConfigItemBinding,
        itemView: View
    ) : ViewHolder(itemView)

    private val spanX: Int
    private val spanY: Int

    interface FlipWidgetSelectListener {
        fun onSelect(item: PendingAddItemInfo)
    }

    companion object {
        const val TAG: String = "FlipWidgetConfig"

        /** The Done button's click (flip.ActionClickListener kind 0). */
        @JvmStatic
        fun dismissOnClick(sheet: FlipWidgetConfigBottomSheet, view: View?) = sheet.dismissOnClick(view)

        /** A row's delete button (FlipWidgetClickListener). */
        @JvmStatic
        fun removeWidgetAt(sheet: FlipWidgetConfigBottomSheet, position: Int) = sheet.removeWidget(position)
    }
}
