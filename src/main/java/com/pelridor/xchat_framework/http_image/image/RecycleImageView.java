/*
 * Flags drawables as displayed or no longer displayed as they enter and leave this image view, so
 * RecycleBitmapDrawable instances can track whether a view still shows them. setImageDrawable
 * flags the new drawable and then the old one. Detaching from the window goes through
 * setImageDrawable(null), so the last drawable shown is flagged as hidden.
 */
package com.pelridor.xchat_framework.http_image.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可以提供自动回收Bitmap的ImageView
 */
public class RecycleImageView extends AppCompatImageView {
    public RecycleImageView(Context context) {
        super(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 通知drawable有无显示状态的变化，为自动释放做准备 */
    private static void notifyDrawable(Drawable drawable, final boolean isDisplayed) {
        // Only RecycleBitmapDrawable carries the flag. Layers are walked recursively so nested
        // LayerDrawables are reached, and any other type, including null, is ignored.
        if (drawable instanceof RecycleBitmapDrawable) {
            ((RecycleBitmapDrawable) drawable).setIsDisplayed(isDisplayed);
        } else if (drawable instanceof LayerDrawable) {
            // 处理 LayerDrawable，逐层通知显示状态
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int n = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < n; i++) {
                notifyDrawable(layerDrawable.getDrawable(i), isDisplayed);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // view被detach时传入 null，使原来的 drawable 被标记为不再显示
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Read before the superclass replaces it, since afterwards getDrawable returns the new
        // drawable.
        Drawable old = getDrawable();

        // 先设置新的 drawable 并标记为显示，再把原来的 drawable 标记为不再显示
        super.setImageDrawable(drawable);
        notifyDrawable(drawable, true);

        notifyDrawable(old, false);
    }
}
