package feedback;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.feedback_client.FeedbackFAQActivity;

/**
 * Shows a progress dialog while the FAQ page loads and falls back to the web cache on errors. The
 * dialog is stored on the activity, created on the first page start and reused after that. It is
 * shown only while the cache mode is -1 (LOAD_DEFAULT), and it is dismissed when the page finishes
 * or an error arrives.
 */
public final class FeedbackFAQWebViewClient extends WebViewClient {
    public final FeedbackFAQActivity activity;

    public FeedbackFAQWebViewClient(FeedbackFAQActivity feedbackFAQActivity) {
        this.activity = feedbackFAQActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        FeedbackFAQActivity feedbackFAQActivity = this.activity;
        Dialog dialog = feedbackFAQActivity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            feedbackFAQActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // Once an error has switched the mode to 1 (LOAD_CACHE_ELSE_NETWORK), later page starts
        // show no dialog. Because the mode is then no longer -1, the cache retry in
        // onReceivedError also happens at most once.
        if (webView.getSettings().getCacheMode() == -1) {
            FeedbackFAQActivity feedbackFAQActivity = this.activity;
            if (feedbackFAQActivity.loadingDialog == null) {
                feedbackFAQActivity.loadingDialog = new ProgressDialog(feedbackFAQActivity);
                // Style 0 is the spinner style.
                feedbackFAQActivity.loadingDialog.setProgressStyle(0);
                feedbackFAQActivity.loadingDialog.setMessage("loading…");
                feedbackFAQActivity.loadingDialog.setCancelable(true);
            }
            feedbackFAQActivity.loadingDialog.show();
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        // On a network error, retry the page from the cache.
        if (webView.getSettings().getCacheMode() == -1) {
            webView.getSettings().setCacheMode(1);
            // In this callback, str2 is the URL that failed, so the same page is reloaded from the
            // cache.
            webView.loadUrl(str2);
        }
        FeedbackFAQActivity feedbackFAQActivity = this.activity;
        Dialog dialog = feedbackFAQActivity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            feedbackFAQActivity.loadingDialog.dismiss();
        }
    }
}
