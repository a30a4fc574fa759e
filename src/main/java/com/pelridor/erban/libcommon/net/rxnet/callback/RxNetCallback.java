/*
 * Adapts a Retrofit Callback to a ResultListener, forwarding each response or failure along with
 * whichever callback the chosen constructor stored. The callback the other constructor would set
 * stays null, so the listener must handle both shapes.
 */
package com.pelridor.erban.libcommon.net.rxnet.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RxNetCallback<T> implements Callback<T> {

    private final ResultListener<T> delegate;
    private ResponseCallback<T> interceptor;
    private RequestCallback<T> selfListener;

    public RxNetCallback(ResponseCallback<T> interceptor, ResultListener<T> delegate) {
        this.interceptor = interceptor;
        this.delegate = delegate;
    }

    public RxNetCallback(RequestCallback<T> requestCallback, ResultListener<T> delegate) {
        this.selfListener = requestCallback;
        this.delegate = delegate;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // With a null delegate, results are silently dropped.
        if (delegate != null) {
            delegate.onFailure(call, t, selfListener, interceptor);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (delegate != null) {
            delegate.onResponse(call, response, selfListener, interceptor);
        }
    }

    public interface ResultListener<T> {

        /**
         * Either requestCallback or callback may be null, depending on which RxNetCallback
         * constructor was used.
         */
        void onResponse(Call<T> call, Response<T> response, RequestCallback<T> requestCallback, ResponseCallback<T> callback);

        void onFailure(Call<T> call, Throwable t, RequestCallback<T> requestCallback, ResponseCallback<T> callback);
    }
}
