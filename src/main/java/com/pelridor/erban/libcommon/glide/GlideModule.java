package com.pelridor.erban.libcommon.glide;

import android.content.Context;

import c4.f_2;
import c4.h_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.request.RequestOptions;

import e4.g_2;

import java.io.InputStream;

/**
 * Sizing here is based on the VM heap limit. With a 256 MB limit, the budget is 32 MB.
 */
public class GlideModule extends n4.a_2 {

    @Override
    public void b(Context context, GlideBuilder builder) {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // One eighth of the heap limit.
        int memoryCacheSize = maxMemory / 8;
        builder.f(new h_2((long) memoryCacheSize));
        // 1 GB disk cache
        builder.e(new f_2(context, 1073741824L));
        // RGB_565 uses 2 bytes per pixel instead of 4 and keeps no alpha.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        builder.setBitmapPool(new LruBitmapPool((long) memoryCacheSize));
    }

    @Override
    public void a(Context context, Glide glide, Registry registry) {
        // The no-arg factory shares one lazily created OkHttpClient.
        registry.r(g_2.class, InputStream.class, new OkHttpModelLoader.Factory());
    }

    @Override
    public boolean c() {
        return false;
    }

}
