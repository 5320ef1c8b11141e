package feedback;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views and the list position of one chat row.
 */
public final class ChatItemViewHolder {
    public LinearLayout bodyLayout;
    public int position;
    public TextView timeView;
    public TextView titleView;
}
