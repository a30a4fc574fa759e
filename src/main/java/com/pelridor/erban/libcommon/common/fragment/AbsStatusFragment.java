package com.pelridor.erban.libcommon.common.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * Base of the status fragments shown in a screen's status layout; the load listener is the
 * screen's retry action.
 */
public abstract class AbsStatusFragment extends Fragment {
    protected View.OnClickListener loadListener;

    public void setLoadListener(View.OnClickListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * A full-size, opaque column with its children centered, so the status covers the content.
     */
    protected LinearLayout createColumn(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        column.setBackgroundColor(0xFFFFFFFF);
        column.setClickable(true);
        return column;
    }
}
