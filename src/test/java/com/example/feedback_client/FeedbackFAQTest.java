package com.example.feedback_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import feedback.FeedbackFAQWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFAQTest {

    /** A network load shows the loading dialog; a failed one is tried again from the cache, without the dialog, once. */
    @Test
    public void theFaqPageLoadsWithTheDialogAndFallsBackToTheCacheOnce() {
        FeedbackFAQActivity faq = Robolectric.buildActivity(FeedbackFAQActivity.class).setup().get();
        WebView web = faq.webView;
        // Must run before the error, which is expected to change the mode.
        web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // a device's default, which Robolectric's settings lack
        assertEquals(FeedbackFAQActivity.FAQ_URL, shadowOf(web).getLastLoadedUrl());
        FeedbackFAQWebViewClient client = (FeedbackFAQWebViewClient) shadowOf(web).getWebViewClient();

        // The client is driven by hand; Robolectric's WebView loads nothing on its own.
        client.onPageStarted(web, FeedbackFAQActivity.FAQ_URL, null);
        assertTrue(faq.loadingDialog.isShowing());
        client.onPageFinished(web, FeedbackFAQActivity.FAQ_URL);
        assertFalse(faq.loadingDialog.isShowing());

        client.onPageStarted(web, FeedbackFAQActivity.FAQ_URL, null);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP.
        client.onReceivedError(web, -2, "host lookup", FeedbackFAQActivity.FAQ_URL);
        assertFalse(faq.loadingDialog.isShowing());
        // The retry reads from the cache and falls back to the network only where nothing is
        // cached.
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web.getSettings().getCacheMode());
        assertEquals(FeedbackFAQActivity.FAQ_URL, shadowOf(web).getLastLoadedUrl());

        // The cached try shows no dialog and, failing too, is not tried again.
        web.loadUrl("about:blank");
        client.onPageStarted(web, FeedbackFAQActivity.FAQ_URL, null);
        assertFalse(faq.loadingDialog.isShowing());
        client.onReceivedError(web, -2, "host lookup", FeedbackFAQActivity.FAQ_URL);
        // The last URL stays about:blank, showing that the second failure loaded nothing.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }
}
