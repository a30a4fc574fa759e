package com.pelridor.xchat_framework.http_image.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawable that recycles its bitmap once no RecycleImageView shows it any more.
 */
public class RecycleBitmapDrawable extends BitmapDrawable {
    private int displayCount;
    private boolean hasBeenDisplayed;

    public RecycleBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /**
     * Called with true each time a view starts showing the drawable and with false when one
     * stops.
     */
    public synchronized void setIsDisplayed(boolean isDisplayed) {
        if (isDisplayed) {
            displayCount++;
            hasBeenDisplayed = true;
        } else {
            displayCount--;
        }
        if (displayCount <= 0 && hasBeenDisplayed) {
            Bitmap bitmap = getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
