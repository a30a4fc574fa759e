/*
 * AppCompatImageView subclass with only the code and XML-inflation constructors, both forwarding
 * to the parent unchanged; CropImageView extends it, so anything added here also reaches the crop
 * view.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of the picture preview screens.
 */
public class MultiTouchZoomableImageView extends AppCompatImageView {

    public MultiTouchZoomableImageView(Context context) {
        super(context);
    }

    public MultiTouchZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
