package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * The emoji and sticker panel under the chat input.
 */
public class EmoticonPickerView extends LinearLayout {

    public EmoticonPickerView(Context context) {
        super(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
