/*
 * Provides a Glide transformation that returns each resource unchanged. One shared instance serves
 * every type T through an unchecked cast, and since it adds nothing to the disk cache key,
 * applying it leaves cached entries keyed as if no transformation were used.
 */
package glide.decode;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

public final class IdentityTransformation<T> implements Transformation<T> {
    private static final Transformation<?> instance = new IdentityTransformation<>();

    @SuppressWarnings("unchecked") // Safe because instance does not use the generic type.
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) instance;
    }

    private IdentityTransformation() {
    }

    @NonNull
    @Override
    public Resource<T> transform(
            @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
