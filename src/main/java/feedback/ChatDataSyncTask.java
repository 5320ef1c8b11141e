/*
 * Merges new feedback replies into the stored chat history and then stops the service. A new
 * thread runs it, started by MessageDispatchHandler kind 0. It makes sure CHATDATA.txt exists,
 * reads it into fileContent and parses it into the service's message list. It places the entries
 * parsed from the service's data in front, writes the combined JSON array back to the same file,
 * clears the list and stops the service.
 */
package feedback;

import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;
import com.weather.widget.FeedbackUtils;

public final class ChatDataSyncTask implements Runnable {
    public final MessageDispatchHandler owner;

    public ChatDataSyncTask(MessageDispatchHandler messageDispatchHandler) {
        this.owner = messageDispatchHandler;
    }

    @Override
    public final synchronized void run() {
        FeedbackUtils.ensureFile(FeedbackUtils.getDataPath((GetFeedBackService) this.owner.target, MainActivity.productName), "CHATDATA.txt");
        MessageDispatchHandler messageDispatchHandler = this.owner;
        GetFeedBackService getFeedBackService = (GetFeedBackService) messageDispatchHandler.target;
        getFeedBackService.fileContent = FeedbackUtils.readFile(FeedbackUtils.getDataPath(getFeedBackService, MainActivity.productName), "CHATDATA.txt");
        String str = ((GetFeedBackService) this.owner.target).fileContent;
        // When the stored history is empty, only the new entries are written back.
        if (!(str == null || str.equals(""))) {
            getFeedBackService.messages.addAll(FeedbackUtils.parseFeedback(getFeedBackService.fileContent));
        }
        // New replies go in front of the stored history.
        getFeedBackService.messages.addAll(0, FeedbackUtils.parseFeedback(getFeedBackService.data));
        getFeedBackService.messagesJson = FeedbackUtils.toJsonArray(getFeedBackService.messages);
        FeedbackUtils.writeFile(((GetFeedBackService) this.owner.target).messagesJson.toString(), FeedbackUtils.getDataPath((GetFeedBackService) this.owner.target, MainActivity.productName), "CHATDATA.txt");
        ((GetFeedBackService) this.owner.target).messages.clear();
        String str2 = GetFeedBackService.ACTION;
        ((GetFeedBackService) this.owner.target).stopSelf();
    }
}
