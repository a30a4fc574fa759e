/*
 * Builds the loading status view from fragment arguments: newInstance stores an image resource, a
 * text resource and a rotation duration in a Bundle, and onCreateView reads them back into the
 * centered column from AbsStatusFragment. A non-zero image spins endlessly about its center;
 * otherwise a ProgressBar stands in.
 */
package com.pelridor.erban.libcommon.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading status: a spinner, or the given image turning once per duration, with an optional
 * text. Zero arguments mean the defaults.
 */
public class LoadingFragment extends AbsStatusFragment {
    /**
     * Bundle keys shared by newInstance and onCreateView; a key changed on one side alone reads
     * back as 0, the default.
     */
    private static final String IMAGE = "image";
    private static final String TEXT = "text";
    private static final String DURATION = "duration";
    /**
     * Milliseconds per turn when the stored duration is 0 or negative.
     */
    private static final int DEFAULT_DURATION = 1000;

    public static LoadingFragment newInstance() {
        return newInstance(0, 0, 0);
    }

    public static LoadingFragment newInstance(int imageRes, int textRes) {
        return newInstance(imageRes, textRes, 0);
    }

    public static LoadingFragment newInstance(int imageRes, int textRes, int duration) {
        LoadingFragment fragment = new LoadingFragment();
        Bundle args = new Bundle();
        args.putInt(IMAGE, imageRes);
        args.putInt(TEXT, textRes);
        args.putInt(DURATION, duration);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments an empty Bundle makes every value 0, which gives the spinner and no
        // text.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int imageRes = args.getInt(IMAGE);
        int textRes = args.getInt(TEXT);
        int duration = args.getInt(DURATION);
        LinearLayout column = createColumn(inflater.getContext());
        if (imageRes != 0) {
            ImageView image = new ImageView(inflater.getContext());
            image.setImageResource(imageRes);
            // The pivot sits at half the view's own width and height, so the image turns about its
            // center.
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // Duration 0 gives one turn per 1000 ms; 500 gives two turns a second.
            rotate.setDuration(duration > 0 ? duration : DEFAULT_DURATION);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            image.startAnimation(rotate);
            column.addView(image);
        } else {
            column.addView(new ProgressBar(inflater.getContext()));
        }
        // The text does not depend on the image choice, so it can sit under either indicator.
        if (textRes != 0) {
            TextView text = new TextView(inflater.getContext());
            text.setText(textRes);
            column.addView(text);
        }
        return column;
    }
}
