/*
 * Robolectric tests that drive the feedback client from the settings' rating dialog to the server
 * and back. The issue path, the offline draft, and the reply service run while bound and while
 * started alone are each tested. send is the shared way to submit an issue. Background work is
 * awaited with SearchTest.waitFor polling feedbackList, and what reached the server is read from
 * the posts the store server recorded per URL. The offline test replaces the static connectivity
 * monitor and restores it in finally, so later tests in the process see the old one.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import analytics.AnalyticsLogger;

import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;
import com.gn8.launcher.setting.SettingsActivity;
import com.gn8.launcher.view.RatingBar;
import com.weather.widget.FeedbackUtils;

import java.net.URLDecoder;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Picks the issue type before typing so the posted body carries "feedback_type":"issue". The
     * submit click comes last because it sends whatever the message field holds at that moment.
     */
    static void send(MainActivity feedback, String text) {
        feedback.findViewById(R.id.feedback_issue_rb).performClick();
        ((TextView) feedback.findViewById(R.id.feedback_et_message)).setText(text);
        feedback.findViewById(R.id.feedback_btn_submit).performClick();
    }

    /** Three stars and the rating dialog's button open the feedback screen, whose FAQ link opens the FAQ page; an issue
     * sent there reaches reports.example and leads the history. */
    @Test
    public void anIssueSentFromTheRatingDialogReachesTheServerAndTheHistory() throws Exception {
        SettingsActivity settings = SettingsTest.openSettings(LauncherTest.startLauncher());
        SettingsTest.click(SettingsTest.page(settings), "pref_rate");
        View dialog = ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(R.id.rate_bg);
        ((RatingBar) dialog.findViewById(R.id.rate_bar)).getChildAt(2).performClick();
        dialog.findViewById(R.id.rate_submit).performClick();
        // The rating dialog starts the feedback screen from the settings activity, so its intent
        // is taken from the settings shadow and reused to build the screen with the same extras.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        MainActivity feedback = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        feedback.findViewById(R.id.faq).performClick();
        assertEquals(com.example.feedback_client.FeedbackFAQActivity.class.getName(),
                shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        send(feedback, "Dock icons overlap");
        // Sending completes off the main thread, so this polls until the history gains its first
        // entry.
        SearchTest.waitFor(() -> !feedback.feedbackList.isEmpty());
        assertEquals("Dock icons overlap", feedback.feedbackList.get(0).content);
        List<String> posted = storeserver.StoreServer.start().posted("reports.example/submit.php");
        // The newest post to the submit URL is the one just sent. Its body is URL-encoded, so it
        // is decoded before the JSON fragments are searched.
        String sent = URLDecoder.decode(posted.get(posted.size() - 1), "UTF-8");
        // The decoded body is the failure message, so a failed check prints what was actually
        // sent.
        assertTrue(sent, sent.contains("\"feedback_type\":\"issue\"") && sent.contains("Dock icons overlap"));
        // A successful send leaves the draft cache as "" rather than removing it, so the lookup
        // returns "" and not the null default.
        assertEquals("", feedback.getSharedPreferences("cache", Context.MODE_PRIVATE).getString("content_cache", null));
    }

    /** With no network the text is kept as a draft, which the next feedback screen shows again. */
    @Test
    public void withNoNetworkTheTextIsKeptAsADraft() {
        // The monitor is a static field shared by every test, so the old one is kept here for the
        // finally block.
        util.ConnectivityMonitor before = AnalyticsLogger.connectivityMonitor;
        // This subclass's start does nothing, and connected is then forced to false by hand.
        AnalyticsLogger.connectivityMonitor = new util.ConnectivityMonitor() {
            @Override
            public void start(Context context) {
            }
        };
        AnalyticsLogger.connectivityMonitor.connected = false;
        try {
            MainActivity feedback = Robolectric.buildActivity(MainActivity.class).setup().get();
            send(feedback, "Add a weather card");
            assertTrue(feedback.feedbackList.isEmpty());
            // A second, fresh activity shows the text, so the draft was stored and not merely left
            // in the first view.
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals("Add a weather card", ((TextView) again.findViewById(R.id.feedback_et_message)).getText().toString());
        } finally {
            AnalyticsLogger.connectivityMonitor = before;
        }
    }

    /** Bound by the feedback screen, the reply service's heartbeat brings the replies of reports.example to the
     * screen's history, each once however often it asks. */
    @Test
    public void theReplyServiceBringsEachReplyToTheHistoryOnce() throws Exception {
        storeserver.StoreServer server = storeserver.StoreServer.start();
        MainActivity feedback = Robolectric.buildActivity(MainActivity.class).setup().get();
        GetFeedBackService service = Robolectric.buildService(GetFeedBackService.class).create().get();
        // Shortens the heartbeat to 300 ms so that several polls fit inside the wait below.
        service.intervalMillis = 300;
        // Calls onBind directly. The intent names the feedback screen's context, as a bind from
        // that screen would.
        service.onBind(new Intent(feedback, GetFeedBackService.class));
        SearchTest.waitFor(() -> !feedback.feedbackList.isEmpty());
        // asked counts the reply polls made once the first reply has arrived. Waiting for three
        // more proves the service kept polling, so the single entry checked below shows the same
        // reply is not added again.
        int asked = server.posted("reports.example/reply.php").size();
        SearchTest.waitFor(() -> server.posted("reports.example/reply.php").size() >= asked + 3);
        service.onUnbind(null);
        assertEquals(1, feedback.feedbackList.size());
        assertEquals("Thanks, it is fixed in the next version", feedback.feedbackList.get(0).content);
    }

    /** Started on its own, the reply service merges the replies into CHATDATA.txt and stops. */
    @Test
    public void theReplyServiceOnItsOwnMergesTheRepliesIntoItsFile() throws Exception {
        storeserver.StoreServer.start();
        MainActivity feedback = Robolectric.buildActivity(MainActivity.class).setup().get();
        GetFeedBackService service = Robolectric.buildService(GetFeedBackService.class).create().get();
        // flags 0 and startId 1, as for a first plain start.
        service.onStartCommand(new Intent(feedback, GetFeedBackService.class), 0, 1);
        // Stopping itself comes after the merge here, so the file can be read once this returns.
        SearchTest.waitFor(() -> shadowOf(service).isStoppedBySelf());
        // The file is looked up in the data folder named after the feedback screen's product name.
        String history = FeedbackUtils.readFile(FeedbackUtils.getDataPath(service, MainActivity.productName), "CHATDATA.txt");
        assertTrue(history, history.contains("Thanks, it is fixed in the next version"));
    }
}
