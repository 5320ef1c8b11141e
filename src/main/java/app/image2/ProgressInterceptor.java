package app.image2;

import b7.a0_2;
import b7.j0_2;
import b7.l0_2;
import b7.m0_2;
import b7.p0;
import b7.z_2;

import com.welrovan.auto.wallpaper.util.ProgressListener;

import f7.h_2;

public final class ProgressInterceptor implements a0_2 {
    @Override
    public final m0_2 intercept(z_2 chain) {
        // Only works with the h_2 chain. Any other chain type throws ClassCastException.
        h_2 realInterceptorChain = (h_2) chain;
        e7.c_2 exchange = realInterceptorChain.d;
        e7.g_2 transmitter = realInterceptorChain.b;
        j0_2 the_request = realInterceptorChain.f;
        // Proceeds with the unchanged request first, then wraps the body of the response.
        m0_2 originalResponse = realInterceptorChain.a(the_request, transmitter, realInterceptorChain.c, exchange);
        final String url = the_request.a.i;
        ProgressListener listener = AppGlobals.listenerRegistry;
        p0 body = originalResponse.g;
        l0_2 newBuilder = new l0_2(originalResponse);
        // All responses report through the one shared listener and are told apart by url.
        newBuilder.g = new ProgressResponseBody(url, listener, body);
        return newBuilder.a();
    }
}
