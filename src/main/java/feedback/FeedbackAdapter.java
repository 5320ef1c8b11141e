/*
 * Feeds a list of FeedItem messages into chat rows. getView inflates a row only when none is
 * recycled, keeps its three views in a ChatItemViewHolder stored as the row's tag, then fills the
 * time, text, weight and side from the item. The list reference is held as given.
 */
package feedback;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import launcher.launcher.note.R;

/**
 * The feedback history on the feedback screen: each message with its time, the user's own on the
 * right, the replies on the left and in bold until the list is touched.
 */
public class FeedbackAdapter extends BaseAdapter {
    private final Context context;
    /**
     * getCount and getView index this list directly, so positions must stay within its current
     * size.
     */
    private final List<FeedItem> items;

    public FeedbackAdapter(Context context, List<FeedItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatItemViewHolder holder;
        // Only a new row is inflated and searched for its views; a recycled row already carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.feedback_chat_item, parent, false);
            holder = new ChatItemViewHolder();
            holder.bodyLayout = convertView.findViewById(R.id.feedback_chat_body);
            holder.timeView = convertView.findViewById(R.id.feedback_chat_time);
            holder.titleView = convertView.findViewById(R.id.feedback_chat_content);
            convertView.setTag(holder);
        } else {
            holder = (ChatItemViewHolder) convertView.getTag();
        }
        FeedItem item = items.get(position);
        holder.position = position;
        // Formats the millisecond time in the default time zone and locale, as year-month-day with
        // hours, minutes and seconds on a 24-hour clock.
        holder.timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.time)));
        holder.titleView.setText(item.content);
        // Set on every bind, true or false, because a recycled row may still carry the previous
        // item's bold state.
        holder.titleView.getPaint().setFakeBoldText(!item.read);
        // Type 0 sits on the end side; every other type goes to the start side.
        holder.bodyLayout.setGravity(item.type == 0 ? Gravity.END : Gravity.START);
        return convertView;
    }
}
