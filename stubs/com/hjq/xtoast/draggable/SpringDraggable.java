// Stand-in for XToast 8.x (not served): dragging that snaps the window to the nearer side of the screen when released.
package com.hjq.xtoast.draggable;

import android.view.View;
import android.view.WindowManager;

public class SpringDraggable extends BaseDraggable {

    @Override
    protected void onDragEnd(View view) {
        WindowManager.LayoutParams params = getXToast().getWindowParams();
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        params.x = params.x + view.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - view.getWidth();
        getXToast().update();
    }
}
