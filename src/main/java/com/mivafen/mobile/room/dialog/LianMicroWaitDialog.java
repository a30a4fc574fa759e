/*
 * Shows a bottom sheet while a connect-mic request waits for a reply. newInstance puts the status
 * info in the arguments and the listener in a field. onCreate restores the info and onCreateView
 * styles the window. onViewCreated then wires the cancel button, shows the cached avatar of the
 * logged-in user and fills the text with the requested media type. A cancel tap only forwards to
 * the listener and does not dismiss the dialog.
 */
package com.mivafen.mobile.room.dialog;

import app.image.ImageLoadKt;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.fragment.BaseDialogFragment;
import com.pelridor.xchat_core.room.bean.LianMicroStatusInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

public class LianMicroWaitDialog extends BaseDialogFragment {

    private LianMicroStatusInfo statusInfo;
    private LianMicroDialogFactory.LianMicroActionListener listener;

    public static LianMicroWaitDialog newInstance(LianMicroStatusInfo statusInfo, LianMicroDialogFactory.LianMicroActionListener listener) {
        LianMicroWaitDialog dialog = new LianMicroWaitDialog();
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
        // Inflates against the window content with attach set to false, so the layout parameters
        // apply while the dialog adds the view.
        View view = inflater.inflate(R.layout.dialog_lian_micro_wait, (ViewGroup) window.findViewById(android.R.id.content), false);
        //设置宽度为屏宽、靠近屏幕底部。
        window.setLayout(-1, -2);
        //透明背景
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.WindowBottomAnimationStyle);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The listener is not stored in the arguments, so after this point, or after a rebuild,
        // cancel does nothing until setListener is called again.
        listener = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.btn_room_lian_micro_cancel).setOnClickListener(this::onCancelClick);

        // If no login user is cached, the avatar view is left as the layout set it.
        UserInfo cacheLoginUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (cacheLoginUserInfo != null) {
            ImageView imgAvatar = view.findViewById(R.id.iv_room_lian_micro_avatar);
            ImageLoadKt.loadUrlOrSet(imgAvatar, cacheLoginUserInfo.getAvatar(), true);
        }
        // statusInfo is null only when no arguments were set, and then the layout's own text
        // stays.
        if (statusInfo != null) {
            TextView tvContent = view.findViewById(R.id.tv_content);
            // An audio request fills apply_connecting_micro with the msg_type_audio string, and
            // any other request fills it with the video string.
            tvContent.setText(getString(R.string.apply_connecting_micro,
                    getString(statusInfo.isAudioMicroType() ? R.string.msg_type_audio : R.string.video)));
        }
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancelWait();
        }
    }
}
