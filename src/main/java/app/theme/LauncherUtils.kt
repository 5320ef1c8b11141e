package app.theme

import android.app.ActivityManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat

import com.gn8.launcher.HideAppsShowActivity
import com.gn8.launcher.ItemInfo
import com.gn8.launcher.Launcher
import com.gn8.launcher.LauncherAppState
import com.gn8.launcher.Workspace
import com.gn8.launcher.gesture.RotateGestureDetector
import com.gn8.launcher.gesture.ShoveGestureDetector
import com.gn8.launcher.locker.UnlockPatternActivity
import com.gn8.launcher.logging.FileLog
import com.gn8.launcher.notification.NotificationListener
import com.gn8.launcher.provider.LossyScreenMigrationTask
import com.gn8.launcher.setting.LauncherPrefs
import com.gn8.launcher.setting.SettingsActivity
import com.gn8.launcher.util.IntSet

import h2.ItemComparator
import h2.ItemPredicate

import app.util.result.Failure
import a6.SynchronizedLazy
import g6.SdkLevel
import f6.SuppressedMethods

import app.util.DisplayUnits
import prefs.CustomPrefsHelper
import store.IconOverrideStore

import c6.ContextCombiner
import app.coroutines.CoroutineContextElement as ContextElement
import app.coroutines.Key as ContextKey
import coroutines.EmptyCoroutineContext as EmptyExecutionContext
import app.coroutines.CoroutineContext as ExecutionContext

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

@JvmField
@Volatile
var appCompatAvailable = true

private var shortcutUri: String? = null
private var switchLauncherAppStr: String? = null

/**
 * On API 21+ the window paints its own status and navigation bar backgrounds; below that a view of
 * status-bar height is inserted at the top of the content root instead. The navigation bar gets
 * the same color as the status bar.
 */
fun applyStatusBarColor(window: Window, color: Int, marginOffset: Int) {
    if (Build.VERSION.SDK_INT >= 21) {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                // Translucent flags must be cleared before the bar colors are set, because while
                // they are set the system draws its own scrim and ignores statusBarColor and
                // navigationBarColor.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = color
                window.navigationBarColor = color
            } catch (ignored: Exception) {
            } catch (ignored: NoSuchMethodError) {
            }
        }
        return
    }
    // Pre-Lollipop path: status bar is made translucent and the content is pushed down by the
    // status bar height so a colored view can sit behind it.
    if (Build.VERSION.SDK_INT < 21) {
        val contentRoot =
            window.findViewById<ViewGroup>(android.R.id.content)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        val context = window.context
        // Height is read from the platform dimen by name; if the resource is missing the height is
        // 0, and the margin and the inserted view then add nothing visible except marginOffset.
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }


        val firstChild = contentRoot.getChildAt(0)
        if (firstChild != null) {
            // The top margin is set only once: when it is already at least the bar height, or the
            // child is itself a bar-height view, a repeated call leaves the layout alone.
            val params = firstChild.layoutParams as FrameLayout.LayoutParams?
            if (params != null && (params.topMargin < statusBarHeight) && (params.height != statusBarHeight)) {
                ViewCompat.setFitsSystemWindows(firstChild, false)
                // Example: with a 24 px status bar and marginOffset 8, the first child gets a top
                // margin of 32 px.
                params.topMargin = statusBarHeight + marginOffset
                firstChild.layoutParams = params
            }
        }

        // A first child exactly as tall as the status bar is taken to be the bar view added on an
        // earlier call, so it is recolored rather than adding a second one.
        val coloredView = contentRoot.getChildAt(0)
        if (coloredView != null && coloredView.layoutParams != null && (coloredView.layoutParams.height == statusBarHeight)) {
            coloredView.setBackgroundColor(color)
            return
        }

        val statusBarView = View(window.context)
        val parentParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            statusBarHeight
        )
        statusBarView.setBackgroundColor(color)
        // Inserted at index 0 so it sits at the top and is found as the first child on the next
        // call.
        contentRoot.addView(statusBarView, 0, parentParams)
    }
}

fun throwOnFailure(result: Any?) {
    if (result is Failure) {
        throw result.exception
    }
}

/**
 * Writes a 1/0 presence flag before the value; the matching read functions consume that flag
 * first, so writer and reader must always be paired.
 */
fun writeParcelable(parcel: Parcel, value: Parcelable?, flags: Int) {
    if (value != null) {
        parcel.writeInt(1)
        value.writeToParcel(parcel, flags)
    } else {
        parcel.writeInt(0)
    }
}

/**
 * Returns null when the presence flag is 0 and then reads nothing more, keeping the parcel
 * position aligned with what the writer emitted.
 */
fun readParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
    val present = parcel.readInt()
    return if (present != 0) creator.createFromParcel(parcel) else null
}

fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
    val present = parcel.readInt()
    return if (present != 0) creator.createFromParcel(parcel) else null
}

fun readOptionalParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
    val present = parcel.readInt()
    return if (present != 0) creator.createFromParcel(parcel) else null
}

fun writeNullableParcelable(parcel: Parcel, value: Parcelable?, flags: Int) {
    if (value != null) {
        parcel.writeInt(1)
        value.writeToParcel(parcel, flags)
    } else {
        parcel.writeInt(0)
    }
}

fun writeOptionalParcelable(parcel: Parcel, value: Parcelable?, flags: Int) {
    if (value != null) {
        parcel.writeInt(1)
        value.writeToParcel(parcel, flags)
    } else {
        parcel.writeInt(0)
    }
}

fun addSuppressedException(subject: Throwable, exception: Throwable) {
    // A throwable cannot suppress itself, so self-suppression is skipped.
    if (subject === exception) return

    val sdkLevel = SdkLevel.value
    // When the level is below 19 addSuppressed is reached by reflection, and nothing is recorded
    // if that method is unavailable; when the level is unknown the direct call is used.
    if (sdkLevel != null && sdkLevel < 19) {
        // Older platforms only expose addSuppressed through reflection
        val addSuppressedMethod = SuppressedMethods.addSuppressed
        if (addSuppressedMethod != null) {
            addSuppressedMethod.invoke(subject, exception)
        }
    } else {
        subject.addSuppressed(exception)
    }
}

/**
 * Splits items into those shown on the given screens and the rest. Sorting first matters: an item
 * inside a folder or other container is only counted as current if its container was already
 * placed, so containers must come before their contents in ItemComparator order.
 */
fun filterCurrentWorkspaceItems(screenIds: IntSet, items: ArrayList<ItemInfo>, currentScreenItems: ArrayList<ItemInfo>, otherScreenItems: ArrayList<ItemInfo>) {
    items.removeIf(ItemPredicate())
    val itemsOnScreen = IntSet()
    Collections.sort(items, ItemComparator(0))
    for (item in items) {
        val container = item.container
        // Container -100 is the desktop, matched by screen id; -101 is the hotseat, which is
        // always treated as current.
        if (container == -100L) {
            if (screenIds.contains(item.screenId.toInt())) {
                currentScreenItems.add(item)
                itemsOnScreen.add(item.id.toInt())
            } else {
                otherScreenItems.add(item)
            }
        } else if (container == -101L || itemsOnScreen.contains(container.toInt())) {
            currentScreenItems.add(item)
            itemsOnScreen.add(item.id.toInt())
        } else {
            otherScreenItems.add(item)
        }
    }
}

fun createFailure(exception: Throwable): Failure {
    return Failure(exception)
}

fun getBadgeColor(context: Context): Int {
    return LauncherPrefs.getIntCustomDefault(context, Color.RED, "pref_badge_color")
}

fun getBooleanCustomDefault(context: Context, key: String, defaultValue: Boolean): Boolean {
    return try {
        IconOverrideStore.getInstance(context).getBoolean(
            IconOverrideStore.getPrefsName(context),
            key,
            defaultValue
        )
    } catch (e: Exception) {
        // A stored value of the wrong type is deleted so later reads stop failing and fall back to
        // the default.
        IconOverrideStore.getInstance(context).remove(IconOverrideStore.getPrefsName(context), key)
        defaultValue
    }
}

fun getDrawerGridColumn(context: Context): Int {
    // Screens at least 720dp on the smallest side default to 6 drawer columns, others to 4.
    val defaultSize =
        if (context.resources.configuration.smallestScreenWidthDp >= 720) 6 else 4
    return getIntCustomDefault(context, defaultSize, "pref_drawer_grid_cloumn_size")
}

fun getDrawerGridRow(context: Context): Int {
    return getIntCustomDefault(context, 5, "pref_drawer_grid_row_size")
}

fun getFloatCustomDefault(context: Context, key: String): Float {
    val instance = IconOverrideStore.getInstance(context)
    val name = IconOverrideStore.getPrefsName(context)
    var sharedPreferences = instance.prefsCache[name] as SharedPreferences?
    if (sharedPreferences == null) {
        sharedPreferences = instance.appContext.getSharedPreferences(name, Context.MODE_PRIVATE)
        instance.prefsCache[name] = sharedPreferences
    }

    // A missing key yields 1.0.
    return sharedPreferences!!.getFloat(key, 1.0f)
}

fun getInt(context: Context, intRes: Int, key: String): Int {
    val resourceDefault = context.resources.getInteger(intRes)
    return try {
        getIntCustomDefault(context, resourceDefault, key)
    } catch (e: ClassCastException) {
        //Remove the invalid entry & return default
        IconOverrideStore.getInstance(context)
            .remove(IconOverrideStore.getPrefsName(context), key)
        resourceDefault
    }
}

fun getIntCustomDefault(context: Context, defaultValue: Int, key: String): Int {
    return try {
        IconOverrideStore.getInstance(context).getInt(
            defaultValue,
            IconOverrideStore.getPrefsName(context),
            key
        )
    } catch (e: Exception) {
        IconOverrideStore.getInstance(context).remove(IconOverrideStore.getPrefsName(context), key)
        defaultValue
    }
}

fun getScreenIdsFromCursor(cursor: Cursor): java.util.ArrayList<Long?> {
    try {
        val columnId = cursor.getColumnIndexOrThrow("_id")
        val workspaceScreens = java.util.ArrayList<Long?>()
        // A row whose id cannot be read is skipped; the cursor is always closed, even when the
        // column lookup throws.
        while (cursor.moveToNext()) {
            try {
                workspaceScreens.add(cursor.getLong(columnId))
            } catch (e: Exception) {
                FileLog.level
            }
        }
        return workspaceScreens
    } finally {
        cursor.close()
    }
}

fun getString(context: Context, intRes: Int, key: String): String? {
    val resourceDefault = context.resources.getString(intRes)
    return getStringCustomDefault(context, key, resourceDefault)
}

fun getStringCustomDefault(context: Context, key: String, defaultValue: String): String? {
    return IconOverrideStore.getInstance(context).getString(
        IconOverrideStore.getPrefsName(context),
        key,
        defaultValue
    )
}

fun getTypefaceFromPref(context: Context): Typeface? {
    val item =
        LauncherPrefs.getStringCustomDefault(context, "pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;")
    if (item == null || item.isEmpty()) {
        return null
    }
    // The font preference is five ';'-separated fields: name, style, type, path and icon. Fewer
    // than five fields, or the DEFAULT/NORMAL pair, means the system font and null is returned.
    val elements: Array<String?> =
        item.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    if (elements.size < 5) {
        return null
    }
    if ((elements[0] == "DEFAULT") && (elements[1] == "NORMAL")) {
        return null
    }
    val fontName: String? = elements[0]
    val style: String? = elements[1]
    val type: String? = elements[2]
    val path: String? = elements[3]
    val iconString: String? = elements[4]
    return getTypefaceFromSelect(context, path)
}

fun getTypefaceFromSelect(context: Context, path: String?): Typeface? {
    val packageManager = context.packageManager
    // The font is the file at its path; with no such file (a system font's path is "null") the
    // default font is kept and null is returned.
    return if (path != null && File(path).exists()) Typeface.createFromFile(path) else null
}

fun getTypefaceStyleFromPref(context: Context): Int {
    val item = LauncherPrefs.getStringCustomDefault(context, "pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;")
        ?: return Typeface.NORMAL
    if (item.isEmpty()) {
        return Typeface.NORMAL
    }
    val items = item.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    if (items.size < 5) {
        return Typeface.NORMAL
    }
    // A "system" font type always uses the normal style regardless of the stored style field.
    if (items[2] == "system") {
        return Typeface.NORMAL
    }
    val style = items[1]
    return if (style == "BOLD") {
        Typeface.BOLD
    } else if (style == "ITALIC") {
        Typeface.ITALIC
    } else {
        if (style == "BOLD_ITALIC") Typeface.BOLD_ITALIC else Typeface.NORMAL
    }
}

/**
 * Example: 512 gives "512byte", 1536 gives "1.0KB" (the shift drops the remainder before
 * formatting), 5 MiB gives "5MB", 2 GiB gives "2.0GB". Exactly 1 GiB falls into the MB branch as
 * "1024MB".
 */
fun formatFileSize(size: Long): String {
    return if (size < 1024) {
        java.lang.StringBuilder().append(size).append("byte").toString()
    } else if (size < 1048576) {
        DecimalFormat("####.0").format((size shr 10).toFloat().toDouble()).toString() + "KB"
    } else if (size > 1073741824) {
        DecimalFormat("####.0").format(size.toDouble() / 1024.0 / 1024.0 / 1024.0)
            .toString() + "GB"
    } else {
        DecimalFormat("####").format((size shr 20).toFloat().toDouble()).toString() + "MB"
    }
}

fun dpToPx(context: Context, dimension: Float): Int {
    val scale = context.resources.displayMetrics.density
    context.resources.displayMetrics.scaledDensity
    // Adding 0.5 before truncating rounds to the nearest pixel; for example 10dp at density 2.625
    // is 26.25 + 0.5, giving 26 px.
    return ((dimension * scale) + 0.5f).toInt()
}

fun initStringData(string: String?): Array<String?>? {
    return string?.split(";".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
}

fun isNotificationListenerServiceEnabled(context: Context): Boolean {
    val value =
        Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
    // The secure setting lists enabled listener components; a substring match on the class name is
    // used, so an empty or absent list means disabled.
    if (value != null && !value.isEmpty()) {
        return value.contains(NotificationListener::class.java.name)
    }
    return false
}

fun fold(element: ContextElement, initial: Any?, operation: (Any?, Any?) -> Any?): Any? {
    return operation.invoke(initial, element)
}

fun getElement(element: ContextElement, key: ContextKey): ContextElement? {
    return if (element.key != key) null else element
}

fun minusKey(element: ContextElement, key: ContextKey): ExecutionContext {
    return if (element.key == key) EmptyExecutionContext.INSTANCE else element
}

fun plus(base: ExecutionContext, context: ExecutionContext): ExecutionContext {
    // Adding the empty context leaves base unchanged; otherwise each element of context is folded
    // onto base with ContextCombiner.
    return if (context !== EmptyExecutionContext.INSTANCE) {
        context.fold(base, ContextCombiner.INSTANCE) as ExecutionContext
    } else {
        base
    }
}

fun getAvailableMemory(context: Context): Long {
    val mi = ActivityManager.MemoryInfo()
    val activityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    activityManager.getMemoryInfo(mi)
    return mi.availMem
}

fun getDrawableCompat(
    original: Context, themeRef: Context, drawableId: Int, theme: Resources.Theme?
): Drawable? {
    try {
        // After one NoClassDefFoundError AppCompat is marked unavailable for the whole process,
        // and later calls go straight to ResourcesCompat.
        if (appCompatAvailable) {
            // Load drawable through Appcompat
            val packageContext =
                if (theme == null) themeRef else ContextThemeWrapper(themeRef, theme)
            return AppCompatResources.getDrawable(packageContext, drawableId)
        }
    } catch (ignored: NoClassDefFoundError) {
        appCompatAvailable = false
    } catch (e: IllegalStateException) {
        // An IllegalStateException from another package's context falls back to ContextCompat;
        // from the same package it is rethrown.
        if (original.packageName == themeRef.packageName) {
            // Throw the exception only if themeRef and original have the same package name.
            throw e
        }
        return ContextCompat.getDrawable(themeRef, drawableId)
    } catch (ignored: Resources.NotFoundException) {
    }

    // Fall back to ResourcesCompat
    val res = themeRef.resources
    return ResourcesCompat.getDrawable(
        res,
        drawableId,
        theme ?: themeRef.theme
    )
}

fun getProtectionEndTime(context: Context): String? {
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    return prefs.getString("pref_protection_end_time", "6:00")
}

fun isEyeProtectionEnabled(context: Context): Boolean {
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    return prefs.getBoolean("pref_eye_protection", false)
}

/** Saves eye protection on or off and tells the sidebar's toolbox (action_update_tools_view_eye_protection). */
fun setEyeProtection(context: Context, enabled: Boolean) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_eye_protection", enabled).apply()
    context.sendBroadcast(Intent("action_update_tools_view_eye_protection").setPackage(context.packageName))
}

fun getMajorVersionPart(version: String): String {
    val segments: Array<String?> =
        version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    // Example: "12.5" gives "12"; a version with no dot gives "-1".
    return if (segments.size > 1) segments[0] as String else "-1"
}

/**
 * Renumbers screens so the lowest-ranked screen becomes id 0, then migrates screen 0 when its top
 * row holds desktop items. Everything runs in one transaction, so any failure rolls back the
 * renames too and false is returned.
 */
fun prepareScreenZeroToHostQsb(
    context: Context,
    db: SQLiteDatabase
): Boolean {
    db.beginTransaction()
    try {
        val cursor = db.query(
            "workspaceScreens",
            null, null, null, null, null, "screenRank"
        )
        val screenIds = getScreenIdsFromCursor(cursor!!)
        if (screenIds.isEmpty()) {
            return true
        }
        // Make the first screen in rank order become screen 0.
        if (screenIds[0]!! != 0L) {
            // Example: ranks give ids [3, 0, 1]; 0 is taken, 1 is taken, so screen 0 becomes 2,
            // then screen 3 becomes 0. The rename order matters, since renaming 3 to 0 first would
            // merge two screens.
            if (screenIds.indexOf(0L) > -1) {
                // Screen 0 is taken, so move it to the first free id.
                var targetId = 1
                while (screenIds.indexOf(targetId.toLong()) > -1) {
                    targetId++
                }
                renameScreen(db, 0, targetId.toLong())
            }
            renameScreen(db, screenIds[0]!!, 0)
        }

        // Check whether the first row of screen 0 holds any items
        val hotseatCursor = db.query(
            "favorites",
            null,
            "container = -100 and screen = 0 and cellY = 0",
            null, null, null, null
        )
        val count = try {
            hotseatCursor.count
        } catch (e: Throwable) {
            if (hotseatCursor != null) {
                try {
                    hotseatCursor.close()
                } catch (closeError: Throwable) {
                    e.addSuppressed(closeError)
                }
            }
            throw e
        }
        if (count == 0) {
            hotseatCursor.close()
            // no migration needed
            db.setTransactionSuccessful()
            return true
        }
        hotseatCursor.close()

        // Create migration tasks
        val idp = LauncherAppState.getIDP(context)
        val migrateScreen0 = LossyScreenMigrationTask(
            context,
            idp, db
        )
        migrateScreen0.migrateScreen0()

        // Only reached on the migration path; the empty top row return commits the renames itself,
        // and the no-screens return has made no changes to commit.
        db.setTransactionSuccessful()
    } catch (ex: Exception) {
        Log.e("LauncherDbUtils", "Failed to update workspace size", ex)
        return false
    } finally {
        db.endTransaction()
    }
    return true
}

fun putFloat(context: Context, key: String, value: Float) {
    val store = IconOverrideStore.getInstance(context)
    val name = IconOverrideStore.getPrefsName(context)
    val editor = store.edit(name)
    // The pending count for this prefs name is reset to 0 before the write.
    store.pendingCounts[name] = 0
    store.putFloat(editor, key, value)
}

fun formatLogEntry(
    timeMillis: Long, message: String, threadId: Long, hashCode: Int
): String {
    return if (threadId > 0) {
        val formatter: SimpleDateFormat = DisplayUnits.dateFormat
        timeMillis.toString() +
                "  (" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
            Date(timeMillis)
        ) + ")" +
                "  " + message + "  " + hashCode + "  " + threadId + "\n"
    } else {
        val formatter: SimpleDateFormat = DisplayUnits.dateFormat
        timeMillis.toString() +
                "  (" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
            Date(timeMillis)
        ) + ")" +
                "  " + message + "  " + hashCode + "\n"
    }
}

/**
 * Renames the screen row and moves its desktop items along; hotseat and folder items keep their
 * screen value.
 */
private fun renameScreen(db: SQLiteDatabase, currentId: Long, newId: Long) {
    val where = arrayOf(currentId.toString())
    val values = ContentValues()
    values.put("_id", newId)
    db.update("workspaceScreens", values, "_id = ?", where)

    // Move all the items on the current screen to newId
    values.clear()
    values.put("screen", newId)
    db.update("favorites", values, "container = -100 and screen = ?", where)
}

fun getMiuiVersionCode(): Int {
    var line: String? = ""
    try {
        val c = Class.forName("android.os.SystemProperties")
        line = c.getDeclaredMethod("get", String::class.java)
            .invoke(null, "ro.miui.ui.version.name") as String?
        if (TextUtils.isEmpty(line)) {
            line = ""
        }
    } catch (e: Exception) {
        line = ""
    }

    if (line != null) {
        try {
            // The first character of the version name is skipped before parsing; an empty or
            // unparsable name gives -1.
            return line.substring(1).toInt()
        } catch (e: Exception) {
            Log.e("MiuiUtil", "get miui version code error, version : $line")
            Log.e("MiuiUtil", Log.getStackTraceString(e))
        }
    }
    return -1
}

fun getSideBarMode(context: Context): Int {
    // These package names always get mode 2, whatever the stored preference says.
    if (context.packageName == "com.welrovan.parallax")
        return 2
    if (context.packageName == "com.welrovan.oreo")
        return 2
    if (context.packageName == "com.welrovan.s20.galaxys.launcher")
        return 2
    return context.getSharedPreferences("sidebar_pref", Context.MODE_PRIVATE)
        .getInt("side_bar_mode_type", 1)
}

fun setDockShape(context: Context, value: Int) {
    LauncherPrefs.putInt(context, value, "dock_item_shape")
}

fun startGestureAction(action: Int, launcher: Launcher) {
    var shortCut = 0
    // Maps a gesture code to its preference; the stored value selects the action below. The chosen
    // key names are also kept in the file-level fields used by actions 7 and 8. Gesture 9 maps to
    // no action.
    when (action) {
        3 -> {
            shortCut =
                LauncherPrefs.getStringCustomDefault(launcher, "pref_gesture_swipe_up", "5")!!
                    .toInt()
            switchLauncherAppStr = "pref_gesture_swipe_up_string"
            shortcutUri =
                CustomPrefsHelper.getShortcutIntent(launcher, "pref_gesture_swipe_up")
        }
        4 -> {
            shortCut =
                LauncherPrefs.getStringCustomDefault(launcher, "pref_gesture_swipe_down", "2")!!
                    .toInt()
            switchLauncherAppStr = "pref_gesture_swipe_down_string"
            shortcutUri =
                CustomPrefsHelper.getShortcutIntent(launcher, "pref_gesture_swipe_down")
        }
        5 -> {
            shortCut = LauncherPrefs.getStringCustomDefault(launcher, "pref_gesture_pinch_in", "13")!!
                .toInt()
            switchLauncherAppStr = "pref_gesture_pinch_in_string"
            shortcutUri =
                CustomPrefsHelper.getShortcutIntent(launcher, "pref_gesture_pinch_in")
        }
        6 -> {
            shortCut =
                LauncherPrefs.getStringCustomDefault(launcher, "pref_gesture_pinch_out", "0")!!
                    .toInt()
            switchLauncherAppStr = "pref_gesture_pinch_out_string"
            shortcutUri =
                CustomPrefsHelper.getShortcutIntent(launcher, "pref_gesture_pinch_out")
        }
        7 -> {
            shortCut =
                LauncherPrefs.getStringCustomDefault(launcher, "pref_gesture_desktop_double_tap", "13")!!
                    .toInt()
            switchLauncherAppStr = "pref_gesture_desktop_double_tap_string"
            shortcutUri =
                CustomPrefsHelper.getShortcutIntent(launcher, "pref_gesture_desktop_double_tap")
        }
        9 -> {
            shortCut = 0
            shortcutUri = null
        }
        10 -> {
            shortCut =
                LauncherPrefs.getStringCustomDefault(launcher, "pref_gesture_two_fingers_up", "1")!!
                    .toInt()
            switchLauncherAppStr = "pref_gesture_two_fingers_up_string"
            shortcutUri =
                CustomPrefsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_up")
        }

        11 -> {
            shortCut = LauncherPrefs.getStringCustomDefault(
                launcher,
                "pref_gesture_two_fingers_down",
                "0"
            )!!
                .toInt()
            switchLauncherAppStr = "pref_gesture_two_fingers_down_string"
            shortcutUri =
                CustomPrefsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_down")
        }

        12 -> {
            shortCut = LauncherPrefs.getStringCustomDefault(
                launcher,
                "pref_gesture_two_fingers_rotate_ccw",
                "0"
            )!!
                .toInt()
            switchLauncherAppStr = "pref_gesture_two_fingers_rotate_ccw_string"
            shortcutUri =
                CustomPrefsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_rotate_ccw")
        }

        13 -> {
            shortCut = LauncherPrefs.getStringCustomDefault(
                launcher,
                "pref_gesture_two_fingers_rotate_cw",
                "0"
            )!!
                .toInt()
            switchLauncherAppStr = "pref_gesture_two_fingers_rotate_cw_string"
            shortcutUri =
                CustomPrefsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_rotate_cw")
        }
    }
    val workspace: Workspace = launcher.mWorkspace
    var ex: Exception? = null
    when (shortCut) {
        // Action 1: with app locking on, the unlock screen opens only if a pattern is set;
        // otherwise the hidden apps list opens directly with the drag layer hidden.
        1 -> if (LauncherPrefs.getBooleanCustomDefault(
                launcher,
                "pref_common_lock_hidden_app",
                false
            )
        ) {
            if (!TextUtils.isEmpty(
                    LauncherPrefs.getStringCustomDefault(
                        launcher,
                        "pref_common_change_unlock_pattern", ""
                    )
                )
            ) UnlockPatternActivity.startUnlockActivity(
                launcher,
                null,
                null,
                1101
            )
        } else {
            if (launcher.getDragLayer() != null) {
                (launcher.getDragLayer()).setVisibility(View.INVISIBLE)
            }
            HideAppsShowActivity.startActivity(launcher)
        }
        2 -> {
            // Action 2: expandNotificationsPanel is tried first and the older expand method is
            // used if that call fails.
            val service = launcher.getSystemService("statusbar")
            try {
                val statusbarManager = Class.forName("android.app.StatusBarManager")
                val expand = statusbarManager.getDeclaredMethod("expandNotificationsPanel")
                expand.invoke(service)
            } catch (exception: Exception) {
                try {
                    val statusbarManager = Class.forName("android.app.StatusBarManager")
                    if (service != null) {
                        val expand2 = statusbarManager.getDeclaredMethod("expand")
                        expand2.invoke(service)
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
        3 -> {
            try {
                // Action 3 targets brand-specific settings activities and falls back to the
                // generic settings action when the explicit component cannot be started.
                var settingsClassName: String? = "com.android.settings.Settings"
                val MANUFACTURER = Build.BRAND
                if (TextUtils.equals(MANUFACTURER, "Xiaomi")) {
                    settingsClassName = "com.android.settings.MiuiSettings"
                } else if (TextUtils.equals(MANUFACTURER, "Huawei") || TextUtils.equals(
                        MANUFACTURER,
                        "HONOR"
                    )
                ) {
                    settingsClassName = "com.android.settings.HWSettings"
                }
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.flags =
                    (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                val cn = ComponentName("com.android.settings", settingsClassName!!)
                intent.setComponent(cn)
                launcher.startActivity(intent)
            } catch (e: Exception) {
                val intent = Intent(Settings.ACTION_SETTINGS)
                intent.flags =
                    (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                try {
                    launcher.startActivity(intent)
                } catch (exception: Exception) {
                    ex = exception
                }
            }
        }
        4 -> {
            launcher.startActivity(Intent(launcher, SettingsActivity::class.java))
        }
        5 -> {
            launcher.showAppsView(true, false)
        }
        6 -> {
            workspace.moveToDefaultScreen(true)
        }
        7 -> try {
            val hidePkg: Array<String?> =
                CustomPrefsHelper.getHideAppsPkg(launcher).split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val switchLauncher: Array<String?>? =
                initStringData(CustomPrefsHelper.getGestureAppsPkg(launcher, switchLauncherAppStr))
            // Action 7: a launch target that is in the hidden apps list is never opened by a
            // gesture.
            for (i in hidePkg.indices) {
                // Hidden apps are not launched by gestures
                if (TextUtils.equals(hidePkg[i], switchLauncher!![0])) return
            }
            val name = ComponentName(switchLauncher!![0]!!, switchLauncher!![1]!!)
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setComponent(name)
            intent.setAction(Intent.ACTION_MAIN)
            launcher.startActivity(intent)
        } catch (exception: Exception) {
            ex = exception
        }
        8 -> try {
            launcher.startActivity(
                Intent.parseUri(
                    shortcutUri,
                    0
                )
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        9 -> launcher.showOverviewMode(false)
        10 -> {
            val intent_e = Intent("com.android.systemui.recent.action.TOGGLE_RECENTS")
            intent_e.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            intent_e.setComponent(
                ComponentName(
                    "com.android.systemui",
                    "com.android.systemui.recent.RecentsActivity"
                )
            )
            try {
                launcher.startActivity(intent_e)
            } catch (exception: Exception) {
                ex = exception
            }
        }
        11 -> launcher.startSearch(null, false, null, true)
        12 -> launcher.startVoice()
        13 -> {
            val index = SettingsActivity.DEFAULT_INDEX
            val intent = Intent(launcher, SettingsActivity::class.java)
            intent.putExtra("fragment_title", "gueture")
            launcher.startActivity(intent)
        }
    }
}

fun getProtectionStartTime(context: Context): String? {
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    return prefs.getString("pref_protection_start_time", "20:00")
}

fun getTotalMemory(): Long {
    var total_size: Long = 0
    try {
        val path = "/proc/meminfo"
        val fr: FileReader = FileReader(path)
        val reader: BufferedReader = BufferedReader(fr, 8192)
        val fields: Array<String?> =
            reader.readLine().split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Only the first /proc/meminfo line is read.
        for (num in fields) {
        }
        // The second field of the first line is the total size in kB
        total_size = fields[1]!!.toInt() * 1024L
        reader.close()
    } catch (io: IOException) {
    }
    return total_size
}

fun <T> lazy(initializer: () -> Any?): SynchronizedLazy = SynchronizedLazy(initializer)

fun <T> T.singletonListOf(): List<T> = Collections.singletonList(this)

abstract class LauncherUtils {
    open fun onRotateBegin(detector: RotateGestureDetector) {}

    open fun onRotateEnd(detector: RotateGestureDetector) {}

    open fun onShoveBegin(detector: ShoveGestureDetector) {}

    open fun onShoveEnd(detector: ShoveGestureDetector) {}

    /** The file's functions under the class name that the Java callers use (the file compiles to LauncherUtilsKt; @file:JvmName("LauncherUtils") would clash with this class). */
    companion object {
        @JvmStatic fun putFloat(context: Context, key: String, value: Float) = app.theme.putFloat(context, key, value)
        @JvmStatic fun getSideBarMode(context: Context): Int = app.theme.getSideBarMode(context)
        @JvmStatic fun setDockShape(context: Context, value: Int) = app.theme.setDockShape(context, value)
        @JvmStatic fun getIntCustomDefault(context: Context, defaultValue: Int, key: String): Int = app.theme.getIntCustomDefault(context, defaultValue, key)
        @JvmStatic fun getBooleanCustomDefault(context: Context, key: String, defaultValue: Boolean): Boolean = app.theme.getBooleanCustomDefault(context, key, defaultValue)
        @JvmStatic fun getFloatCustomDefault(context: Context, key: String): Float = app.theme.getFloatCustomDefault(context, key)
        @JvmStatic fun getStringCustomDefault(context: Context, key: String, defaultValue: String): String? = app.theme.getStringCustomDefault(context, key, defaultValue)
        @JvmStatic fun getString(context: Context, intRes: Int, key: String): String? = app.theme.getString(context, intRes, key)
        @JvmStatic fun getDrawerGridColumn(context: Context): Int = app.theme.getDrawerGridColumn(context)
        @JvmStatic fun getDrawerGridRow(context: Context): Int = app.theme.getDrawerGridRow(context)
        @JvmStatic fun formatFileSize(size: Long): String = app.theme.formatFileSize(size)
        @JvmStatic fun formatLogEntry(timeMillis: Long, message: String, threadId: Long, hashCode: Int): String = app.theme.formatLogEntry(timeMillis, message, threadId, hashCode)
        @JvmStatic fun getBadgeColor(context: Context): Int = app.theme.getBadgeColor(context)
        @JvmStatic fun isNotificationListenerServiceEnabled(context: Context): Boolean = app.theme.isNotificationListenerServiceEnabled(context)
        @JvmStatic fun startGestureAction(action: Int, launcher: Launcher) = app.theme.startGestureAction(action, launcher)
        @JvmStatic fun isEyeProtectionEnabled(context: Context): Boolean = app.theme.isEyeProtectionEnabled(context)
        @JvmStatic fun setEyeProtection(context: Context, enabled: Boolean) = app.theme.setEyeProtection(context, enabled)
        @JvmStatic fun getProtectionStartTime(context: Context): String? = app.theme.getProtectionStartTime(context)
        @JvmStatic fun getProtectionEndTime(context: Context): String? = app.theme.getProtectionEndTime(context)
        @JvmStatic fun getAvailableMemory(context: Context): Long = app.theme.getAvailableMemory(context)
        @JvmStatic fun getTotalMemory(): Long = app.theme.getTotalMemory()
        @JvmStatic fun initStringData(string: String?): Array<String?>? = app.theme.initStringData(string)
        @JvmStatic fun getScreenIdsFromCursor(cursor: Cursor): java.util.ArrayList<Long?> = app.theme.getScreenIdsFromCursor(cursor)
        @JvmStatic fun filterCurrentWorkspaceItems(screenIds: IntSet, items: ArrayList<ItemInfo>, currentScreenItems: ArrayList<ItemInfo>, otherScreenItems: ArrayList<ItemInfo>) =
            app.theme.filterCurrentWorkspaceItems(screenIds, items, currentScreenItems, otherScreenItems)
    }
}
