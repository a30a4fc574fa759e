/*
 * Passes each request down the OkHttp chain as an unchanged copy; the constructor's provider
 * argument is neither stored nor used.
 */
package com.pelridor.erban.libcommon.net.rxnet.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    public RequestInterceptor(provider.RequestProvider build) {

    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().build());
    }
}
