/*
 * Network error status view: one text line in the opaque column from AbsStatusFragment, and the
 * whole column is the tap target.
 */
package com.pelridor.erban.libcommon.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivafen.mobile.R;

/**
 * Network error status: the error text; a tap runs the load listener to try again.
 */
public class NetworkErrorFragment extends AbsStatusFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = createColumn(inflater.getContext());
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.network_error_please_change_net);
        column.addView(text);
        // The listener is read at tap time, so one set after the view is made still takes effect;
        // without one a tap does nothing.
        column.setOnClickListener(v -> {
            if (loadListener != null) {
                loadListener.onClick(v);
            }
        });
        return column;
    }
}
