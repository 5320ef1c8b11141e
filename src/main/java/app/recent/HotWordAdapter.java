/*
 * Binds hot search words to RecyclerView items. Each item plays a scale-in animation whose
 * duration grows with its position, and gets a click listener if one has been set. The constructor
 * fills a shared corner-radius array from the screen's diagonal size and holds a color palette;
 * HotWordViewHolder reads both to build each item's rounded background. listener must be set
 * before items are bound for clicks to be attached.
 */
package app.recent;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.SearchActivityRef;

import com.example.search.model.HotWordInfo;
import com.welrovan.sidebar.ClickActionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import launcher.launcher.note.R;

public final class HotWordAdapter extends RecyclerView.Adapter {
    public SearchActivityRef listener;
    /**
     * Eight radii, an x and y pair for each of the four corners, passed to RoundRectShape by
     * HotWordViewHolder; every entry gets the same value.
     */
    public float[] mTextSizes = null;
    public final Activity activity;
    /**
     * Ten pairs of ARGB hex colors: index 0 is the normal background and index 1, which differs
     * only in its alpha byte, is used for the pressed and selected states.
     */
    public final String[][] colorPairs;
    public final List items;
    /**
     * Picks a palette index once per created view holder, so colors vary by holder rather than by
     * word.
     */
    public final Random random = new Random();
    /**
     * Overwritten on each bind; only the animators from the latest bind are kept.
     */
    public ObjectAnimator scaleXAnimator;
    public ObjectAnimator scaleYAnimator;

    public HotWordAdapter(Context context, ArrayList items) {
        this.colorPairs = new String[][]{
                new String[]{"#ff9575cd", "#bb9575cd"},
                new String[]{"#ff7986cb", "#bb7986cb"},
                new String[]{"#ff7082de", "#bb7082de"},
                new String[]{"#ff039be5", "#bb039be5"},
                new String[]{"#ff64b5f6", "#bb64b5f6"},
                new String[]{"#ff4fc3f7", "#bb4fc3f7"},
                new String[]{"#ff1e88e5", "#bb1e88e5"},
                new String[]{"#ff26c6da", "#bb26c6da"},
                new String[]{"#ff64b5f6", "#bb64b5f6"},
                new String[]{"#ff4dd0e1", "#bb4dd0e1"},
        };
        this.activity = (Activity) context;
        this.items = items;
        this.mTextSizes = new float[8];
        Display defaultDisplay = this.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Pixel diagonal divided by densityDpi gives inches. For example, 1080x1920 at 480 dpi
        // gives sqrt(1166400+3686400) ≈ 2202.9 px, and 2202.9 / 480 ≈ 4.59 inches, so the radii
        // are 80.
        float sqrt = ((float) Math.sqrt((defaultDisplay.getWidth() * defaultDisplay.getWidth()) +
                (defaultDisplay.getHeight() * defaultDisplay.getHeight()))) / ((float) displayMetrics.densityDpi);
        // Corner radii of the item background: smaller on screens under 4.1 inches diagonal
        if (sqrt < 4.1f) {
            for (int i = 0; i < 8; i++) {
                this.mTextSizes[i] = 30.0f;
            }
            // Returning here keeps the 30 values from being overwritten by the loop below.
            return;
        }
        for (int i = 0; i < 8; i++) {
            this.mTextSizes[i] = 80.0f;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HotWordViewHolder hotWordViewHolder = (HotWordViewHolder) viewHolder;
        hotWordViewHolder.titleView.setText(((HotWordInfo) this.items.get(i)).word);
        // The scale runs from 0 to 1 and then holds at 1 for the rest of the duration.
        this.scaleXAnimator = ObjectAnimator.ofFloat(hotWordViewHolder.titleView, "scaleX", new float[]{0.0f, 1.0f, 1.0f});
        this.scaleYAnimator = ObjectAnimator.ofFloat(hotWordViewHolder.titleView, "scaleY", new float[]{0.0f, 1.0f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(this.scaleXAnimator).with(this.scaleYAnimator);
        // Later positions animate longer: position 0 takes 350 ms and position 5 takes 5*80+350 =
        // 750 ms, so items appear in a staggered wave.
        animatorSet.setDuration(((long) (i * 80)) + 350);
        animatorSet.start();
        // Without a listener, this bind attaches no click handler.
        if (this.listener != null) {
            hotWordViewHolder.itemView.setOnClickListener(new ClickActionListener(1, this, hotWordViewHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HotWordViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.hot_word_item, viewGroup, false));
    }
}
