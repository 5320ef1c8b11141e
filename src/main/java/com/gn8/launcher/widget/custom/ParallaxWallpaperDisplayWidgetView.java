package com.gn8.launcher.widget.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.gn8.launcher.DeviceProfile;
import com.gn8.launcher.InvariantDeviceProfile;
import com.gn8.launcher.LauncherAppState;
import com.gn8.launcher.Utilities;
import com.gn8.launcher.allapps.ViewClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.liveeffectlib.wallpaper.WallpaperItem;

import imageload.ImageLoadCallback;

import java.util.ArrayList;

import launcher.launcher.note.R;

/**
 * Horizontal pager of wallpaper thumbnails, three per row, under a title, with a dot indicator
 * that follows the snapped page.
 */
public class ParallaxWallpaperDisplayWidgetView extends ConstraintLayout {
    private final ArrayList<WallpaperItem> wallpaperItems = new ArrayList<>();
    private int childPadding;
    private int childWidth = 0;
    private int childHeight = 0;
    private TextView titleTv;
    private RecyclerView rv;
    private LinearLayout indicator;
    private LayoutInflater compatInflater;
    /**
     * Static, so it is shared by every instance: set on ACTION_DOWN and cleared on UP or CANCEL,
     * and stays true while a gesture is in progress inside any of these widgets.
     */
    public static boolean sParallaxWidgetTouch = false;

    public ParallaxWallpaperDisplayWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxWallpaperDisplayWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            sParallaxWidgetTouch = true;
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            sParallaxWidgetTouch = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        titleTv = findViewById(R.id.title);
        rv = findViewById(R.id.parallax_display_rv);
        indicator = findViewById(R.id.page_indicator);
        InvariantDeviceProfile inv = LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile();
        if (inv != null) {
            DeviceProfile deviceProfile = inv.getDeviceProfile(getContext());
            if (deviceProfile != null) {
                // The title uses the same pixel size as icon labels, so the text scale is applied
                // here as well; with no profile it keeps the layout size.
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceProfile.iconTextSizePx * deviceProfile.iconTextSizeScale);
            }
        }
        Adapter adapter = new Adapter();
        rv.setAdapter(adapter);
        childPadding = Utilities.pxFromDp(8f, getResources().getDisplayMetrics());

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(llm);
        PagerSnapHelper ps = new PagerSnapHelper();
        ps.attachToRecyclerView(rv);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // p can be RecyclerView.NO_POSITION (-1) for a view being removed, and then it
                // falls to the middle-item branch.
                int p = parent.getChildAdapterPosition(view);
                outRect.top = childPadding;
                // Outer items get a full padding and inner edges get half, so a gap between two
                // items also adds up to one full padding. With padding 8 px: 8|4 ... 4|4 ... 4|8.
                // A single item matches p == 0 first and gets 8 left, 4 right.
                if (p == 0) {
                    outRect.left = childPadding;
                    outRect.right = childPadding / 2;
                } else if (p == wallpaperItems.size() - 1) {
                    outRect.left = childPadding / 2;
                    outRect.right = childPadding;
                } else {
                    outRect.left = childPadding / 2;
                    outRect.right = childPadding / 2;
                }
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager l2 = recyclerView.getLayoutManager();
                    View v2 = ps.findSnapView(l2);
                    // If nothing is snapped, v2 is null and p2 is not a valid index, so no dot is
                    // highlighted.
                    int p2 = recyclerView.getChildAdapterPosition(v2);

                    // Highlight the indicator dot of the snapped page
                    for (int i = 0; i < indicator.getChildCount(); i++) {
                        ((ShapeableImageView) indicator.getChildAt(i)).setColorFilter(i == p2 ? 0xFF4135DF : 0xFFA1A1A1);
                    }
                }
            }

            @Override
            public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Items are inflated through a Material Components theme so the layout's Material views
        // resolve their attributes whatever theme the launcher context has.
        Context context = new ContextThemeWrapper(getContext(), R.style.Theme_MaterialComponents_Light);
        compatInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setOnClickListener(new ViewClickListener(this, 1));
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            getContext();
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {
        private final ImageView iv;
        final View more;

        public Holder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            more = itemView.findViewById(R.id.more_view);
        }
    }

    final class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public final Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = compatInflater.inflate(R.layout.simple_round_imageview, parent, false);
            return new Holder(root);
        }

        @Override
        public final void onBindViewHolder(@NonNull Holder holder, int position) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // childWidth and childHeight come from onMeasure; they are 0 until a measure pass with
            // zero margins has run.
            params.width = childWidth;
            params.height = childHeight;
            holder.more.setVisibility(View.GONE);
            c_2.g(getContext()).b().K(wallpaperItems.get(position).b).B(new ImageLoadCallback() {
                @Override
                public final void onResourceReady(Object o) {
                    Bitmap bitmap = (Bitmap) o;

                    // Work is posted to the view's message queue, so it runs after the current
                    // load callback returns, on the UI thread.
                    post(new PositionVisibilityTask(Adapter.this, holder, position));
                }

                @Override
                public final void onLoadFailed() {
                }
            }).E(holder.iv);
            WallpaperItem item = wallpaperItems.get(position);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    getContext();
                }
            });
        }

        @Override
        public final int getItemCount() {
            return wallpaperItems.size();
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        // This only runs while all margins are zero. Because it then writes margins itself, later
        // measures skip it and keep the child size that was computed first.
        if (lp.topMargin == 0 && lp.bottomMargin == 0 && lp.leftMargin == 0 && lp.rightMargin == 0) {
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            childHeight = h - ((ViewGroup) titleTv.getParent()).getMeasuredHeight() - childPadding;
            // Three items fit with four paddings: the two outer ones and two between. With w = 344
            // and padding 8: (344 - 32) / 3 = 104.
            childWidth = (w - 4 * childPadding) / 3;
            // 1.77 is close to a 16:9 portrait aspect. When the height is too much, it is trimmed
            // to width x 1.77 and the rest is split into top and bottom margins. Otherwise the
            // width is trimmed to height / 1.77 and the rest becomes left and right margins.
            if (childWidth * 1.77f < childHeight) {
                childHeight = (int) (childWidth * 1.77f);

                int measuredHeight = ((ViewGroup) titleTv.getParent()).getMeasuredHeight();
                int v = measuredHeight + childHeight + childPadding;
                // Integer division: an odd remainder loses 1 px, and the new margins take effect
                // on the next layout pass.
                lp.topMargin = (h - v) / 2;
                lp.bottomMargin = (h - v) / 2;
                h = v;
            } else {
                childWidth = (int) (childHeight / 1.77f);
                int v = childPadding * 4 + childWidth * 3;
                lp.leftMargin = (w - v) / 2;
                lp.rightMargin = (w - v) / 2;
                w = v;
            }
            setMeasuredDimension(w, h);
        }
    }
}
