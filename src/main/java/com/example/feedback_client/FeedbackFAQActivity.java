package com.example.feedback_client;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import feedback.FeedbackFAQWebViewClient;

/**
 * The feedback screen's FAQ page (its FAQ link, feedback.FaqClickListener kind 0): the FAQ web page
 * in a WebView whose client (FeedbackFAQWebViewClient) shows loadingDialog while it loads and tries
 * the cache when the network fails.
 */
public class FeedbackFAQActivity extends AppCompatActivity {
    static final String FAQ_URL = "https://reports.example/faq.html";

    public ProgressDialog loadingDialog;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // The client is set before loading, so the first load already shows loadingDialog and has
        // the cache fallback.
        webView.setWebViewClient(new FeedbackFAQWebViewClient(this));
        webView.loadUrl(FAQ_URL);
    }

    @Override
    protected void onDestroy() {
        // The dialog may never have been made; dismissing it here keeps it from outliving the
        // activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
