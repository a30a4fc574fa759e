// Stand-in for BackgroundLibrary (not served): a AppCompatEditText that draws the background its bl_* attributes describe.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BLEditText extends AppCompatEditText {

    public BLEditText(Context context) {
        super(context);
    }

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        BLAttributes.apply(this, attrs);
    }

    public BLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BLAttributes.apply(this, attrs);
    }
}
