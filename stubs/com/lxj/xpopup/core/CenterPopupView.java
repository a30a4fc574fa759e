// Stand-in for XPopup 2.x (not served): a popup whose layout (getImplLayoutId) sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;


import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {

    protected View contentView;

    public CenterPopupView(Context context) {
        super(context);
    }

    /** At most 86% of the window width unless popupInfo.maxWidth is set. */
    @Override
    protected int getMaxWidth() {
        return popupInfo.maxWidth == 0 ? (int) (XPopupUtils.getWindowWidth(getContext()) * 0.86f) : popupInfo.maxWidth;
    }

    @Override
    protected void initPopupContent() {
        contentView = addInnerContent(Gravity.CENTER);
    }
}
