/*
 * Builds a Retrofit instance on top of a configured OkHttpClient for the app's network calls. The
 * private constructor sets timeouts, chains the print, request-header, parameter, host-fallback
 * and logging interceptors in that order, applies optional TLS settings, and then creates Retrofit
 * with a Gson converter and RxJava2 call adapters. Callers configure the nested Builder, call
 * build(), which returns nothing, and then read the result through getClient(); calling
 * getClient() first returns null. Log detail depends on the debug flags read at construction time.
 */
package http;


import com.pelridor.erban.libcommon.net.rxnet.interceptor.HostFallbackInterceptor;
import com.pelridor.erban.libcommon.net.rxnet.interceptor.HttpLoggingInterceptor;
import com.pelridor.erban.libcommon.net.rxnet.interceptor.HttpPrintInterceptor;
import com.pelridor.erban.libcommon.net.rxnet.interceptor.ParamsInterceptor;
import com.pelridor.erban.libcommon.net.rxnet.interceptor.RequestInterceptor;
import com.pelridor.xchat_framework.im.ping.HttpsUtils;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.json.JsonParser;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.HostnameVerifier;

import config.DebugConfig;
import okhttp3.OkHttpClient;
import provider.HttpParamProvider;
import provider.RequestProvider;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class HttpClient {

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Created once in the constructor; every caller shares the same configured client and
     * converters.
     */
    private final Retrofit retrofit;

    /**
     * Each timeout is in seconds, and any value of zero or below becomes 20; for example,
     * connectTimeout 0 gives a 20-second connect timeout.
     */
    private HttpClient(String baseUrl, int connectTimeout, int readTimeout, int writeTimeout,
                       RequestProvider requestProvider,
                       HttpParamProvider httpParamProvider,
                       HttpsUtils.SSLParams sslParams, HostnameVerifier hostnameVerifier) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(connectTimeout > 0 ? connectTimeout : 20, TimeUnit.SECONDS)
                .readTimeout(readTimeout > 0 ? readTimeout : 20, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout > 0 ? writeTimeout : 20, TimeUnit.SECONDS);
        // First, so the HTTP log records the request before its params are encrypted and the
        // response after it is decrypted
        builder.addInterceptor(new HttpPrintInterceptor());
        // 设置请求头
        builder.addInterceptor(new RequestInterceptor(requestProvider));
        // 参数 拦截器
        builder.addInterceptor(new ParamsInterceptor(httpParamProvider));
        // 设置baseUrl优先级拦截器
        builder.addInterceptor(new HostFallbackInterceptor());
        // 日志拦截
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor("OkHttpManager");
        httpLoggingInterceptor.setColorLevel(Level.SEVERE);//log颜色级别，决定了log在控制台显示的颜色
        // OkHttp runs application interceptors in the order they are added, so this logger sees
        // the request after the header, parameter and host interceptors have changed it.
        builder.addInterceptor(httpLoggingInterceptor);
        //log打印级别，决定了log显示的详细程度
        if (DebugConfig.debug | BasicConfig.isDebug) {
            // The print level is set after the interceptor is added; this still takes effect
            // because the builder holds the same interceptor object.
            httpLoggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            httpLoggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        }
        // https证书
        if (sslParams != null) {
            // Without certificates, OkHttp keeps its default socket factory and trust manager.
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        }
        // A null verifier leaves OkHttp's default hostname verification in place.
        if (hostnameVerifier != null) {
            builder.hostnameVerifier(hostnameVerifier);
        }

        OkHttpClient okHttpClient = builder.build();
        // Retrofit.Builder rejects a null or malformed base URL, so setBaseUrl must be called
        // before build().
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(JsonParser.GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * Collects settings for HttpClient; no setter exists for the three timeouts, so they stay 0
     * and the constructor turns each into 20 seconds.
     */
    public static final class Builder {

        private String baseUrl;
        private int connectTimeout;
        private int readTimeout;
        private int writeTimeout;
        private HttpParamProvider paramsProvider;
        private HttpsUtils.SSLParams sslParams;
        private HostnameVerifier hostnameVerifier;

        private HttpClient client;

        /**
         * Stores the new client instead of returning it, and passes null as the request provider
         * to the header interceptor.
         */
        public void build() {
            client = new HttpClient(baseUrl, connectTimeout, readTimeout, writeTimeout, null, paramsProvider, sslParams, hostnameVerifier);
        }

        /**
         * 证书
         */
        public Builder setCertificates(InputStream... certificates) {
            // Converts the given certificate streams into SSL parameters now; they are applied
            // only when build() runs.
            sslParams = HttpsUtils.getSslSocketFactory(null, null, certificates);
            return this;
        }

        /**
         * Returns null until build() has been called, and the same instance on every call after
         * that.
         */
        public HttpClient getClient() {
            return client;
        }

        public Builder setHostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setParamsProvider(HttpParamProvider httpParamProvider) {
            this.paramsProvider = httpParamProvider;
            return this;
        }
    }
}
