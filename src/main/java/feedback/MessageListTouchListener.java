package feedback;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.example.feedback_client.MainActivity;

import feedback.FeedItem;

/**
 * Touch listener with two behaviours. Kind 0 marks every feedback item in MainActivity as read and
 * refreshes the list adapter, then returns false so the touched view still handles the event. Any
 * other kind lets the touched view handle the event first, then moves the event to the centre of
 * the target view, delivers it there too and consumes it.
 */
public final class MessageListTouchListener implements View.OnTouchListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public MessageListTouchListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        KeyEvent.Callback callback = this.target;
        switch (this.kind) {
            case 0:
                int i = 0;
                while (true) {
                    MainActivity mainActivity = (MainActivity) callback;
                    if (i < mainActivity.feedbackList.size()) {
                        ((FeedItem) mainActivity.feedbackList.get(i)).read = true;
                        i++;
                    } else {
                        mainActivity.adapter.notifyDataSetChanged();
                        String str = MainActivity.productName;
                        return false;
                    }
                }
            default:
                // Replay the touch at the centre of the target view.
                view.onTouchEvent(motionEvent);
                View view2 = (View) callback;
                // setLocation changes the same event object; the touched view saw the original
                // coordinates only because it was called first. A 200×80 target receives the event
                // at (100, 40).
                motionEvent.setLocation((float) (view2.getWidth() / 2), (float) (view2.getHeight() / 2));
                view2.onTouchEvent(motionEvent);
                return true;
        }
    }
}
