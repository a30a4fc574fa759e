package com.pelridor.erban.libcommon.glide;

import app.image.l_2;

import e4.g_2;
import e4.n;
import e4.o_2;
import e4.r_2;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpModelLoader implements n<g_2, InputStream> {
    private final Call.Factory callFactory;

    @Override
    public n.a_2<InputStream> buildLoadData(g_2 model, int width, int height, a4.e_2 options) {
        return new n.a_2<>(model, new l_2(callFactory, model));
    }

    @Override
    public boolean handles(g_2 model) {
        // Every model is accepted, with no filtering by scheme or type.
        return true;
    }

    public static class Factory implements o_2<g_2, InputStream> {
        private static volatile Call.Factory defaultCallFactory;

        @Override
        public void teardown() {

        }

        private final Call.Factory callFactory;


        public Factory() {
            this(getDefaultCallFactory());
        }

        /**
         * Double-checked locking creates only one OkHttpClient, even when the first calls race.
         */
        private static Call.Factory getDefaultCallFactory() {
            // The field is volatile so other threads never see a half-built client.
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
        public n<g_2, InputStream> build(r_2 multiFactory) {
            // Every loader built here shares this factory's call factory.
            return new OkHttpModelLoader(callFactory);
        }
    }

    public OkHttpModelLoader(Call.Factory client) {
        this.callFactory = client;
    }

}
