/*
 * An activity that lets the user pick apps, laid out as pages of grid cells in a PagedView because
 * pagedMode is fixed to true. onCreate reads the intent extras: dark mode, title, max count, the
 * preselected components and a package filter. It refreshes the shared allApps list from the
 * cache, sets each entry's checked flag, sorts the list and calls updateAppList, or starts
 * AppLoadTask when the list is empty. updateAppList builds the scrubber's letter sections and the
 * empty pages, fills the first page itself and posts PageLayoutRefresher with the computed sizes.
 */
package com.welrovan.select.activities

import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.core.ActionRunnable
import app.core.CompositeHandler
import app.launcher.ui.ActionClickListener
import com.welrovan.select.view.BaseRecyclerViewScrubber
import com.welrovan.select.view.PageLayout
import com.welrovan.select.view.PagedView
import com.welrovan.sidebar.AppListComparator
import com.weather.widget.DoneClickListener
import paging.PageChangeListener
import visual.HueIndexHelper
import launcher.launcher.note.R
import launcher.select.AppLoadTask
import launcher.select.ItemCheckClickListener
import launcher.select.PageLayoutRefresher
import utils.ViewUtils
import adapters.AppsAdapter
import appinfo.AppEntry
import apps.PinyinHelper
import java.util.Collections

class SelectAppsActivity : AppCompatActivity() {
    lateinit var appsRecyclerView: RecyclerView
    lateinit var pagedView: PagedView
    lateinit var titleView: TextView
    lateinit var okButton: TextView
    lateinit var cancelButton: TextView
    lateinit var appsAdapter:AppsAdapter
    lateinit var progressView:View
    lateinit var scrubber:BaseRecyclerViewScrubber
    lateinit var confirmContainer:View
    @JvmField var dataLoaded = false
    @JvmField var title:String? = ""
    @JvmField var headerListener:CompositeHandler? = null
    /**
     * Filled from "extra_selected". Entries are matched against AppEntry.componentName by
     * equality, and the count shown in the title is this list's size.
     */
    @JvmField var selectedItems = ArrayList<Any>()
    @JvmField var pendingItems:ArrayList<AppEntry>? = null
    var darkMode = false

    val pagedMode = true
    /**
     * Stays Int.MAX_VALUE when the intent has no "extra_max_count".
     */
    var maxCount = Int.MAX_VALUE
    companion object {
        /**
         * Lives in the companion, so one list is shared by every instance of this activity. The
         * package filter in onCreate removes entries from this shared list.
         */
        @JvmField var allApps:ArrayList<AppEntry>? = null
    }

    /**
     * These defaults are adjusted in onCreate before updateAppList runs, because the page size and
     * cell sizes come from them.
     */
    @JvmField var rowCount = 5
    @JvmField var columnCount = 4

    /**
     * Rebuilds the section index and the pages from allApps. It does nothing when allApps is null.
     */
    fun updateAppList(){
        val indexList = ArrayList<String>()
        val indexMap = HashMap<String, Int>()
        val list = allApps ?: return
        for (i in list.indices) {
            // checked apps and names not starting with a latin letter are grouped under "#"
            if (list[i].checked) {
                if (!indexList.contains("#")){
                    indexList.add("#")
                    indexMap["#"] = i
                }
                continue
            }
            // The first letter of the uppercased pinyin is the key, so names sharing an initial
            // form one section.
            val pinyinName = PinyinHelper.getInstance().toPinyin(list[i].title).uppercase()
            if (!TextUtils.isEmpty(pinyinName)) {
                val firstChar = pinyinName[0]
                if ((firstChar < 'A' || firstChar > 'Z') && (firstChar < 'a' || firstChar > 'z')) {
                    if (!indexList.contains("#")) {
                        indexList.add("#")
                        indexMap["#"] = i
                    }
                    continue
                }
            }
            // Only the first index seen for each key is recorded. For example, unchecked titles
            // "Apple", "Alarm", "Book" give sections [A, B] with A at 0 and B at 2, so the
            // scrubber jumps to each group's first item.
            if (!indexList.contains(pinyinName.take(1))) {
                indexList.add(pinyinName.take(1))
                indexMap[pinyinName.take(1)] = i
            }
        }
        val indexArray = indexList.toTypedArray()
        scrubber.apply {
            if(pagedMode){
                pager = pagedView
                // With the 5×4 default, a page holds 20 items, and PageChangeListener gets the
                // same count so it can map pages to sections.
                itemsPerPage = rowCount * columnCount
                pagedView.pageChangeListener = PageChangeListener(this, itemsPerPage)
            }else{
                recyclerView = appsRecyclerView
            }
            sections = indexArray
            sectionPositions = indexMap
            refresh()
        }
        appsAdapter.notifyDataSetChanged()
        dataLoaded = true
        val listSize = list.size
        if(pagedMode){
            pagedView.removeAllViews()
            // Ceiling division: 45 apps at 20 per page give 2 + 1 = 3 pages, while exactly 40 give
            // 2.
            val pageCount = listSize / (rowCount * columnCount) + (if(listSize%(rowCount * columnCount)>0) 1 else 0)
            val dm = resources.displayMetrics
            // The shorter side is used so the sizes do not depend on the current orientation.
            val sWidth = Math.min(dm.widthPixels, dm.heightPixels)
            val horizontalSpace = ViewUtils.dpToPx(16f, dm)
            // Worked example: 1080 px wide with 16 dp = 48 px gives padding (1080 − 96) / 27 = 36.
            // That makes iconSize (1080 − 96 − 72) / 4 = 228 and cellHeight (228 × 1.2 ×
            // 5).toInt() / 5 = 273.
            val padding = (sWidth - 2 * horizontalSpace) / 27
            pagedView.setPadding(padding, 0, padding, 0)
            val iconSize = (sWidth - 2 * horizontalSpace - 2 * padding) / columnCount
            val cellMargin = (iconSize * 1.2f * rowCount).toInt() / rowCount
            for (currentPage in 0 until pageCount) {
                val pageLayout = PageLayout(this)
                pageLayout.columnCount = columnCount
                pageLayout.rowCount = rowCount
                // A computed size of zero or less leaves PageLayout's own cell sizes in place.
                if(iconSize>0)
                    pageLayout.cellWidth = iconSize
                if(cellMargin>0)
                    pageLayout.cellHeight = cellMargin
                pageLayout.requestLayout()
                pagedView.addView(pageLayout)
            }
            val w = Math.min(dm.widthPixels, dm.heightPixels)
            // Only the first page is filled here. With an empty list there are no pages,
            // getChildAt(0) is null and nothing is inflated.
            var page0 = pagedView.getChildAt(0) as PageLayout?
            if(page0 != null){
                var i = 0
                var j = 0
                // i and j advance together, so the loop stops at whichever comes first: a full
                // page or the end of the list.
                while(i < rowCount * columnCount && j < listSize){
                    val item = list[j]
                    val root = LayoutInflater.from(this).inflate(R.layout.app_select_apps_item, page0, false)
                    val iconCheck = root.findViewById<ImageView>(R.id.app_select_item_check)
                    val appIcon = root.findViewById<ImageView>(R.id.app_select_item_iv)
                    val labelText = root.findViewById<TextView>(R.id.app_select_item_tv)
                    // Each item view is a square a quarter of the shorter side, 270 px at 1080 px,
                    // whatever columnCount is.
                    val size = (w / 4)
                    // Cells fill row by row: with 4 columns, item 9 goes to column 1, row 2.
                    val itemLayoutParams = PageLayout.LayoutParams(i%columnCount, i/columnCount)
                    itemLayoutParams.height = size
                    itemLayoutParams.width = size
                    root.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY))
                    root.tag = item
                    // The icon reflects the checked flag that onCreate set from selectedItems.
                    iconCheck.setImageResource(if(item.checked) R.drawable.app_check else R.drawable.app_uncheck)
                    appIcon.setImageBitmap(item.icon)
                    labelText.text = item.title
                    root.setOnClickListener(ItemCheckClickListener(this, item, iconCheck))
                    page0.addView(root, itemLayoutParams)
                    i++
                    j++
                }
            }
            if(pagedView.childCount>1) {
                // ActionRunnable is scheduled 500 ms later, and only when there is more than one
                // page.
                pagedView.postDelayed(ActionRunnable(this, 10), 500)
            }
            // Posted so it runs after the current layout pass, using the same page count and cell
            // sizes as the pages built above.
            pagedView.post(PageLayoutRefresher(this, pageCount, iconSize, cellMargin))
            //set appendix outside pagedView
            val container = pagedView.parent as View
            val appendixId = pagedView.appendixViewId
            // An appendix id of -1 or lower means none; when one is set, the appendix view is
            // bound.
            if(appendixId > -1){
                pagedView.appendixView = container.findViewById(appendixId)
                HueIndexHelper.bind(pagedView.appendixView!!)
            }
        }
        if(!TextUtils.isEmpty(title)) {
            // Produces text such as "Apps (3/40)". The total is counted after the package filter
            // has removed entries.
            titleView.text = title+" ("+selectedItems.size+"/"+allApps?.size+")"
        }
        // The progress view is hidden and the confirm buttons are shown only after the list has
        // been built.
        progressView.visibility = View.GONE
        confirmContainer.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        var intent = intent
        if(intent.getBooleanExtra("extra_dark_mode", false)){
            darkMode = true
            // setTheme must come before setContentView so that the inflated views pick up the dark
            // style.
            setTheme(R.style.App_Select_Style_Dark)
        }

        setContentView(R.layout.activity_select_apps_layout)
        title = intent.getStringExtra("extra_title")
        maxCount = intent.getIntExtra("extra_max_count", maxCount)
        titleView = findViewById(R.id.app_select_title)
        if (!TextUtils.isEmpty(title)) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
            // The handler exists only when a title is given; otherwise the adapter gets a null
            // listener.
            headerListener = CompositeHandler(this, 12)
        }
        progressView = findViewById(R.id.progress)
        appsRecyclerView = findViewById(R.id.select_app_rv)
        pagedView = findViewById(R.id.select_app_pv)
        okButton = findViewById(R.id.app_select_ok)
        cancelButton = findViewById(R.id.app_select_cancel)
        confirmContainer = findViewById(R.id.app_select_confirm_container)
        scrubber = findViewById(R.id.base_scrubber)
        val letter = findViewById<TextView>(R.id.scrubberIndicator)
        letter.setBackgroundDrawable(VectorDrawableCompat.create(resources,
                R.drawable.app_select_letter_indicator, theme))
        scrubber.scrubberText = letter
        // A missing "extra_selected" gives an empty list, but the intent must carry extras,
        // because extras!! throws on null.
        selectedItems = intent.extras!!.getParcelableArrayList<Parcelable>("extra_selected") as ArrayList<Any>? ?: ArrayList()
        pendingItems = ArrayList()
        // The cache is copied while holding its monitor. A list that already exists and is not
        // smaller than the cache is reused, together with its order and flags.
        if (allApps == null || allApps!!.size < AppEntry.allAppsCache.size) {
            allApps = synchronized(AppEntry.allAppsCache) { ArrayList(AppEntry.allAppsCache) }
            allApps!!.size
            AppEntry.allAppsCache.size
        }
        val filterPkg = intent.getStringExtra("extra_filter_pkgs")
        // The extra is a list of package names, each ended by ";". Entries without an intent are
        // kept.
        if(!TextUtils.isEmpty(filterPkg)) {
            val disableItems = ArrayList<AppEntry>()
            for (item in allApps!!) {
                val comp = (item.intent ?: continue).component!!
                if (filterPkg!!.contains(comp.packageName + ";")) {
                    comp.packageName
                    disableItems.add(item)
                }
            }
            allApps!!.removeAll(disableItems)
        }
        appsAdapter = AppsAdapter(this, appsRecyclerView, allApps!!)
        if(pagedMode){
            appsRecyclerView.visibility = View.GONE
            pagedView.visibility = View.VISIBLE
            val dm = resources.displayMetrics
            // Tall portrait screens, taller than 1920 px, get 6 rows; non-tablet landscape
            // switches to 3 rows of 6.
            if(dm.heightPixels>1920 && dm.heightPixels>dm.widthPixels){
                rowCount = 6
            }
            if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && !resources.getBoolean(R.bool.is_tablet)){
                rowCount = 3
                columnCount = 6
            }
        }else{
            appsRecyclerView.visibility = View.VISIBLE
            pagedView.visibility = View.GONE
            appsRecyclerView.adapter = appsAdapter
            val layoutManager = GridLayoutManager(this, 4,
                    RecyclerView.VERTICAL, false)
            appsRecyclerView.layoutManager = layoutManager
        }
        appsAdapter.listener = headerListener
        // With no apps cached yet, loading is handed to AppLoadTask on the serial executor instead
        // of building the list now.
        if (allApps!!.size == 0) {
            AppLoadTask(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
        } else {
            for (i in 0 until allApps!!.size) {
                val item = allApps!![i]
                // Every flag is reset from the current selection, because a reused allApps can
                // still carry flags from an earlier instance.
                if (selectedItems.contains(item.componentName)) {
                    item.checked = true
                } else {
                    item.checked = false
                }
            }
            // Sorting must happen before updateAppList, because section positions are indices into
            // this order.
            Collections.sort(allApps!!, AppListComparator(2))
            progressView.visibility = View.GONE
            dataLoaded = true
            updateAppList()
        }
        cancelButton.setOnClickListener(DoneClickListener(this,8))
        okButton.setOnClickListener(ActionClickListener(this, 8))
        if (darkMode) {
            cancelButton.setBackgroundDrawable(resources.getDrawable(R.drawable.app_select_btn_dark))
            okButton.setBackgroundDrawable(resources.getDrawable(R.drawable.app_select_btn_dark))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
