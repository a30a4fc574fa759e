/*
 * Lets Glide fetch GlideUrl images over OkHttp. The factory, registered by GlideModule, hands each
 * loader it builds a Call.Factory, and every load request becomes an OkHttpStreamFetcher that
 * streams the response body. Factories made with the no-argument constructor all share one lazily
 * created OkHttpClient.
 */
package com.pelridor.erban.libcommon.glide;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpModelLoader implements ModelLoader<GlideUrl, InputStream> {
    private final Call.Factory callFactory;

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The URL itself serves as the cache key, so identical URLs share cached results.
        return new ModelLoader.LoadData<>(model, new OkHttpStreamFetcher(callFactory, model));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Accepts every GlideUrl without inspecting it.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Volatile so that the double-checked lazy initialisation below publishes a fully
         * constructed client to other threads.
         */
        private static volatile Call.Factory defaultCallFactory;

        @Override
        public void teardown() {

        }

        private final Call.Factory callFactory;


        public Factory() {
            this(getDefaultCallFactory());
        }

        /**
         * Creates the client at most once: the second null check inside the lock stops two threads
         * that both saw null from each building one.
         */
        private static Call.Factory getDefaultCallFactory() {
            if (defaultCallFactory == null) {
                synchronized (OkHttpModelLoader.Factory.class) {
                    if (defaultCallFactory == null) {
                        defaultCallFactory = new OkHttpClient();
                    }
                }
            }
            return defaultCallFactory;
        }

        /**
         * Creates a factory whose loaders use the given {@link Call.Factory}
         * to make remote requests.
         */
        public Factory(Call.Factory client) {
            this.callFactory = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpModelLoader(callFactory);
        }
    }

    public OkHttpModelLoader(Call.Factory client) {
        this.callFactory = client;
    }

}
