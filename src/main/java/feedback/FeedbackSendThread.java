package feedback;

import android.os.Message;

import com.example.feedback_client.MainActivity;

/**
 * Posts the activity's pending feedbacks as JSON from a worker thread and reports the outcome to
 * updateTask. It sends 100 when postFeedback returns true and 200 when it returns false or throws.
 * The pending list is cleared in every case, including failure, before the message is sent.
 */
public final class FeedbackSendThread extends Thread {
    public final MainActivity activity;

    public FeedbackSendThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        Message message = new Message();
        try {
            if (MainActivity.postFeedback(MainActivity.toJsonString(mainActivity.pendingFeedbacks))) {
                message.what = 100;
            } else {
                message.what = 200;
            }
        } catch (Exception e) {
            e.printStackTrace();
            message.what = 200;
        } finally {
            mainActivity.pendingFeedbacks.clear();
        }
        mainActivity.updateTask.sendMessage(message);
    }
}
