/*
 * Runnable that makes one request to a URL built by ServerURL.getRequestURL from the stored url,
 * hit flag and request type, and reads the response with HttpFunctions.getStringFromURL. The
 * outcome is logged under the NETWORK tag: success at level 1, and any Throwable at level 0
 * together with its stack trace.
 */
package app.tasks;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;
import com.ironsource.mediationsdk.server.HttpFunctions;
import com.ironsource.mediationsdk.server.ServerURL;

import org.json.JSONObject;

public final class UrlRequestTask implements Runnable {
    public final String requestUrl;
    public final boolean hit;
    public final int requestType;

    public UrlRequestTask(int requestType, String requestUrl, boolean hit) {
        this.requestUrl = requestUrl;
        this.hit = hit;
        this.requestType = requestType;
    }

    @Override
    public void run() {
        final String reqUrl = requestUrl;
        final boolean isHit = hit;
        try {
            String jsonStr = HttpFunctions.getStringFromURL(
                    ServerURL.getRequestURL(reqUrl, isHit, requestType));
            // the response is only checked for being valid JSON
            new JSONObject(jsonStr);
            IronSourceLoggerManager.getLogger().log(
                    IronSourceLogger.IronSourceTag.NETWORK,
                    "callRequestURL(reqUrl:" + reqUrl + ", hit:" + isHit + ")", 1);
        } catch (Throwable t) {
            StringBuilder sb = new StringBuilder("callRequestURL(reqUrl:");
            // For example, a null requestUrl with hit false gives "callRequestURL(reqUrl:null,
            // hit:false)", followed by ", e:" and the stack trace.
            sb.append(reqUrl != null ? reqUrl : "null");
            sb.append(", hit:").append(isHit).append(")");
            IronSourceLoggerManager.getLogger().log(
                    IronSourceLogger.IronSourceTag.NETWORK,
                    sb.toString() + ", e:" + Log.getStackTraceString(t), 0);
        }
    }
}
