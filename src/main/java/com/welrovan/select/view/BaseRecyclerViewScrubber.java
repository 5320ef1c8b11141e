package com.welrovan.select.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.SidebarHandler;

import java.util.Map;

/**
 * The app picker's index bar: the sections (first letters, '#' for the others) side by side, those
 * of the page in sight drawn darker. Sliding a finger along it shows the section under it in
 * scrubberText and turns the pager (or scrolls recyclerView) to the section's first app, through
 * SidebarHandler's messages 1001 and 1000.
 */
public class BaseRecyclerViewScrubber extends View {
    public PagedView pager;
    public RecyclerView recyclerView;
    public TextView scrubberText;
    public String[] sections = new String[0];
    /** Each section's first position in the list. */
    public Map<String, Integer> sectionPositions;
    public int itemsPerPage = 1;
    public final SectionAdapter sectionAdapter = new SectionAdapter();
    public final Ticks ticks = new Ticks();
    public int firstVisible = -1;
    public int lastVisible = -1;
    private final SidebarHandler mHandler = new SidebarHandler(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseRecyclerViewScrubber(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Takes sections anew and shows those of the first page. */
    public void refresh() {
        // The indexer and ticks are rebuilt only here, so call refresh after changing sections, or
        // drawing and touch keep the old ones.
        sectionAdapter.indexer = sections;
        ticks.layout(getWidth(), sections.length);
        firstVisible = -1;
        lastVisible = -1;
        // Sections that start within the first itemsPerPage positions count as in sight. With 20
        // per page and A at 0, B at 12 and C at 25, A and B are darker.
        for (int i = 0; i < sections.length && sectionPositions != null; i++) {
            Integer position = sectionPositions.get(sections[i]);
            if (position != null && position < itemsPerPage) {
                if (firstVisible < 0) {
                    firstVisible = i;
                }
                lastVisible = i;
            }
        }
        invalidate();
    }

    /** The sections from first to last are those in sight. */
    public void updateVisibleRange(int first, int last) {
        firstVisible = first;
        lastVisible = last;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ticks.layout(w, sections.length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lowering the baseline by half of ascent plus descent, where ascent is negative, centres
        // the text vertically.
        float y = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
        // Bounded by positions too, so nothing is drawn past the ticks laid out.
        for (int i = 0; i < sections.length && ticks.positions != null && i < ticks.positions.length; i++) {
            mPaint.setColor(i >= firstVisible && i <= lastVisible ? 0xFF212121 : 0xFF9E9E9E);
            canvas.drawText(sectionAdapter.getSectionName(i, true), ticks.positions[i], y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = sectionAdapter.getSectionCount();
        if (count == 0 || getWidth() == 0) {
            return false;
        }
        // slot is the even-share guess, used only when no ticks are laid out. For example, x 150
        // of width 300 with 4 sections gives 2.
        int slot = sectionAdapter.getSectionIndex((int) event.getX(), (int) (event.getX() * count / getWidth()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (scrubberText != null) {
                    scrubberText.setVisibility(VISIBLE);
                }
                // Both messages go out on every DOWN and MOVE, one pair per event.
                mHandler.sendMessage(Message.obtain(mHandler, 1001, slot, getWidth(), (int) event.getX()));
                mHandler.sendMessage(Message.obtain(mHandler, 1000, slot, 0));
                return true;
            // UP, CANCEL and any other action hide the text, and the event is still consumed.
            default:
                if (scrubberText != null) {
                    scrubberText.setVisibility(INVISIBLE);
                }
                return true;
        }
    }

    /** The sections as the scrubber shows them; indexer holds them once they are set. */
    public final class SectionAdapter {
        public String[] indexer;

        public int getSectionCount() {
            return indexer == null ? 0 : indexer.length;
        }

        /** The whole section name, or its first letter when shortName. */
        public String getSectionName(int index, boolean shortName) {
            String name = indexer[index];
            // For example, "ABC" shows as "A".
            return shortName && name.length() > 1 ? name.substring(0, 1) : name;
        }

        /** The section whose tick is nearest to x; slot, kept in range, when no ticks are laid out. */
        public int getSectionIndex(int x, int slot) {
            float[] positions = ticks.positions;
            if (positions == null || positions.length == 0) {
                // With no sections this gives 0, though onTouchEvent returns before asking.
                return Math.max(0, Math.min(slot, getSectionCount() - 1));
            }
            int nearest = 0;
            // Only a strictly nearer tick replaces, so a tie goes to the lower index.
            for (int i = 1; i < positions.length; i++) {
                if (Math.abs(positions[i] - x) < Math.abs(positions[nearest] - x)) {
                    nearest = i;
                }
            }
            return nearest;
        }
    }

    /** The x of each section's tick: the sections share the width evenly. */
    public static final class Ticks {
        public float[] positions;

        void layout(int width, int count) {
            positions = new float[count];
            for (int i = 0; i < count; i++) {
                // Each tick is centred in its share. Width 300 with 3 sections gives 50, 150 and
                // 250; a count of 0 gives an empty array.
                positions[i] = (i + 0.5f) * width / count;
            }
        }
    }
}
