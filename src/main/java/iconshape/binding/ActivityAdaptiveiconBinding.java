/*
 * Binds the adaptive icon shape settings screen to its views. A static table gives each view id a
 * slot, ViewDataBinding.mapBindings fills an array of 58 views from the inflated tree, and the
 * private constructor casts those slots into the base class fields. After that, the binding keeps
 * only a dirty flag: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. executeBindings writes nothing to the views; it only marks the
 * binding clean.
 */
package iconshape.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.extra.iconshape.activity.IconShapeSettingActivity;

import launcher.launcher.note.R;

public final class ActivityAdaptiveiconBinding extends AdaptiveIconBindingBase {
    /**
     * Maps a view id to its slot in the mapBindings array. Slot 0 is the root view and has no
     * entry here, so the entries use slots 1 to 57.
     */
    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
    /**
     * Starts at -1 so any check before the constructor's invalidateAll sees pending work. The
     * constructor then sets it to 2.
     */
    public long dirtyFlags = -1;

    static {
        // Every slot here must stay unique and below 58, the array size passed to mapBindings. A
        // slot at 58 or above would fall outside the array that mapBindings fills.
        viewIdIndexMap.put(R.id.fragment_container, 1);
        viewIdIndexMap.put(R.id.back, 2);
        viewIdIndexMap.put(R.id.preview_icons, 3);
        viewIdIndexMap.put(R.id.legacy_icon, 4);
        viewIdIndexMap.put(R.id.content, 5);
        viewIdIndexMap.put(R.id.main_settings, 6);
        viewIdIndexMap.put(R.id.enable_icon_shape, 7);
        // Raw numeric ids are mapped the same way as the R.id entries and take slots 8 and 9.
        viewIdIndexMap.put(16908310, 8);
        viewIdIndexMap.put(16908312, 9);
        viewIdIndexMap.put(R.id.icon_theme_masking, 10);
        viewIdIndexMap.put(R.id.shape_group, 11);
        viewIdIndexMap.put(R.id.flower_shape_container, 12);
        viewIdIndexMap.put(R.id.shape_flower_1, 13);
        viewIdIndexMap.put(R.id.shape_flower_2, 14);
        viewIdIndexMap.put(R.id.shape_flower_3, 15);
        viewIdIndexMap.put(R.id.shape_flower_4, 16);
        viewIdIndexMap.put(R.id.shape_flower_5, 17);
        viewIdIndexMap.put(R.id.shape_flower_6, 18);
        viewIdIndexMap.put(R.id.shape_flower_7, 19);
        viewIdIndexMap.put(R.id.shape_flower_8, 20);
        viewIdIndexMap.put(R.id.shape_flower_9, 21);
        viewIdIndexMap.put(R.id.shape_flower_10, 22);
        viewIdIndexMap.put(R.id.shape_flower_11, 23);
        viewIdIndexMap.put(R.id.shape_flower_12, 24);
        viewIdIndexMap.put(R.id.shape_other_title, 25);
        viewIdIndexMap.put(R.id.shape_none, 26);
        viewIdIndexMap.put(R.id.shape_square_small_corners, 27);
        viewIdIndexMap.put(R.id.shape_rounded_square, 28);
        viewIdIndexMap.put(R.id.shape_squircle, 29);
        viewIdIndexMap.put(R.id.shape_square, 30);
        viewIdIndexMap.put(R.id.shape_circle, 31);
        viewIdIndexMap.put(R.id.shape_teardrop, 32);
        viewIdIndexMap.put(R.id.shape_hexagon, 33);
        viewIdIndexMap.put(R.id.shape_4, 34);
        viewIdIndexMap.put(R.id.shape_amber, 35);
        viewIdIndexMap.put(R.id.shape_stamp, 36);
        viewIdIndexMap.put(R.id.shape_octagon, 37);
        viewIdIndexMap.put(R.id.shape_lemon, 38);
        viewIdIndexMap.put(R.id.shape_hive, 39);
        viewIdIndexMap.put(R.id.shape_round_pentagon, 40);
        viewIdIndexMap.put(R.id.shape_round_rectangle, 41);
        viewIdIndexMap.put(R.id.shape_heart, 42);
        viewIdIndexMap.put(R.id.shape_star, 43);
        viewIdIndexMap.put(R.id.shape_1, 44);
        viewIdIndexMap.put(R.id.shape_2, 45);
        viewIdIndexMap.put(R.id.shape_3, 46);
        viewIdIndexMap.put(R.id.shape_5, 47);
        viewIdIndexMap.put(R.id.shape_6, 48);
        viewIdIndexMap.put(R.id.shape_7, 49);
        viewIdIndexMap.put(R.id.shape_8, 50);
        viewIdIndexMap.put(R.id.shape_9, 51);
        viewIdIndexMap.put(R.id.shape_10, 52);
        viewIdIndexMap.put(R.id.shape_11, 53);
        viewIdIndexMap.put(R.id.shape_12, 54);
        viewIdIndexMap.put(R.id.shape_13, 55);
        viewIdIndexMap.put(R.id.shape_14, 56);
        viewIdIndexMap.put(R.id.shape_15, 57);
    }

    /**
     * mapBindings walks the view tree once and puts each view whose id is in viewIdIndexMap into
     * its slot. Views it does not find leave their slot null, and the cast passes that null on to
     * the base field.
     */
    public ActivityAdaptiveiconBinding(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 58, null, viewIdIndexMap));
    }

    /**
     * javac takes no statement before super(), so the views are cast in its arguments. Each cast
     * assumes the view type in the layout. Changing a widget's type in the XML makes the matching
     * cast throw ClassCastException at construction. The shape buttons are pulled out of slot order
     * so they line up with the alphabetical parameter order of the base constructor. For example,
     * shape10 comes from slot 52 and shape2 from slot 45.
     */
    private ActivityAdaptiveiconBinding(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        super(dataBindingComponent, view, (ImageView) mapBindings[2], (FrameLayout) mapBindings[5],
                (LinearLayout) mapBindings[7], (LinearLayout) mapBindings[12], (SwitchCompat) mapBindings[10],
                (LinearLayout) mapBindings[3], (RadioButton) mapBindings[44], (RadioButton) mapBindings[52],
                (RadioButton) mapBindings[53], (RadioButton) mapBindings[54], (RadioButton) mapBindings[55],
                (RadioButton) mapBindings[56], (RadioButton) mapBindings[57], (RadioButton) mapBindings[45],
                (RadioButton) mapBindings[46], (RadioButton) mapBindings[34], (RadioButton) mapBindings[47],
                (RadioButton) mapBindings[48], (RadioButton) mapBindings[49], (RadioButton) mapBindings[50],
                (RadioButton) mapBindings[51], (RadioButton) mapBindings[35], (RadioButton) mapBindings[31],
                (RadioButton) mapBindings[13], (RadioButton) mapBindings[22], (RadioButton) mapBindings[23],
                (RadioButton) mapBindings[24], (RadioButton) mapBindings[14], (RadioButton) mapBindings[15],
                (RadioButton) mapBindings[16], (RadioButton) mapBindings[17], (RadioButton) mapBindings[18],
                (RadioButton) mapBindings[19], (RadioButton) mapBindings[20], (RadioButton) mapBindings[21],
                (GridLayout) mapBindings[11], (RadioButton) mapBindings[42], (RadioButton) mapBindings[33],
                (RadioButton) mapBindings[39], (RadioButton) mapBindings[38], (RadioButton) mapBindings[26],
                (RadioButton) mapBindings[37], (TextView) mapBindings[25], (RadioButton) mapBindings[40],
                (RadioButton) mapBindings[41], (RadioButton) mapBindings[28], (RadioButton) mapBindings[30],
                (RadioButton) mapBindings[27], (RadioButton) mapBindings[29], (RadioButton) mapBindings[36],
                (RadioButton) mapBindings[43], (RadioButton) mapBindings[32]);
        ((LinearLayout) mapBindings[0]).setTag("layout/activity_adaptiveicon_0");
        // The root was tagged with the layout name on the line above. setRootTag then tags the
        // root view with this binding, so the library can find the existing binding for that view
        // later.
        setRootTag(view);
        // Sets the dirty flag and asks for a first rebind, so the new binding starts out as having
        // pending work.
        invalidateAll();
    }

    /**
     * No bound expressions exist, so running the bindings only resets the flag to 0. After this,
     * hasPendingBindings returns false until invalidateAll runs again.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Reads the flag under the same lock that writes it. It returns true from construction, or
     * after invalidateAll (flag 2), until executeBindings clears it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Locks on this binding because invalidateAll, executeBindings and hasPendingBindings may
        // run on different threads. requestRebind is called after the lock is released.
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * The base passes 0 observable fields to ViewDataBinding, so no change in a field is reported
     * as needing a rebind.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Only variable id 1 is accepted. For id 1 the object is cast to IconShapeSettingActivity,
     * which throws ClassCastException for any other type but lets null through, and the method
     * returns true. Every other id returns false so the caller knows the variable was not taken.
     */
    @Override
    public final boolean setVariable(int i, Object obj) {
        if (1 != i) {
            return false;
        }
        IconShapeSettingActivity activity = (IconShapeSettingActivity) obj;
        return true;
    }
}
