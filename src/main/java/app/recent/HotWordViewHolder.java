/*
 * Holds the title view of a hot-word item and gives it a rounded background in a randomly chosen
 * palette color from the adapter, once per created holder. The background is a state list: the
 * lower-alpha color while pressed or selected in a focused window, and the full color otherwise.
 * The shape uses the adapter's corner radii, so mTextSizes must be filled before holders are
 * created.
 */
package app.recent;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class HotWordViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public HotWordViewHolder(HotWordAdapter adapter, View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.title);
        // nextInt(10) yields 0 to 9, matching the ten entries of colorPairs.
        int i = adapter.random.nextInt(10);
        // Both drawables share one shape, so both states have the same corner radii.
        RoundRectShape roundRectShape = new RoundRectShape(adapter.mTextSizes, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(Color.parseColor(adapter.colorPairs[i][1]));
        shapeDrawable.getPaint().setAntiAlias(true);
        ShapeDrawable shapeDrawable2 = new ShapeDrawable(roundRectShape);
        shapeDrawable2.getPaint().setColor(Color.parseColor(adapter.colorPairs[i][0]));
        shapeDrawable2.getPaint().setAntiAlias(true);
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_window_focused}, shapeDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_window_focused}, shapeDrawable);
        // The empty state set matches any state, so it must be added last or it would shadow the
        // pressed and selected entries.
        stateListDrawable.addState(new int[0], shapeDrawable2);
        this.titleView.setBackgroundDrawable(stateListDrawable);
    }
}
