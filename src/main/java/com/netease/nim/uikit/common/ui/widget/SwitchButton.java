package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An on/off toggle of a profile setting row (the served kyleduo switch).
 */
public class SwitchButton extends com.kyleduo.switchbutton.SwitchButton {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
