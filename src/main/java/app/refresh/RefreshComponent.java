/*
 * Declares the callbacks a refresh component receives through a drag cycle: setup with its height
 * and maximum drag height, moving updates with drag percent and offset, release, animator start,
 * finish and the release animation. It also handles horizontal drag when isSupportHorizontalDrag
 * allows it, and it inherits state-change callbacks from OnStateChangedListener.
 */
package app.refresh;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

public interface RefreshComponent extends OnStateChangedListener {

    void onInitialized(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    boolean onReleased(int offset, float hintOffset, boolean isPulling);

    void onStartAnimator(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onReleaseAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    @NonNull
    SpinnerStyle getSpinnerStyle();

    @NonNull
    View getView();

    void setPrimaryColors(@ColorInt int... colors);

    boolean isSupportHorizontalDrag();

    void onHorizontalDrag(float percentageX, int offsetX, int offsetMax);
}
