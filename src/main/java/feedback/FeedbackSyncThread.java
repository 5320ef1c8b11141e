package feedback;

import android.os.Message;

import com.example.feedback_client.MainActivity;
import com.weather.widget.FeedbackUtils;

/**
 * Loads the stored chat history on a worker thread. It makes sure CHATDATA.txt exists under the
 * product data path, reads it into the activity's cachedText and sends 300 to updateTask so the
 * handler can parse the text. Synchronization is on this thread object only.
 */
public final class FeedbackSyncThread extends Thread {
    public final MainActivity activity;

    public FeedbackSyncThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final synchronized void run() {
        FeedbackUtils.ensureFile(FeedbackUtils.getDataPath(this.activity, MainActivity.productName), "CHATDATA.txt");
        MainActivity mainActivity = this.activity;
        mainActivity.cachedText = FeedbackUtils.readFile(FeedbackUtils.getDataPath(mainActivity, MainActivity.productName), "CHATDATA.txt");
        Message message = new Message();
        message.what = 300;
        this.activity.updateTask.sendMessage(message);
    }
}
