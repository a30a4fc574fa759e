package com.pelridor.xchat_core.rxnet;

import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.mvi.api.ServerApi;

import http.HttpClient;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Retrofit factory for the backend under UriProvider.JAVA_WEB_URL. The client carries the common
 * interceptors of HttpClient (params encryption and sign, host fallback, logging); it is built
 * again when the base URL was changed since (UriProvider.init, debug host switch).
 */
public class RxNet {

    private static volatile RxNet instance;

    private final String baseUrl;
    private final Retrofit retrofit;
    private ServerApi serverApi;

    private RxNet(String baseUrl) {
        this.baseUrl = baseUrl;
        HttpClient.Builder builder = new HttpClient.Builder().setBaseUrl(baseUrl);
        builder.build();
        retrofit = builder.getClient().getRetrofit();
    }

    public static RxNet get() {
        String baseUrl = UriProvider.JAVA_WEB_URL;
        RxNet current = instance;
        if (current == null || !current.baseUrl.equals(baseUrl)) {
            synchronized (RxNet.class) {
                current = instance;
                if (current == null || !current.baseUrl.equals(baseUrl)) {
                    current = new RxNet(baseUrl);
                    instance = current;
                }
            }
        }
        return current;
    }

    public static <T> T create(Class<T> service) {
        return get().retrofit.create(service);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * The OkHttp client behind the Retrofit instance, shared by OkHttpManager.
     */
    public OkHttpClient getOkHttpClient() {
        return (OkHttpClient) retrofit.callFactory();
    }

    public synchronized ServerApi getServerApi() {
        if (serverApi == null) {
            serverApi = retrofit.create(ServerApi.class);
        }
        return serverApi;
    }
}
