/*
 * Stores per-style settings in one SharedPreferences file and builds the layout object for a
 * chosen shape. Each save method writes one value under a key made of the style id followed by a
 * fixed suffix. The matching load method reads that same key with a default, so a save and its
 * load must use the same style id. The app selection is packed into one semicolon-separated string
 * by saveSelectedApps and unpacked by loadSelectedApps. createShapeLayout maps a shape index
 * either to a built-in layout class with a variant number or to a FreeStyleAdapter given a list of
 * Offset points and a drawable.
 */
package app.freestyle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.UserManager;

import com.liblauncher.compat.ComponentKey;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;

import java.util.ArrayList;
import java.util.Iterator;

import app.device.ContextAwareProvider;
import app.launcher.ui.TypedHolder;
import launcher.launcher.note.R;
import utils.ViewUtils;

/**
 * Has only static members, so it is used through the class name and never needs an instance.
 */
public abstract class FreeStyleHelper {
    /**
     * Holds twenty-six consecutive ids, 101 through 126, in ascending order. The final modifier
     * fixes only the array reference, so any caller can still overwrite the elements.
     */
    public static final int[] shapeIds = new int[]{
        101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117,
        118, 119, 120, 121, 122, 123, 124, 125, 126
    };

    // Stored as "position;componentKey#userSerial;" pairs
    public static void saveSelectedApps(Context context, int styleId, ArrayList<FreeStyleAppInfo> freeStyleAppInfos) {
        // Entries are appended in list order, so the saved string keeps the list's order and
        // loadSelectedApps rebuilds the entries in that same order.
        StringBuilder builder = new StringBuilder();
        freeStyleAppInfos.size();
        // Walks the list with an explicit iterator; the loop ends only through the hasNext check.
        Iterator<FreeStyleAppInfo> iterator = freeStyleAppInfos.iterator();
        while(true) {
            if(!iterator.hasNext()) {
                break;
            }

            FreeStyleAppInfo info = iterator.next();
            // Null slots are skipped rather than written, so the saved string can hold fewer pairs
            // than the list has elements. The loader then gets back only the non-null entries.
            if(info == null) {
                continue;
            }

            // The position goes first and the key second. loadSelectedApps depends on exactly this
            // order, reading even indices as positions and odd indices as keys.
            builder.append(info.position);
            builder.append(";");
            // The key part is the flattened component name, then "#", then the serial number the
            // platform UserManager gives the app's user, which can be stored as text. The
            // UserManager comes from whichever provider ViewUtils.useContextAwareProvider selects,
            // read through its target field and cast. A null componentKey or user here throws
            // NullPointerException. Example: position 3 with component com.example/.Main for the
            // user with serial 0 appends "3;com.example/.Main#0;".
            builder.append(info.componentKey.componentName.flattenToString() + "#" + ((UserManager) (ViewUtils.useContextAwareProvider ? new ContextAwareProvider(context) : new TypedHolder(context, 14)).target).getSerialNumberForUser(info.componentKey.user.user));
            builder.append(";");
        }

        // Mode 4 is the platform's MODE_MULTI_PROCESS flag. Every method here opens the same file
        // name with the same mode, so they all share one store.
        SharedPreferences preferences = context.getSharedPreferences("free_style_share_pre", 4);
        // For style 2 the key is "2free_style_apps_select". apply() updates the in-memory values
        // at once and writes to disk in the background, so a load right after sees the new string.
        // An empty list stores "", which the loader treats as no selection.
        preferences.edit().putString(styleId + "free_style_apps_select", builder.toString()).apply();
    }

    /**
     * For style 5 the key is "5free_style_apps_count". The count is stored exactly as given, with
     * no range check.
     */
    public static void saveAppsCount(Context context, int styleId, int count) {
        context.getSharedPreferences("free_style_share_pre", 4).edit().putInt(styleId + "free_style_apps_count", count).apply();
    }

    /**
     * Uses the same key scheme with the switch-pattern suffix. The int is stored as is; its
     * meaning is set by the callers.
     */
    public static void saveSwitchPattern(Context context, int styleId, int pattern) {
        context.getSharedPreferences("free_style_share_pre", 4).edit().putInt(styleId + "free_style_switch_pattern", pattern).apply();
    }

    /**
     * Writes the value that loadIconSize reads back. A style with no saved size reads as 80.
     */
    public static void saveIconSize(Context context, int styleId, int size) {
        context.getSharedPreferences("free_style_share_pre", 4).edit().putInt(styleId + "free_style_icon_size", size).apply();
    }

    /**
     * The value is stored as a boolean, so it must be read with getBoolean; reading this key as
     * another type throws ClassCastException.
     */
    public static void saveEnableAppTitle(Context context, int styleId, boolean enable) {
        context.getSharedPreferences("free_style_share_pre", 4).edit().putBoolean(styleId + "free_style_enable_app_title", enable).apply();
    }

    /**
     * Pairs with loadShapeSize, which returns 100 when nothing has been saved for the style.
     */
    public static void saveShapeSize(Context context, int styleId, int size) {
        context.getSharedPreferences("free_style_share_pre", 4).edit().putInt(styleId + "free_style_shape_size", size).apply();
    }

    /**
     * Returns a raw ArrayList of FreeStyleAppInfo objects rebuilt from the string saveSelectedApps
     * wrote. selectedKey is the same style-id prefix that the save methods use.
     */
    public static ArrayList loadSelectedApps(Context context, int selectedKey) {
        ArrayList<FreeStyleAppInfo> freeStyleAppInfos = new ArrayList();
        SharedPreferences preferences = context.getSharedPreferences("free_style_share_pre", 4);
        // A missing key gives the default "". So a style that was never saved and one saved with
        // an empty list both produce an empty list.
        String appSelected = preferences.getString(selectedKey + "free_style_apps_select", "");
        if(appSelected == null || appSelected.isEmpty()) {
            freeStyleAppInfos.toString();
            // A fresh list is made on each call, so callers can change the result without
            // affecting stored data.
            return freeStyleAppInfos;
        }

        // Entries come in pairs: position, then component key
        String[] appInfosArr = appSelected.split(";");
        // split drops trailing empty strings, so the final ";" adds no element:
        // "3;com.example/.Main#0;" becomes ["3", "com.example/.Main#0"], length 2. An odd count
        // means the string is not made of whole pairs, and the whole selection is dropped; the
        // result is an empty list, not a partial one.
        if(appInfosArr.length % 2 == 0) {
            // Only a zero-length array reaches this branch. For example, a stored string of just
            // ";" splits into no elements.
            if(appInfosArr.length < 2) {
                return freeStyleAppInfos;
            }

            int index;
            // Steps two elements at a time. The even-length check above keeps index + 1 within
            // bounds.
            for(index = 0; index < appInfosArr.length; index += 2) {
                // Integer.parseInt throws NumberFormatException on a non-numeric position, and the
                // exception propagates out of this method. The key text, including its "#serial"
                // part, is passed whole to ComponentKey to interpret.
                freeStyleAppInfos.add(new FreeStyleAppInfo(Integer.parseInt(appInfosArr[index]), new ComponentKey(context, appInfosArr[index + 1])));
            }
        }

        return freeStyleAppInfos;
    }

    /**
     * Returns 80 when the style has no saved icon size, so callers always get a usable number.
     */
    public static int loadIconSize(Context context, int styleId) {
        return context.getSharedPreferences("free_style_share_pre", 4).getInt(styleId + "free_style_icon_size", 80);
    }

    /**
     * Returns 100 when the style has no saved shape size.
     */
    public static int loadShapeSize(Context context, int styleId) {
        return context.getSharedPreferences("free_style_share_pre", 4).getInt(styleId + "free_style_shape_size", 100);
    }

    /**
     * Maps shapeIndex 0 to 60 to a layout object. Any other value, including a negative one, falls
     * to the default branch and returns null, so callers must check the result. From case 29 on,
     * shapeIndex is also passed to the FreeStyleAdapter it builds.
     */
    public static LayoutAdapter createShapeLayout(Context context, int shapeIndex) {
        switch(shapeIndex) {
            // Cases 0 to 28 spread over six classes: CircleAdapter, ShapeAdapter,
            // ShapeTemplateAdapter, ShapeTemplateAdapter2, FreeStyleCircleLayout and
            // AppShapeAdapter. The second argument selects a variant, and the variants are not in
            // index order: index 1 gives ShapeAdapter variant 5, while index 7 gives variant 0.
            case 0: {
                return new CircleAdapter(context);
            }
            case 1: {
                return new ShapeAdapter(context, 5);
            }
            case 2: {
                // ShapeTemplateAdapter2 variants 0 to 5 sit at indices 8, 11, 16, 2, 23 and 28.
                // Moving a case would change which layout a stored index produces.
                return new ShapeTemplateAdapter2(context, 3);
            }
            case 3: {
                // FreeStyleCircleLayout variants 0 through 6 sit at indices 3, 5, 9, 13, 18, 21
                // and 25.
                return new FreeStyleCircleLayout(context, 0);
            }
            case 4: {
                // ShapeTemplateAdapter variants 0 to 5 sit at indices 4, 6, 10, 14, 19 and 26.
                return new ShapeTemplateAdapter(context, 0);
            }
            case 5: {
                return new FreeStyleCircleLayout(context, 1);
            }
            case 6: {
                return new ShapeTemplateAdapter(context, 1);
            }
            case 7: {
                return new ShapeAdapter(context, 0);
            }
            case 8: {
                return new ShapeTemplateAdapter2(context, 0);
            }
            case 9: {
                return new FreeStyleCircleLayout(context, 2);
            }
            case 10: {
                return new ShapeTemplateAdapter(context, 2);
            }
            case 11: {
                return new ShapeTemplateAdapter2(context, 1);
            }
            case 12: {
                // AppShapeAdapter appears only at indices 12, 17 and 24, with variants 0, 1 and 2.
                return new AppShapeAdapter(context, 0);
            }
            case 13: {
                return new FreeStyleCircleLayout(context, 3);
            }
            case 14: {
                return new ShapeTemplateAdapter(context, 3);
            }
            case 15: {
                return new ShapeAdapter(context, 1);
            }
            case 16: {
                return new ShapeTemplateAdapter2(context, 2);
            }
            case 17: {
                return new AppShapeAdapter(context, 1);
            }
            case 18: {
                return new FreeStyleCircleLayout(context, 4);
            }
            case 19: {
                return new ShapeTemplateAdapter(context, 4);
            }
            case 20: {
                return new ShapeAdapter(context, 2);
            }
            case 21: {
                return new FreeStyleCircleLayout(context, 5);
            }
            case 22: {
                return new ShapeAdapter(context, 3);
            }
            case 23: {
                return new ShapeTemplateAdapter2(context, 4);
            }
            case 24: {
                return new AppShapeAdapter(context, 2);
            }
            case 25: {
                return new FreeStyleCircleLayout(context, 6);
            }
            case 26: {
                return new ShapeTemplateAdapter(context, 5);
            }
            case 27: {
                return new ShapeAdapter(context, 4);
            }
            case 28: {
                return new ShapeTemplateAdapter2(context, 5);
            }
            case 29: {
                // From index 29 on, each case builds its points directly as a list of Offset pairs
                // and hands them, with a drawable resource, to FreeStyleAdapter. Every value shown
                // lies between 0 and 1. The list keeps the order given, and the number of points
                // varies by case; this one has eleven.
                ArrayList<Offset> offsets = new ArrayList();
                offsets.add(new Offset(0.514F, 0.1847F));
                offsets.add(new Offset(0.6835F, 0.2075F));
                offsets.add(new Offset(0.6835F, 0.2075F));
                offsets.add(new Offset(0.7539F, 0.3541F));
                offsets.add(new Offset(0.7368F, 0.5236F));
                offsets.add(new Offset(0.6721F, 0.6797F));
                offsets.add(new Offset(0.7254F, 0.8072F));
                offsets.add(new Offset(0.4988F, 0.7425F));
                offsets.add(new Offset(0.3484F, 0.6416F));
                offsets.add(new Offset(0.3313F, 0.4645F));
                offsets.add(new Offset(0.3808F, 0.3027F));
                // shapeIndex is passed on unchanged, so this adapter receives 29.
                return new FreeStyleAdapter(context, offsets, R.drawable.freestyle_shape_q_1, shapeIndex);
            }
            case 30: {
                // This case builds ten points, one fewer than case 29, and pairs them with a
                // different drawable.
                ArrayList<Offset> data = new ArrayList();
                data.add(new Offset(0.4664F, 0.2094F));
                data.add(new Offset(0.6168F, 0.2513F));
                data.add(new Offset(0.7025F, 0.3827F));
                data.add(new Offset(0.6930F, 0.5274F));
                data.add(new Offset(0.5864F, 0.6473F));
                data.add(new Offset(0.6511F, 0.7901F));
                data.add(new Offset(0.4265F, 0.6625F));
                data.add(new Offset(0.2932F, 0.5673F));
                data.add(new Offset(0.2570F, 0.4131F));
                data.add(new Offset(0.3198F, 0.2665F));
                return new FreeStyleAdapter(context, data, R.drawable.freestyle_shape_q_2, shapeIndex);
            }
            case 31: {
                ArrayList<Offset> datas = new ArrayList();
                // This case also builds ten points, each with its own coordinates.
                datas.add(new Offset(0.4664F, 0.1790F));
                datas.add(new Offset(0.6340F, 0.2056F));
                datas.add(new Offset(0.6702F, 0.3693F));
                datas.add(new Offset(0.6207F, 0.5312F));
                datas.add(new Offset(0.5350F, 0.6759F));
                datas.add(new Offset(0.6435F, 0.7863F));
                datas.add(new Offset(0.3884F, 0.7520F));
                datas.add(new Offset(0.2818F, 0.6359F));
                datas.add(new Offset(0.2970F, 0.4722F));
                datas.add(new Offset(0.3579F, 0.3027F));
                return new FreeStyleAdapter(context, datas, R.drawable.freestyle_shape_q_3, shapeIndex);
            }
            case 32: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds twelve points; the list length decides how many entries the
                // adapter receives.
                d.add(new Offset(0.5064F, 0.1923F));
                d.add(new Offset(0.6721F, 0.2456F));
                d.add(new Offset(0.7634F, 0.3998F));
                d.add(new Offset(0.7539F, 0.5673F));
                d.add(new Offset(0.6587F, 0.7006F));
                d.add(new Offset(0.7444F, 0.8053F));
                d.add(new Offset(0.5750F, 0.6016F));
                d.add(new Offset(0.4893F, 0.7501F));
                d.add(new Offset(0.3237F, 0.6797F));
                d.add(new Offset(0.2437F, 0.5350F));
                d.add(new Offset(0.2456F, 0.3751F));
                d.add(new Offset(0.3370F, 0.2361F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_q_4, shapeIndex);
            }
            case 33: {
                ArrayList<Offset> d = new ArrayList();
                // This case also has twelve points. One y value here reaches 0.91, the largest in
                // this method.
                d.add(new Offset(0.495F, 0.1599F));
                d.add(new Offset(0.6854F, 0.1618F));
                d.add(new Offset(0.773F, 0.3008F));
                d.add(new Offset(0.7463F, 0.4817F));
                d.add(new Offset(0.674F, 0.6397F));
                d.add(new Offset(0.535F, 0.7615F));
                d.add(new Offset(0.5712F, 0.9100F));
                d.add(new Offset(0.3446F, 0.7577F));
                d.add(new Offset(0.2151F, 0.8548F));
                d.add(new Offset(0.2418F, 0.6130F));
                d.add(new Offset(0.2570F, 0.4322F));
                d.add(new Offset(0.3389F, 0.2723F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_q_5, shapeIndex);
            }
            case 34: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds nine points.
                d.add(new Offset(0.5F, 0.2532F));
                d.add(new Offset(0.6435F, 0.3332F));
                d.add(new Offset(0.6759F, 0.4741F));
                d.add(new Offset(0.6416F, 0.6283F));
                d.add(new Offset(0.7273F, 0.832F));
                d.add(new Offset(0.4988F, 0.7006F));
                d.add(new Offset(0.3636F, 0.6306F));
                d.add(new Offset(0.3237F, 0.4741F));
                d.add(new Offset(0.3579F, 0.3256F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_q_6, shapeIndex);
            }
            case 35: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds eight points. Its list is not ordered by x or y, so the adapter
                // gets them in exactly this sequence.
                d.add(new Offset(0.44F, 0.3054F));
                d.add(new Offset(0.3273F, 0.5394F));
                d.add(new Offset(0.181F, 0.8229F));
                d.add(new Offset(0.3292F, 0.8083F));
                d.add(new Offset(0.523F, 0.7004F));
                d.add(new Offset(0.6053F, 0.4242F));
                d.add(new Offset(0.6949F, 0.6108F));
                d.add(new Offset(0.7845F, 0.7827F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_a_1, shapeIndex);
            }
            case 36: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds ten points; the first three share x = 0.25.
                d.add(new Offset(0.2500F, 0.2706F));
                d.add(new Offset(0.2500F, 0.5000F));
                d.add(new Offset(0.2500F, 0.6748F));
                d.add(new Offset(0.3785F, 0.1518F));
                d.add(new Offset(0.5468F, 0.2414F));
                d.add(new Offset(0.5559F, 0.4188F));
                d.add(new Offset(0.5559F, 0.6620F));
                d.add(new Offset(0.5577F, 0.8558F));
                d.add(new Offset(0.7241F, 0.5596F));
                d.add(new Offset(0.3785F, 0.8558F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_b_1, shapeIndex);
            }
            case 37: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds six points; the first and last share x = 0.5212.
                d.add(new Offset(0.5212F, 0.1700F));
                d.add(new Offset(0.3255F, 0.2524F));
                d.add(new Offset(0.2359F, 0.3877F));
                d.add(new Offset(0.2304F, 0.6053F));
                d.add(new Offset(0.3310F, 0.7552F));
                d.add(new Offset(0.5212F, 0.8302F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_c_1, shapeIndex);
            }
            case 38: {
                ArrayList<Offset> d = new ArrayList();
                // This case has six points, with two pairs sharing x = 0.6729 and 0.4846.
                d.add(new Offset(0.4846F, 0.2176F));
                d.add(new Offset(0.6729F, 0.3310F));
                d.add(new Offset(0.7095F, 0.5000F));
                d.add(new Offset(0.6729F, 0.6729F));
                d.add(new Offset(0.4846F, 0.7955F));
                d.add(new Offset(0.2341F, 0.7955F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_d_1, shapeIndex);
            }
            case 39: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds eleven points; four of them share x = 0.1975.
                d.add(new Offset(0.1975F, 0.1426F));
                d.add(new Offset(0.1975F, 0.3255F));
                d.add(new Offset(0.1975F, 0.5678F));
                d.add(new Offset(0.1975F, 0.8412F));
                d.add(new Offset(0.4718F, 0.1426F));
                d.add(new Offset(0.7004F, 0.1426F));
                d.add(new Offset(0.3767F, 0.4444F));
                d.add(new Offset(0.5998F, 0.4444F));
                d.add(new Offset(0.3584F, 0.8412F));
                d.add(new Offset(0.5816F, 0.8412F));
                d.add(new Offset(0.7991F, 0.8412F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_e_1, shapeIndex);
            }
            case 40: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds eight points, with three on y = 0.1408 and three on x = 0.2524.
                d.add(new Offset(0.2524F, 0.1408F));
                d.add(new Offset(0.4791F, 0.1408F));
                d.add(new Offset(0.7059F, 0.1408F));
                d.add(new Offset(0.2524F, 0.3145F));
                d.add(new Offset(0.2524F, 0.5833F));
                d.add(new Offset(0.2524F, 0.8448F));
                d.add(new Offset(0.3712F, 0.4498F));
                d.add(new Offset(0.5449F, 0.4498F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_f_1, shapeIndex);
            }
            case 41: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds eight points, three of them on y = 0.5.
                d.add(new Offset(0.4462F, 0.1408F));
                d.add(new Offset(0.2268F, 0.2450F));
                d.add(new Offset(0.1463F, 0.5000F));
                d.add(new Offset(0.5468F, 0.5000F));
                d.add(new Offset(0.8430F, 0.5000F));
                d.add(new Offset(0.2542F, 0.7552F));
                d.add(new Offset(0.4462F, 0.8247F));
                d.add(new Offset(0.7296F, 0.768F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_g_1, shapeIndex);
            }
            case 42: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds eleven points, five on each of two columns at x = 0.3383 and x
                // = 0.7388.
                d.add(new Offset(0.3383F, 0.1499F));
                d.add(new Offset(0.3383F, 0.2871F));
                d.add(new Offset(0.3383F, 0.5000F));
                d.add(new Offset(0.3383F, 0.6830F));
                d.add(new Offset(0.3383F, 0.8558F));
                d.add(new Offset(0.7388F, 0.1499F));
                d.add(new Offset(0.7388F, 0.2871F));
                d.add(new Offset(0.7388F, 0.5000F));
                d.add(new Offset(0.7388F, 0.6830F));
                d.add(new Offset(0.7388F, 0.8558F));
                d.add(new Offset(0.5559F, 0.6364F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_h_1, shapeIndex);
            }
            case 43: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds five points, all with x = 0.45.
                d.add(new Offset(0.45F, 0.1499F));
                d.add(new Offset(0.45F, 0.2853F));
                d.add(new Offset(0.45F, 0.5000F));
                d.add(new Offset(0.45F, 0.6364F));
                d.add(new Offset(0.45F, 0.8448F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_i_1, shapeIndex);
            }
            case 44: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds five points; the first three share x = 0.7333.
                d.add(new Offset(0.7333F, 0.1719F));
                d.add(new Offset(0.7333F, 0.3511F));
                d.add(new Offset(0.7333F, 0.6437F));
                d.add(new Offset(0.5468F, 0.8174F));
                d.add(new Offset(0.3127F, 0.7004F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_j_1, shapeIndex);
            }
            case 45: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds seven points; the first three share x = 0.1434.
                d.add(new Offset(0.1434F, 0.1566F));
                d.add(new Offset(0.1434F, 0.5124F));
                d.add(new Offset(0.1434F, 0.7195F));
                d.add(new Offset(0.3558F, 0.1938F));
                d.add(new Offset(0.3717F, 0.5097F));
                d.add(new Offset(0.5549F, 0.6929F));
                d.add(new Offset(0.677F, 0.8283F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_k_1, shapeIndex);
            }
            case 46: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds six points, with four on x = 0.2389 and three on y = 0.8628.
                d.add(new Offset(0.2389F, 0.1673F));
                d.add(new Offset(0.2389F, 0.385F));
                d.add(new Offset(0.2389F, 0.6451F));
                d.add(new Offset(0.2389F, 0.8628F));
                d.add(new Offset(0.4752F, 0.8628F));
                d.add(new Offset(0.6903F, 0.8628F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_l_1, shapeIndex);
            }
            case 47: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds nine points, three at each of x = 0.1434 and x = 0.8496.
                d.add(new Offset(0.1434F, 0.3345F));
                d.add(new Offset(0.1434F, 0.6186F));
                d.add(new Offset(0.1434F, 0.8602F));
                d.add(new Offset(0.3239F, 0.4858F));
                d.add(new Offset(0.5F, 0.7115F));
                d.add(new Offset(0.6956F, 0.4407F));
                d.add(new Offset(0.8496F, 0.3345F));
                d.add(new Offset(0.8496F, 0.6186F));
                d.add(new Offset(0.8496F, 0.8602F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_m_1, shapeIndex);
            }
            case 48: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds seven points, three at each of x = 0.2496 and x = 0.7434.
                d.add(new Offset(0.2496F, 0.2124F));
                d.add(new Offset(0.2496F, 0.5575F));
                d.add(new Offset(0.2496F, 0.8257F));
                d.add(new Offset(0.5018F, 0.4752F));
                d.add(new Offset(0.7434F, 0.1566F));
                d.add(new Offset(0.7434F, 0.4142F));
                d.add(new Offset(0.7434F, 0.7381F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_n_1, shapeIndex);
            }
            case 49: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds six points.
                d.add(new Offset(0.5F, 0.1726F));
                d.add(new Offset(0.1646F, 0.4248F));
                d.add(new Offset(0.2735F, 0.7938F));
                d.add(new Offset(0.6796F, 0.7938F));
                d.add(new Offset(0.8257F, 0.5124F));
                d.add(new Offset(0.7354F, 0.2894F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_o_1, shapeIndex);
            }
            case 50: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds seven points; the first four share x = 0.25.
                d.add(new Offset(0.25F, 0.1593F));
                d.add(new Offset(0.25F, 0.3478F));
                d.add(new Offset(0.25F, 0.5867F));
                d.add(new Offset(0.25F, 0.8469F));
                d.add(new Offset(0.4858F, 0.1673F));
                d.add(new Offset(0.6133F, 0.3743F));
                d.add(new Offset(0.5018F, 0.5628F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_p_1, shapeIndex);
            }
            case 51: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds eight points.
                d.add(new Offset(0.5F, 0.1593F));
                d.add(new Offset(0.8124F, 0.3664F));
                d.add(new Offset(0.7885F, 0.7062F));
                d.add(new Offset(0.5575F, 0.8496F));
                d.add(new Offset(0.2655F, 0.7965F));
                d.add(new Offset(0.1327F, 0.5442F));
                d.add(new Offset(0.5867F, 0.6212F));
                d.add(new Offset(0.7646F, 0.8363F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_q2_1, shapeIndex);
            }
            case 52: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds six points.
                d.add(new Offset(0.2442F, 0.3531F));
                d.add(new Offset(0.2442F, 0.7566F));
                d.add(new Offset(0.4009F, 0.1593F));
                d.add(new Offset(0.5575F, 0.5018F));
                d.add(new Offset(0.4009F, 0.5628F));
                d.add(new Offset(0.5442F, 0.7354F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_r_1, shapeIndex);
            }
            case 53: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds seven points.
                d.add(new Offset(0.6850F, 0.2442F));
                d.add(new Offset(0.5F, 0.1593F));
                d.add(new Offset(0.3372F, 0.2018F));
                d.add(new Offset(0.5200F, 0.5400F));
                d.add(new Offset(0.6876F, 0.6903F));
                d.add(new Offset(0.5F, 0.8655F));
                d.add(new Offset(0.2761F, 0.7619F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_s_1, shapeIndex);
            }
            case 54: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds six points, three on y = 0.13 and three on x = 0.3982.
                d.add(new Offset(0.2389F, 0.1300F));
                d.add(new Offset(0.5310F, 0.1300F));
                d.add(new Offset(0.7938F, 0.1300F));
                d.add(new Offset(0.3982F, 0.3292F));
                d.add(new Offset(0.3982F, 0.5681F));
                d.add(new Offset(0.3982F, 0.8044F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_t_1, shapeIndex);
            }
            case 55: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds eight points, three at each of x = 0.2310 and x = 0.7301.
                d.add(new Offset(0.2310F, 0.1805F));
                d.add(new Offset(0.2310F, 0.3850F));
                d.add(new Offset(0.2310F, 0.6345F));
                d.add(new Offset(0.3478F, 0.8283F));
                d.add(new Offset(0.6027F, 0.8283F));
                d.add(new Offset(0.7301F, 0.1805F));
                d.add(new Offset(0.7301F, 0.3850F));
                d.add(new Offset(0.7301F, 0.6345F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_u_1, shapeIndex);
            }
            case 56: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds five points that are symmetric in y about the middle one, at y
                // = 0.7912.
                d.add(new Offset(0.2363F, 0.2150F));
                d.add(new Offset(0.3690F, 0.5044F));
                d.add(new Offset(0.5000F, 0.7912F));
                d.add(new Offset(0.6159F, 0.5044F));
                d.add(new Offset(0.7407F, 0.2150F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_v_1, shapeIndex);
            }
            case 57: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds six points.
                d.add(new Offset(0.1895F, 0.2283F));
                d.add(new Offset(0.2947F, 0.5071F));
                d.add(new Offset(0.5363F, 0.5071F));
                d.add(new Offset(0.4062F, 0.7912F));
                d.add(new Offset(0.6053F, 0.7912F));
                d.add(new Offset(0.7699F, 0.1965F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_w_1, shapeIndex);
            }
            case 58: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds five points, with four corners and one near the center.
                d.add(new Offset(0.2735F, 0.1965F));
                d.add(new Offset(0.7301F, 0.1965F));
                d.add(new Offset(0.4939F, 0.4938F));
                d.add(new Offset(0.2735F, 0.7699F));
                d.add(new Offset(0.7301F, 0.7699F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_x_1, shapeIndex);
            }
            case 59: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds five points; the last three share x = 0.5097.
                d.add(new Offset(0.3558F, 0.2469F));
                d.add(new Offset(0.6929F, 0.2469F));
                d.add(new Offset(0.5097F, 0.5204F));
                d.add(new Offset(0.5097F, 0.6584F));
                d.add(new Offset(0.5097F, 0.8363F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_y_1, shapeIndex);
            }
            case 60: {
                ArrayList<Offset> d = new ArrayList();
                // This case builds six points. It is the last mapped index, so 60 is the upper
                // bound.
                d.add(new Offset(0.3106F, 0.1487F));
                d.add(new Offset(0.6080F, 0.1487F));
                d.add(new Offset(0.5681F, 0.3584F));
                d.add(new Offset(0.3690F, 0.5841F));
                d.add(new Offset(0.2602F, 0.8204F));
                d.add(new Offset(0.5522F, 0.8469F));
                return new FreeStyleAdapter(context, d, R.drawable.freestyle_shape_z_1, shapeIndex);
            }
            // Any index outside 0 to 60 returns null and builds no layout.
            default: {
                return null;
            }
        }
    }
}
