/*
 * ListView subclass that only forwards its two constructors, so it can be built in code or
 * inflated from XML exactly like a plain ListView.
 */
package com.netease.nim.uikit.common.ui.popupmenu;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ListView;

/**
 * The item list of a popup menu.
 */
public class PopupMenuListView extends ListView {

    public PopupMenuListView(Context context) {
        super(context);
    }

    public PopupMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
