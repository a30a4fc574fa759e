/*
 * Configures Glide for the app when Glide's annotation processor picks up this module. It sizes
 * the memory cache and bitmap pool from the heap limit, sets a disk cache and a lower-memory
 * default decode format, and routes URL loading through OkHttp.
 */
package com.pelridor.erban.libcommon.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

@com.bumptech.glide.annotation.GlideModule
public class GlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // An eighth of the heap limit: for example, a 256 MB heap gives 32 MB, and the bitmap pool
        // below reuses the same size.
        int memoryCacheSize = maxMemory / 8;
        builder.setMemoryCache(new LruResourceCache((long) memoryCacheSize));
        // 1 GB disk cache
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1073741824L));
        // RGB_565 uses 2 bytes per pixel and has no alpha channel.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        builder.setBitmapPool(new LruBitmapPool((long) memoryCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpModelLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide skips looking for modules declared in the manifest.
        return false;
    }

}
