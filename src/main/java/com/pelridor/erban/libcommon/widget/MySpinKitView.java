/*
 * Progress bar usable from code or layout XML: each constructor passes its arguments to
 * ProgressBar and then turns on indeterminate mode, overriding whatever the XML attributes set.
 */
package com.pelridor.erban.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's loading spinner: an indeterminate progress indicator.
 */
public class MySpinKitView extends ProgressBar {

    public MySpinKitView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public MySpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public MySpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
