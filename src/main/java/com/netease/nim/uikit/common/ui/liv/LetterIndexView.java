package com.netease.nim.uikit.common.ui.liv;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * The A-Z index bar beside a contact list.
 */
public class LetterIndexView extends View {

    public LetterIndexView(Context context) {
        super(context);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
