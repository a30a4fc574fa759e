/*
 * Shows a bottom sheet that offers video or audio for a connect-mic request. newInstance puts the
 * status info in the argument bundle and the listener in a field. onCreate restores the info, and
 * onCreateView styles the window and wires the views. Each button tap only forwards to the
 * listener and does not dismiss the dialog.
 */
package com.mivafen.mobile.room.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.fragment.BaseDialogFragment;
import com.pelridor.xchat_core.room.bean.LianMicroStatusInfo;

/**
 * 连麦选择视频/音频
 */
public class LianMicroApplyDialog extends BaseDialogFragment {

    private LianMicroStatusInfo statusInfo;
    private LianMicroDialogFactory.LianMicroActionListener listener;

    /**
     * The status info must be Serializable to go into the bundle. The listener is kept outside the
     * bundle, so a dialog rebuilt by the system has none, and taps are then ignored by the null
     * checks.
     */
    public static LianMicroApplyDialog newInstance(LianMicroStatusInfo statusInfo, LianMicroDialogFactory.LianMicroActionListener listener) {
        LianMicroApplyDialog dialog = new LianMicroApplyDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("status_info", statusInfo);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }

    public void setListener(LianMicroDialogFactory.LianMicroActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            statusInfo = (LianMicroStatusInfo) arguments.getSerializable("status_info");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Inflating against the window content with attach set to false gives the layout its
        // parameters while the dialog itself adds the view.
        View view = inflater.inflate(R.layout.dialog_lian_micro_apply, (ViewGroup) window.findViewById(android.R.id.content), false);
        //设置宽度为屏宽、靠近屏幕底部。
        window.setLayout(-1, -2);
        //透明背景
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.WindowBottomAnimationStyle);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops the host's listener along with the view, so no callback reaches the host after the
        // view is gone.
        listener = null;
        super.onDestroyView();
    }

    private void bindViews(View view) {
        view.findViewById(R.id.btn_room_lian_micro_video).setOnClickListener(this::onVideoClick);
        view.findViewById(R.id.btn_room_lian_micro_audio).setOnClickListener(this::onAudioClick);

        TextView tv = view.findViewById(R.id.tv_room_lian_micro_online_num);
        // statusInfo must already be restored by onCreate, and its connect count fills the
        // placeholder in current_apply_count.
        tv.setText(getString(R.string.current_apply_count, statusInfo.getConnectNum()));
    }

    private void onVideoClick(View view) {
        if (listener != null) {
            listener.onVideoSelected();
        }
    }

    private void onAudioClick(View view) {
        if (listener != null) {
            listener.onAudioSelected();
        }
    }
}
