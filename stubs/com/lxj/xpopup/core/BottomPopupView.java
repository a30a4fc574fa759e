// Stand-in for XPopup 2.x (not served): a popup whose layout (getImplLayoutId) spans the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
        popupInfo.popupWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void initPopupContent() {
        addInnerContent(Gravity.BOTTOM);
    }
}
