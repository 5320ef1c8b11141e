/*
 * Writes the activity's cached feedbacks, as text, to CHATDATA.txt under the product's data path
 * and then drops the in-memory copy. Synchronization is on this task instance only.
 */
package feedback;

import com.example.feedback_client.MainActivity;
import com.weather.widget.FeedbackUtils;

public final class CacheSaveTask implements Runnable {
    public final MainActivity activity;

    public CacheSaveTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final synchronized void run() {
        String str = MainActivity.productName;
        FeedbackUtils.writeFile(this.activity.cachedFeedbacks.toString(), FeedbackUtils.getDataPath(this.activity, MainActivity.productName), "CHATDATA.txt");
        MainActivity mainActivity = this.activity;
        // cachedFeedbacks must already be non-null when run starts, because toString is called on
        // it above.
        if (mainActivity.cachedFeedbacks != null) {
            mainActivity.cachedFeedbacks = null;
        }
    }
}
