/*
 * Image view subclass whose two constructors only forward the context and attributes to
 * MultiTouchZoomableImageView; it adds no behaviour of its own.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picture of the crop screen.
 */
public class CropImageView extends MultiTouchZoomableImageView {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
