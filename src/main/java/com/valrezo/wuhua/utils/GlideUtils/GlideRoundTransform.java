/*
 * A Glide bitmap transformation that rounds image corners by a radius of 4 dp converted to pixels.
 * The radius enters the disk cache key, equals and hashCode, so transforms with different radii
 * are cached and compared separately.
 */
package com.valrezo.wuhua.utils.GlideUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

// 圆角
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.valrezo.wuhua.utils.GlideUtils.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context) {
        // Density times 4, cut to int: density 2.75 gives 11 px, and 1.5 gives 6.
        radius = (int) (context.getResources().getDisplayMetrics().density * 4);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested outWidth and outHeight are not used; only the corners of the given bitmap
        // change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
