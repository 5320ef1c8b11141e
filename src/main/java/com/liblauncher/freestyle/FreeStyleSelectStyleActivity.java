/*
 * Builds a two-column grid of 61 style pictures. Each position is paired with a style id, taken
 * from that shape layout's maximum icon count. The intent supplies the icon size and the widget
 * id, which is used as the selected position. A TypedHolder is set as the selection listener
 * unless "extra_is_drop_widget" is true. Any result coming back to this activity closes it.
 */
package com.liblauncher.freestyle;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.freestyle.LayoutAdapter;
import app.freestyle.FreeStyleHelper;
import app.launcher.ui.GridSpacingDecoration;
import app.launcher.ui.ImageListAdapter;
import app.launcher.ui.TypedHolder;
import launcher.launcher.note.R;

/**
 * The free-style widget's style picker: the 61 styles in two columns. Opened by an empty widget
 * ("extra_is_drop_widget"), a tap goes on to FreeStyleSettingActivity for the widget; opened by the
 * settings (4003), a tap returns the style id ("extra_select_position").
 */
public class FreeStyleSelectStyleActivity extends Activity {
    /** The pictures of the letter and figure shapes, shape indexes 29 to 60. */
    private static final int[] SHAPES = {R.drawable.freestyle_shape_q_1, R.drawable.freestyle_shape_q_2,
            R.drawable.freestyle_shape_q_3, R.drawable.freestyle_shape_q_4, R.drawable.freestyle_shape_q_5,
            R.drawable.freestyle_shape_q_6, R.drawable.freestyle_shape_a_1, R.drawable.freestyle_shape_b_1,
            R.drawable.freestyle_shape_c_1, R.drawable.freestyle_shape_d_1, R.drawable.freestyle_shape_e_1,
            R.drawable.freestyle_shape_f_1, R.drawable.freestyle_shape_g_1, R.drawable.freestyle_shape_h_1,
            R.drawable.freestyle_shape_i_1, R.drawable.freestyle_shape_j_1, R.drawable.freestyle_shape_k_1,
            R.drawable.freestyle_shape_l_1, R.drawable.freestyle_shape_m_1, R.drawable.freestyle_shape_n_1,
            R.drawable.freestyle_shape_o_1, R.drawable.freestyle_shape_p_1, R.drawable.freestyle_shape_q2_1,
            R.drawable.freestyle_shape_r_1, R.drawable.freestyle_shape_s_1, R.drawable.freestyle_shape_t_1,
            R.drawable.freestyle_shape_u_1, R.drawable.freestyle_shape_v_1, R.drawable.freestyle_shape_w_1,
            R.drawable.freestyle_shape_x_1, R.drawable.freestyle_shape_y_1, R.drawable.freestyle_shape_z_1};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.freestyle_select_style);
        // Positions 0 to 28 all use the mask picture. Positions 29 to 60 take SHAPES[i - 29],
        // which has exactly the 32 entries that fill 61.
        int[] resIds = new int[61];
        ArrayList<Integer> styleIds = new ArrayList<>();
        for (int i = 0; i < resIds.length; i++) {
            resIds[i] = i < 29 ? R.drawable.freestyle_shape_q_mask : SHAPES[i - 29];
            // This list runs parallel to resIds: position i's style id is the icon count of shape
            // layout i.
            styleIds.add(((LayoutAdapter) FreeStyleHelper.createShapeLayout(this, i)).getMaxIcons());
        }
        // The grid gap is a quarter of the item size dimension.
        int spacing = getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size) / 4;
        ImageListAdapter adapter = new ImageListAdapter(resIds, spacing, styleIds);
        // With no extra, the adapter keeps its own default icon size.
        adapter.iconSize = getIntent().getIntExtra("extra_desktop_icon_size", adapter.iconSize);
        // The widget id doubles as the selected position; -1 when the intent carries none.
        adapter.selectedPosition = getIntent().getIntExtra("appWidgetId", -1);
        // The selection listener is set only when the extra is absent or false.
        if (!getIntent().getBooleanExtra("extra_is_drop_widget", false)) {
            adapter.selectionListener = new TypedHolder((Object) this, 0);
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.addItemDecoration(new GridSpacingDecoration(spacing));
        list.setAdapter(adapter);
        setContentView(list);
    }

    /** Back from the settings of the widget that a style was picked for (request: its id). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // Whatever the request and result, the picker closes when the started activity returns.
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
