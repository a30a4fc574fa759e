/*
 * Builds the empty status view from arguments stored by newInstance: an optional image resource, a
 * message and a retry flag. onCreateView reads them into the column from AbsStatusFragment, and
 * when the flag holds, a tap anywhere on the column calls the load listener.
 */
package com.pelridor.erban.libcommon.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty status: an optional image and the message. With retry on, a tap runs the load listener.
 */
public class NoDataFragment extends AbsStatusFragment {
    private static final String IMAGE = "image";
    private static final String MESSAGE = "message";
    private static final String RETRY = "retry";

    public static NoDataFragment newInstance(int imageRes, CharSequence message) {
        return newInstance(imageRes, message, true);
    }

    public static NoDataFragment newInstance(int imageRes, CharSequence message, boolean showRetry) {
        NoDataFragment fragment = new NoDataFragment();
        Bundle args = new Bundle();
        args.putInt(IMAGE, imageRes);
        args.putCharSequence(MESSAGE, message);
        args.putBoolean(RETRY, showRetry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the empty Bundle gives no image, a null message and retry on, through
        // the default passed to getBoolean.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout column = createColumn(inflater.getContext());
        int imageRes = args.getInt(IMAGE);
        // 0 means no image resource, so nothing is added above the message.
        if (imageRes != 0) {
            ImageView image = new ImageView(inflater.getContext());
            image.setImageResource(imageRes);
            column.addView(image);
        }
        TextView text = new TextView(inflater.getContext());
        text.setText(args.getCharSequence(MESSAGE));
        column.addView(text);
        // With retry off no click listener is set, but the column stays clickable from
        // createColumn and so still takes the touch.
        if (args.getBoolean(RETRY, true)) {
            column.setOnClickListener(v -> {
                if (loadListener != null) {
                    loadListener.onClick(v);
                }
            });
        }
        return column;
    }
}
