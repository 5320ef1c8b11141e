package feedback;

import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;
import com.weather.widget.FeedbackUtils;

import org.json.JSONException;

/**
 * Polls for feedback replies while the service's running flag is set. On each pass it fills the
 * service's shared requestJson with the uid, the product name and the stored "time" value from the
 * "cache" preferences. It then hands the JSON to sendToHandler with code 2 and sleeps for
 * intervalMillis. After running is cleared, the loop ends once the current sleep is over; an
 * interrupt is only logged, and the loop goes on.
 */
public final class FeedbackHeartbeatThread extends Thread {
    public final GetFeedBackService service;

    public FeedbackHeartbeatThread(GetFeedBackService getFeedBackService) {
        this.service = getFeedBackService;
    }

    @Override
    public final void run() {
        while (this.service.running) {
            try {
                GetFeedBackService getFeedBackService = this.service;
                getFeedBackService.preferences = getFeedBackService.getSharedPreferences("cache", 0);
                try {
                    GetFeedBackService getFeedBackService2 = this.service;
                    getFeedBackService2.requestJson.put("uid", FeedbackUtils.getUid(getFeedBackService2.getApplicationContext()));
                    this.service.requestJson.put("product_name", MainActivity.productName);
                    // The time defaults to 0 when none is stored. requestJson is reused, so each
                    // pass overwrites the same three keys.
                    this.service.requestJson.put("time", this.service.preferences.getLong("time", 0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GetFeedBackService getFeedBackService3 = this.service;
                getFeedBackService3.sendToHandler(2, getFeedBackService3.requestJson.toString());
                Thread.sleep(this.service.intervalMillis);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }
    }
}
