/*
 * Declares the control surface components use to drive the refresh layout: creating and starting
 * animators, changing state, offsets and durations, and marking a component finished. Each of
 * these setters returns RefreshKernel, so calls can be chained.
 */
package app.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    RefreshKernel startAnimator(@NonNull Animator animator, boolean isOffset);

    ValueAnimator createAnimator(int end);

    RefreshKernel setState(@NonNull RefreshState state);

    RefreshKernel setOffset(RefreshComponent component, int offset);

    RefreshKernel setDefault();

    RefreshKernel setDuration(int duration, boolean isOffset);

    RefreshKernel setFinished(RefreshComponent component, boolean success);
}
