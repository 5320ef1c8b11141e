/*
 * OkHttp interceptor that lets the request proceed unchanged, then swaps the response body for a
 * ProgressResponseBody tagged with the request URL and the shared listener from AppGlobals, so
 * reading the body reports download progress.
 */
package app.image2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.RealInterceptorChain;

import com.welrovan.auto.wallpaper.util.ProgressListener;

import java.io.IOException;

public final class ProgressInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        // Only works with the RealInterceptorChain. Any other chain type throws ClassCastException.
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        RealConnection exchange = (RealConnection) realInterceptorChain.connection();
        StreamAllocation transmitter = realInterceptorChain.streamAllocation();
        Request the_request = realInterceptorChain.request();
        // Passes the chain's own stream allocation, HTTP stream and connection back in, so the
        // call continues on the same transport state.
        Response originalResponse = realInterceptorChain.proceed(the_request, transmitter, realInterceptorChain.httpStream(), exchange);
        final String url = the_request.url().toString();
        ProgressListener listener = AppGlobals.listenerRegistry;
        ResponseBody body = originalResponse.body();
        // newBuilder keeps the original status and headers; only the body is replaced.
        Response.Builder newBuilder = originalResponse.newBuilder();
        newBuilder.body(new ProgressResponseBody(url, listener, body));
        return newBuilder.build();
    }
}
