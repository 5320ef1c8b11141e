/*
 * Builds a popup menu of actions beside an anchor rectangle and draws a triangular arrow that
 * points at it. Callers construct it, may call setItemNum, then add rows with addItem and, for
 * custom widgets, a theme picker grid with addColorSelect, and finally call show. Clicking a row
 * closes the popup and reports an action id to the onActionListener. Releasing the back key or a
 * touch outside the content also closes it and reports id 100. Picking a grid cell reports a
 * string key through onTypeClick instead. setItemNum and addItem share the counters mNum and
 * mCount, which decide which rows get a divider.
 */
package com.gn8.launcher.setting;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.Utilities;
import com.gn8.launcher.widget.custom.ParallaxWeatherView;
import com.gn8.launcher.widget.custom.SamsungClockView;

import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;

/**
 * Serves as its own click, key and touch listener. Rows send their clicks here, and the inflated
 * content view routes key and touch events here, so back presses and releases outside the content
 * close the popup.
 */
public final class QuickAction implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener {

    /**
     * Holds one theme preview cell of the grid built by addColorSelect; the root of the inflated
     * item layout is itself the ImageView.
     */
    public static final class TypeHolder extends RecyclerView.ViewHolder {
        public final ImageView iv;

        public TypeHolder(@NonNull ImageView itemView) {
            super(itemView);
            iv = itemView;
        }
    }

    private final Context mContext;

    /**
     * Root of R.layout.quickaction; show() adds the arrow view to it directly, next to the item
     * container.
     */
    protected final ViewGroup mContentView;

    /**
     * May be null; every place that calls back into it checks for null first.
     */
    private final onActionListener mListener;

    private final PopupWindow mPopupWindow;

    private final LayoutInflater mInflater;

    /**
     * The area the popup points at. show() compares it with mScreenWidth and mScreenHeight, so its
     * coordinates are expected in screen pixels.
     */
    private final Rect mAnchor;

    /**
     * The R.id.tracks container inside mContentView; it receives rows from addItem and the picker
     * container from addColorSelect.
     */
    private final LinearLayout mItemGroup;

    /**
     * Reused by onTouch for the hit rectangle, so a touch release allocates nothing.
     */
    private final Rect mScrollRect = new Rect();

    private final Object mTarget;

    /**
     * The view passed to showAtLocation; the popup is shown over this view's window.
     */
    private final View mPView;

    /**
     * Arrow margins in pixels, read from resources in the constructor; show() keeps the arrow at
     * least this far from the popup's left and right edges.
     */
    private int mArrowPaddingLeft = 0;

    private int mArrowPaddingRight = 0;

    /**
     * Rows that still get a divider. addItem shows a divider while mCount is below mNum, so with
     * the default of 1 no row has one.
     */
    private int mNum = 1;

    private int mCount = 1;

    /**
     * Display size in pixels, read once at construction; because the fields are final, a later
     * rotation is not reflected.
     */
    private final int mScreenWidth;
    private final int mScreenHeight;

    public QuickAction(Context context, Object target, Rect anchor, View pView, onActionListener listener) {
        mListener = listener;
        mAnchor = anchor;
        mContext = context;
        mTarget = target;
        mPView = pView;

        final WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = windowManager.getDefaultDisplay().getWidth();
        mScreenHeight = windowManager.getDefaultDisplay().getHeight();

        mInflater = LayoutInflater.from(mContext);
        mContentView = (ViewGroup) mInflater.inflate(R.layout.quickaction, null);
        // The key and touch listeners sit on the content view rather than the window, so onKey
        // depends on the focus that show() requests, and onTouch sees coordinates local to the
        // content.
        mContentView.setOnKeyListener(this);
        mContentView.setOnTouchListener(this);

        mPopupWindow = new PopupWindow(mContentView);

        mItemGroup = (LinearLayout) mContentView.findViewById(R.id.tracks);

        Resources res = context.getResources();
        mArrowPaddingLeft = res.getDimensionPixelOffset(R.dimen.qa_arrow_padding_left);
        mArrowPaddingRight = res.getDimensionPixelOffset(R.dimen.qa_arrow_padding_right);

        // Registered once here, so onDismiss reaches the listener for every dismissal of the
        // window, including the delayed one started by dismiss().
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (mListener != null) {
                    mListener.onDismiss();
                }
            }

        });
    }

    /**
     * Inflates one row into mItemGroup and tags both the row and its label with the action id, so
     * a click on either reaches onClick with the same id. The icon drawable gets a gray tint
     * through DrawableCompat and becomes the icon view's background. Divider example with
     * setItemNum(3): the first row sees 1 < 3, shows its divider and raises mCount to 2; the
     * second sees 2 < 3, shows it and raises mCount to 3; the third and later rows hide it. An
     * OutOfMemoryError drops only this row.
     */
    public void addItem(int action, int iconResId, int textResId) {
        ViewGroup target = mItemGroup;
        try {
            ViewGroup v = (ViewGroup) mInflater.inflate(R.layout.quickactionitem, target, false);
            TextView ts = (TextView) v.findViewById(R.id.deep_shortcut);
            ts.setTag(action);
            ts.setFocusable(true);
            Drawable d = mContext.getResources().getDrawable(iconResId);
            DrawableCompat.setTint(DrawableCompat.wrap(d), Color.GRAY);
            ts.setText(textResId);
            ts.setOnClickListener(this);
            v.setTag(action);
            v.setOnClickListener(this);

            v.findViewById(R.id.deep_shortcut_icon).setBackgroundDrawable(d);

            View divider = v.findViewById(R.id.divider);
            if (mCount < mNum) {
                divider.setVisibility(View.VISIBLE);
                ++mCount;
            } else {
                divider.setVisibility(View.GONE);
            }
            target.addView(v);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a theme picker grid to mItemGroup. For a SamsungClockView or a ParallaxWeatherView it
     * hides the colour controls and fills two parallel lists, preview drawables and preference
     * keys. The two lists must stay aligned by index, because clicking cell i reports keys.get(i).
     * Clock views get three columns of 90dp square cells; any other view gets two columns of cells
     * twice as wide as they are tall. For a view of neither type both lists stay empty, so the
     * grid is sized but shows no cells.
     */
    public void addColorSelect(View currentMenu) {
        final ViewGroup target = mItemGroup;
        final LayoutInflater inflater = mInflater;

        // Attached at once (attachToRoot true), so the findViewById calls below search the whole
        // item group, including rows added earlier.
        inflater.inflate(R.layout.custom_widget_popup_container, target, true);

        List<Drawable> drawables = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        RecyclerView typeRv = (RecyclerView) target.findViewById(R.id.type_rv);
        final Context context = mContext;

        boolean isClockView = false;
        // 12dp in pixels. It serves as the grid's left padding, the gap above each cell and the
        // spacing counted into the grid width.
        int totalPadding = Utilities.pxFromDp(12f, context.getResources().getDisplayMetrics());
        if (currentMenu instanceof SamsungClockView) {
            isClockView = true;
            View widgetConfigColorContainer = target.findViewById(R.id.widget_config_color_container);
            if (widgetConfigColorContainer != null){
                widgetConfigColorContainer.setVisibility(View.GONE);
            }
            View colorSection = target.findViewById(R.id.color_section);
            if (colorSection != null){
                colorSection.setVisibility(View.GONE);
            }

            // Both lists get 19 entries in this branch and 12 in the other. Adding a drawable
            // without a key at the same position would shift every later key onto the wrong
            // preview.
            if (Utilities.IS_RR_LAUNCHER) {
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_17_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_18_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_19_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_20_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_21_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_22_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_23_preview));

                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_13_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_14_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_15_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_16_preview));

                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_5_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_6_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_7_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_8_preview));

                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_9_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.paper_sculpture_whale_clock_preivew));
                drawables.add(context.getResources().getDrawable(R.drawable.paper_forest_clock_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.flower_parallax_clock_preview));

                keys.add("clock_theme_key_17");
                keys.add("clock_theme_key_18");
                keys.add("clock_theme_key_19");
                keys.add("clock_theme_key_20");
                keys.add("clock_theme_key_21");
                keys.add("clock_theme_key_22");
                keys.add("clock_theme_key_23");

                keys.add("clock_theme_key_13");
                keys.add("clock_theme_key_14");
                keys.add("clock_theme_key_15");
                keys.add("clock_theme_key_16");

                keys.add("clock_theme_key_5");
                keys.add("clock_theme_key_6");
                keys.add("clock_theme_key_7");
                keys.add("clock_theme_key_8");

                keys.add("clock_theme_key_9");
                keys.add("clock_theme_key_10");
                keys.add("clock_theme_key_11");
                keys.add("clock_theme_key_12");
            } else {
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_1_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_2_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_3_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_4_preview));

                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_5_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_6_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_7_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_8_preview));

                drawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_9_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.paper_sculpture_whale_clock_preivew));
                drawables.add(context.getResources().getDrawable(R.drawable.paper_forest_clock_preview));
                drawables.add(context.getResources().getDrawable(R.drawable.flower_parallax_clock_preview));


                keys.add("clock_theme_key_1");
                keys.add("clock_theme_key_2");
                keys.add("clock_theme_key_3");
                keys.add("clock_theme_key_4");

                keys.add("clock_theme_key_5");
                keys.add("clock_theme_key_6");
                keys.add("clock_theme_key_7");
                keys.add("clock_theme_key_8");

                keys.add("clock_theme_key_9");
                keys.add("clock_theme_key_10");
                keys.add("clock_theme_key_11");
                keys.add("clock_theme_key_12");
            }
        } else if (currentMenu instanceof ParallaxWeatherView) {
            View widgetConfigColorContainer = target.findViewById(R.id.widget_config_color_container);
            if (widgetConfigColorContainer != null){
                widgetConfigColorContainer.setVisibility(View.GONE);
            }
            View colorSection = target.findViewById(R.id.color_section);
            if (colorSection != null){
                colorSection.setVisibility(View.GONE);
            }

            // Six previews and six keys, paired by position.
            drawables.add(context.getResources().getDrawable(R.drawable.parallax_animal_weather_preview));
            drawables.add(context.getResources().getDrawable(R.drawable.parallax_beach_weather_preview));
            drawables.add(context.getResources().getDrawable(R.drawable.parallax_emoji_weather_preview));
            drawables.add(context.getResources().getDrawable(R.drawable.parallax_food_weather_preview));
            drawables.add(context.getResources().getDrawable(R.drawable.parallax_gift_weather_preview));
            drawables.add(context.getResources().getDrawable(R.drawable.parallax_walking_weather_preview));

            keys.add("parallax_weather_key_1");
            keys.add("parallax_weather_key_2");
            keys.add("parallax_weather_key_3");
            keys.add("parallax_weather_key_4");
            keys.add("parallax_weather_key_5");
            keys.add("parallax_weather_key_6");
        }

        // 72dp in pixels. Only the clock branch overrides it, to 90dp, and only clock cells read
        // it, as the side of their square.
        int dp82 = Utilities.pxFromDp(72f, context.getResources().getDisplayMetrics());

        if (isClockView) {
            // clock theme
            ViewGroup.LayoutParams layoutParams = typeRv.getLayoutParams();
            // Clock grid size: width 3 × 90dp + 4 × 12dp = 318dp, height 5 × 84dp = 420dp. The
            // same values go onto the type_container parent so that it matches the grid.
            dp82 = Utilities.pxFromDp(90f, context.getResources().getDisplayMetrics());

            int rvWidth = Utilities.pxFromDp(90f, context.getResources().getDisplayMetrics()) * 3
                    + totalPadding * 4;
            layoutParams.width = rvWidth;
            layoutParams.height = Utilities.pxFromDp(84f, context.getResources().getDisplayMetrics()) * 5;

            // The arguments are span count 3, orientation 1 (vertical) and no reversed layout.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3, 1, false);
            typeRv.setLayoutManager(layoutManager);
            typeRv.setPadding(totalPadding, 0, 0, 0);

            ViewGroup parent = (ViewGroup) target.findViewById(R.id.type_container);
            if (parent != null) {
                ViewGroup.LayoutParams layoutParams3 = parent.getLayoutParams();
                layoutParams3.width = Utilities.pxFromDp(90f, context.getResources().getDisplayMetrics()) * 3
                        + totalPadding * 4;
                layoutParams3.height = Utilities.pxFromDp(84f, context.getResources().getDisplayMetrics()) * 5;
            }
        } else {
            // parallax weather theme and any other widget
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2, 1, false);
            // Non-clock grid: two vertical columns, width 2 × 120dp + 3 × 12dp = 276dp, height 4 ×
            // 72dp = 288dp. As in the clock case, the same values go onto type_container.
            typeRv.setLayoutManager(layoutManager);
            ViewGroup.LayoutParams layoutParams = typeRv.getLayoutParams();
            int rvWidth = Utilities.pxFromDp(120f, context.getResources().getDisplayMetrics()) * 2
                    + totalPadding * 3;
            layoutParams.width = rvWidth;
            layoutParams.height = Utilities.pxFromDp(72f, context.getResources().getDisplayMetrics()) * 4;
            ViewGroup parent = (ViewGroup) target.findViewById(R.id.type_container);
            typeRv.setPadding(totalPadding, 0, 0, 0);
            if (parent != null) {
                ViewGroup.LayoutParams layoutParams3 = parent.getLayoutParams();
                layoutParams3.width = Utilities.pxFromDp(120f, context.getResources().getDisplayMetrics()) * 2
                        + totalPadding * 3;
                layoutParams3.height = Utilities.pxFromDp(72f, context.getResources().getDisplayMetrics()) * 4;
            }
        }

        // Copies for the anonymous adapter, which can only capture effectively final locals.
        final int finalDp = dp82;
        final boolean finalIsClockView = isClockView;

        typeRv.setAdapter(new RecyclerView.Adapter() {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TypeHolder typeHolder = (TypeHolder) holder;
                ImageView iv = typeHolder.iv;
                iv.setImageDrawable(drawables.get(position));

                int width;
                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                // Clock cells are squares of finalDp. Other cells keep the height from the item
                // layout and are made twice as wide; for example, a 60px height gives a 120px
                // width.
                if (finalIsClockView) {
                    layoutParams.height = finalDp;
                    width = layoutParams.height;
                } else {
                    width = layoutParams.height * 2;
                }

                layoutParams.width = width;
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // The position is read when the click happens rather than captured at
                            // bind time, so a recycled holder reports the key of the cell it
                            // currently shows.
                            mListener.onTypeClick(keys.get(typeHolder.getBindingAdapterPosition()));
                        }
                    }
                });
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new TypeHolder((ImageView) LayoutInflater.from(mContext)
                        .inflate(R.layout.custom_widget_popup_select_type_image_item, parent, false));
            }

            @Override
            public int getItemCount() {
                return drawables.size();
            }
        });
        final int padding = totalPadding;
        // Gives every cell, including those in the first row, a 12dp gap above it; the left, right
        // and bottom offsets stay zero.
        typeRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                parent.getChildAdapterPosition(view);
                outRect.top = padding;

            }
        });
    }

    /**
     * Must be called before the addItem calls it should affect, because it restarts the divider
     * count. With itemNum equal to the number of rows, every row except the last gets a divider.
     */
    public void setItemNum(int itemNum) {
        mCount = 1;
        mNum = itemNum;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * Does nothing when the popup is not showing. Otherwise it closes the window 50ms later
     * through the content view's message queue, so isShowing() stays true in between and the
     * dismiss listener fires only then.
     */
    public void dismiss() {
        if (!mPopupWindow.isShowing()) {
            return;
        }
        Runnable dismissTask = new Runnable() {
            @Override
            public void run() {
                mPopupWindow.dismiss();
            }
        };
        mContentView.postDelayed(dismissTask, 50);
    }

    /**
     * Measures the content, picks a horizontal position and a side above or below the anchor,
     * inserts an arrow pointing at the anchor's centre, then shows the window over mPView.
     */
    public void show() {
        PopupWindow window = mPopupWindow;
        if (window.isShowing()) {
            dismiss();
        }
        final ViewGroup contentView = mContentView;
        if (contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        // A focusable window receives key events, which lets onKey see the back key.
        window.setFocusable(true);
        window.setOutsideTouchable(true);

        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The content is measured before the window is shown, so the width and height read below
        // are known for placement.
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setFocusableInTouchMode(true);
        contentView.setFocusable(true);
        contentView.requestFocus();

        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();
        final Rect anchor = mAnchor;

        // Horizontal example on a 1080px screen. A 600px popup with anchor centre 900 would start
        // at 600 when centred, but its right edge at 1200 overflows, so xPos becomes 1080 − 600 =
        // 480. A 900px popup is wider than 80% of the screen (864px), so it is centred at (1080 −
        // 900) / 2 = 90 instead.
        int xPos;
        int yPos;

        // If the anchor is taller than 80% of the screen, the popup is centred on it vertically.
        // Otherwise it goes above when the space over the anchor's top exceeds the popup's height,
        // and directly below if not. In the tall case onTop stays false, so the arrow is built as
        // for a popup placed below.
        boolean onTop = false;
        //Check horizontal
        xPos = anchor.centerX() - width / 2;
        if (width > mScreenWidth) {
            xPos = 0;
        }

        if (anchor.centerX() + width / 2 > mScreenWidth) {
            xPos = mScreenWidth - width;
        }
        if (xPos < 0) xPos = 0;

        if (width > mScreenWidth * .8f) {
            xPos = (mScreenWidth - width) / 2;
        }

        //Check vertical
        if (anchor.height() / ((float) mScreenHeight) > 0.8F) {
            yPos = anchor.centerY() - height / 2;
        } else {
            if (anchor.top > height) {
                onTop = true;
                yPos = anchor.top - height;
            } else {
                onTop = false;
                yPos = anchor.bottom;
            }
        }

        final Context context = mContext;
        // The anchor's centre measured from the popup's left edge; this is where the arrow should
        // point.
        final int linearX = anchor.centerX() - xPos;

        final View arrowView = new View(context);
        final int arrowSize = context.getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_width);
        final int arrowHeight = context.getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_height);
        final int verticalDpOffset = context.getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_vertical_offset);


        final LinearLayout.LayoutParams arrowLayoutParams = new LinearLayout.LayoutParams(arrowSize, arrowHeight);

        // Clears the bottom margin of each row. When the popup sits above the anchor, the last
        // child keeps its margin.
        for (int i = 0; i < mItemGroup.getChildCount(); ++i) {
            if (onTop && (i == mItemGroup.getChildCount() - 1)) {
                continue;
            }

            LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams)
                    mItemGroup.getChildAt(i).getLayoutParams();
            p2.bottomMargin = 0;
        }

        final int mArrowSize = arrowSize;
        TriangleShape triangleShape;
        {
            int additionalPadding = TriangleShape.DEFAULT_INDEX;

            final Path path = new Path();
            // Below the anchor, the triangle has its base along the bottom and its apex at the top
            // centre, so it points up. Above the anchor, the base is at the top and the apex
            // points down. Both shapes fill an arrowSize square.
            if (!onTop) {
                path.moveTo(0, mArrowSize);

                path.lineTo(mArrowSize, mArrowSize);
                path.lineTo((mArrowSize / 2f), 0);
            } else {
                path.moveTo(0, 0);
                path.lineTo(mArrowSize / 2f, mArrowSize);
                path.lineTo(mArrowSize, 0);
            }
            path.close();
            triangleShape = new TriangleShape(path, mArrowSize, mArrowSize);
            final ShapeDrawable drawable = new ShapeDrawable(triangleShape);
            final Paint paint = drawable.getPaint();
            paint.setColor(Color.WHITE);
            arrowView.setBackgroundDrawable(drawable);
        }
        // The arrow's left margin is clamped into [mArrowPaddingLeft, width − mArrowPaddingRight −
        // arrowSize]. Example with width 480, arrowSize 40 and both paddings 20: linearX 420 gives
        // 400, which fits; linearX 460 gives 440, and since 440 + 40 > 460 it moves back to 420.
        final int arrowPos = linearX - (mArrowSize / 2);
        final int maxPadding = width - mArrowPaddingRight;
        int adjustedPos;

        if (arrowPos <= mArrowPaddingLeft) {
            adjustedPos = mArrowPaddingLeft;
        } else {
            adjustedPos = arrowPos;
        }

        if (adjustedPos + mArrowSize > maxPadding) {
            adjustedPos = maxPadding - mArrowSize;
        }

        arrowLayoutParams.leftMargin = adjustedPos;
        arrowLayoutParams.width = mArrowSize;
        arrowLayoutParams.height = arrowHeight;
        // Index 0 puts the arrow at the top of the content when the popup is below the anchor;
        // index 1 places it after the first child when the popup is above.
        contentView.addView(arrowView, onTop ? 1 : 0, arrowLayoutParams);

        // The animation style follows the side chosen above.
        window.setAnimationStyle(onTop ? R.style.QuickActionAboveAnimation : R.style.QuickActionBelowAnimation);
        window.showAtLocation(mPView, Gravity.NO_GRAVITY, xPos, yPos);
    }

    /**
     * onActionClick receives a row's tag id, or 100 when back or an outside touch closes the
     * popup. onDismiss fires after any dismissal. onTypeClick receives the preference key of the
     * theme cell that was picked.
     */
    public interface onActionListener {

        void onActionClick(int actionId);

        void onDismiss();

        void onTypeClick(String type);
    }

    /**
     * Dismisses first, then reports the clicked view's Integer tag; a view without an Integer tag
     * only dismisses.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        Object obj = v.getTag();
        if (obj != null && (obj instanceof Integer)) {
            final int actionId = ((Integer) obj).intValue();
            if (mListener != null) {
                mListener.onActionClick(actionId);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-down events pass through unhandled; the popup reacts to the matching release
        // instead.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
            return false;

        // Back is consumed even when the popup is no longer showing. While it is showing, back
        // dismisses it and reports 100, the same id an outside touch reports, so the listener
        // cannot tell the two apart.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPopupWindow.isShowing()) {
                dismiss();
                if (mListener != null) {
                    mListener.onActionClick(100);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the release is checked. The hit rectangle is in the content view's parent
        // coordinates and is compared with the event's x and y; a release outside it dismisses the
        // popup, reports 100 and consumes the event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            final ViewGroup grp = mContentView;
            final Rect rect = mScrollRect;
            grp.getHitRect(rect);

            if (mPopupWindow.isShowing() && !rect.contains(x, y)) {
                dismiss();
                if (mListener != null) {
                    mListener.onActionClick(100);
                }
                return true;
            }
        }
        return false;
    }
}
