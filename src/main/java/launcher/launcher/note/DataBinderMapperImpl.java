/*
 * Tells the data-binding runtime which binding class to build for an inflated layout, and which
 * layout a root tag names. The static block fills layoutIds from resource ids to local ids. It
 * then derives each layout's root tag from NAMES and merges in the tag tables of the sidebar,
 * shapes and shared modules. getDataBinder checks the root's tag against the expected name before
 * choosing a class. getLayoutId goes the other way, from tag to resource id.
 */
package launcher.launcher.note;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import app.binding.StorageMemoryBinding;
import app.launcher.ui.BindingKeys;

import com.gn8.launcher.databinding.FlipWidgetItemEditLayoutBindingImpl;
import com.gn8.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.gn8.launcher.databinding.ThemeSelectLayoutBindingImpl;
import com.gn8.launcher.databinding.WallpaperSelectItemLayoutBindingImpl;
import com.gn8.launcher.databinding.WallpaperSelectLayoutBindingImpl;

/**
 * Maps the app's bound layouts to their binding classes; other layout ids give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids index NAMES, so they must keep these values 1 to 10 in the same order. Value 0 is
     * kept free because SparseIntArray.get returns 0 for a missing key.
     */
    private static final int LAYOUT_THEMESELECTLAYOUT = 1;
    private static final int LAYOUT_THEMESELECTITEMLAYOUT = 2;
    private static final int LAYOUT_WALLPAPERSELECTLAYOUT = 3;
    private static final int LAYOUT_WALLPAPERSELECTITEMLAYOUT = 4;
    private static final int LAYOUT_FLIPWIDGETITEMEDITLAYOUT = 5;
    private static final int LAYOUT_SIDEBARSTORAGEMEMORYLAYOUT = 6;
    private static final int LAYOUT_LIBAPPLISTITEMLAYOUT = 7;
    private static final int LAYOUT_SWITCHWIDGETITEM = 8;
    private static final int LAYOUT_ACTIVITYPRIMES20 = 9;
    private static final int LAYOUT_ACTIVITYICONSHAPELAYOUT = 10;

    /** Layout names by local id; a layout's root view carries the tag {@code layout/<name>_0}. */
    private static final String[] NAMES = {null, "theme_select_layout", "theme_select_item_layout",
            "wallpaper_select_layout", "wallpaper_select_item_layout", "flip_widget_item_edit_layout",
            "sidebar_storage_memory_layout", "lib_applist_item_layout", "switchwidget_item",
            "activity_prime_s20", "activity_iconshape_layout"};

    /**
     * Resource layout id to local id; the capacity of 10 matches the ten layouts put below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(10);

    /** Root tags of the app's layouts, and of the modules' ones, to layout ids. */
    private static final HashMap<Object, Object> layoutTags = new HashMap<>();

    static {
        layoutIds.put(R.layout.theme_select_layout, LAYOUT_THEMESELECTLAYOUT);
        layoutIds.put(R.layout.theme_select_item_layout, LAYOUT_THEMESELECTITEMLAYOUT);
        layoutIds.put(R.layout.wallpaper_select_layout, LAYOUT_WALLPAPERSELECTLAYOUT);
        layoutIds.put(R.layout.wallpaper_select_item_layout, LAYOUT_WALLPAPERSELECTITEMLAYOUT);
        layoutIds.put(R.layout.flip_widget_item_edit_layout, LAYOUT_FLIPWIDGETITEMEDITLAYOUT);
        layoutIds.put(R.layout.sidebar_storage_memory_layout, LAYOUT_SIDEBARSTORAGEMEMORYLAYOUT);
        layoutIds.put(R.layout.lib_applist_item_layout, LAYOUT_LIBAPPLISTITEMLAYOUT);
        layoutIds.put(R.layout.switchwidget_item, LAYOUT_SWITCHWIDGETITEM);
        layoutIds.put(R.layout.activity_prime_s20, LAYOUT_ACTIVITYPRIMES20);
        layoutIds.put(R.layout.activity_iconshape_layout, LAYOUT_ACTIVITYICONSHAPELAYOUT);
        // Builds the tag table from layoutIds. For example, local id 7 yields the tag
        // layout/lib_applist_item_layout_0, mapped to R.layout.lib_applist_item_layout.
        for (int i = 0; i < layoutIds.size(); i++) {
            layoutTags.put("layout/" + NAMES[layoutIds.valueAt(i)] + "_0", layoutIds.keyAt(i));
        }
        // The module tables go in after the app's, so a module tag equal to an app tag replaces
        // the app's entry.
        layoutTags.putAll(com.welrovan.sidebar.LayoutIdMap.layoutIds);
        layoutTags.putAll(shapes.LayoutRegistry.layoutIds);
        layoutTags.putAll(shared.LayoutIdMap.layoutIds);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id reads as 0 and gets no binding.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // The root must carry exactly the tag its layout was built with; a missing or differently
        // named tag throws instead of binding the wrong views.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + NAMES[localizedLayoutId] + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + NAMES[localizedLayoutId] + " is invalid. Received: " + tag);
        }
        // Each local id has its own class except id 6, the sidebar storage memory layout, which is
        // left to the default branch.
        switch (localizedLayoutId) {
            case LAYOUT_THEMESELECTLAYOUT:
                return new ThemeSelectLayoutBindingImpl(view, component);
            case LAYOUT_THEMESELECTITEMLAYOUT:
                return new ThemeSelectItemLayoutBindingImpl(view, component);
            case LAYOUT_WALLPAPERSELECTLAYOUT:
                return new WallpaperSelectLayoutBindingImpl(view, component);
            case LAYOUT_WALLPAPERSELECTITEMLAYOUT:
                return new WallpaperSelectItemLayoutBindingImpl(view, component);
            case LAYOUT_FLIPWIDGETITEMEDITLAYOUT:
                return new FlipWidgetItemEditLayoutBindingImpl(view, component);
            case LAYOUT_LIBAPPLISTITEMLAYOUT:
                return new databinding.AppListItemBinding(view, component);
            case LAYOUT_SWITCHWIDGETITEM:
                return new com.gn8.launcher.databinding.SwitchwidgetItemBindingImpl(view, component);
            case LAYOUT_ACTIVITYPRIMES20:
                return new com.gn8.launcher.databinding.ActivityPrimeS20Binding(view, component);
            case LAYOUT_ACTIVITYICONSHAPELAYOUT:
                return new iconshape.binding.ActivityAdaptiveiconBinding(view, component);
            default:
                // Reached only by id 6, since ids 1 to 5 and 7 to 10 have cases and 0 returned
                // earlier.
                return new StorageMemoryBinding(view, component);
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Every app layout has a single root, so none binds several views.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null or unknown tag gives 0, the same no-layout value that getDataBinder's lookup
        // uses.
        Object layoutId = tag == null ? null : layoutTags.get(tag);
        // The value is cast to Integer, so every table merged into layoutTags must map tags to
        // Integer ids.
        return layoutId == null ? 0 : (Integer) layoutId;
    }

    @Override
    public final String convertBrIdToString(int id) {
        // the app's names, then the icon-shape module's (its binding's variable 1)
        Object name = BindingKeys.keyNames.get(id);
        // The shape registry is consulted only when the app's table has no name for the id. Both
        // tables must hold Strings for the cast, and an id found in neither gives null.
        return (String) (name != null ? name : shapes.ShapeNameRegistry.shapeNames.get(id));
    }
}
