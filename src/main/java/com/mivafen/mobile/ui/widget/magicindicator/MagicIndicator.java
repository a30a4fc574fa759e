package com.mivafen.mobile.ui.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;

/** The tab indicator the app's layouts use: MagicIndicator's view under the app's own name. */
public class MagicIndicator extends net.lucode.hackware.magicindicator.MagicIndicator {

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
