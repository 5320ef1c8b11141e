package feedback;

import com.example.feedback_client.GetFeedBackService;

/**
 * From a new thread, hands the service's current requestJson, as a string, to sendToHandler with
 * code 1, once for each start.
 */
public final class FeedbackSendThread2 extends Thread {
    public final GetFeedBackService service;

    public FeedbackSendThread2(GetFeedBackService getFeedBackService) {
        this.service = getFeedBackService;
    }

    @Override
    public final void run() {
        GetFeedBackService getFeedBackService = this.service;
        getFeedBackService.sendToHandler(1, getFeedBackService.requestJson.toString());
    }
}
