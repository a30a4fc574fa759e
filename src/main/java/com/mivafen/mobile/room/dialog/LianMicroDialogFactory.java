/*
 * Picks the connect-mic dialog for a status value. Status 1 gives the apply choice and 2 the
 * waiting screen. Any other value gives the close notice, built from the status message and given
 * no listener.
 */
package com.mivafen.mobile.room.dialog;

import com.mivafen.mobile.base.fragment.BaseDialogFragment;
import com.pelridor.xchat_core.room.bean.LianMicroStatusInfo;

public class LianMicroDialogFactory {
    public static BaseDialogFragment create(LianMicroStatusInfo statusInfo, LianMicroActionListener listener) {

        switch (statusInfo.getStatus()) {
            case 1://申请连麦中
                return LianMicroApplyDialog.newInstance(statusInfo, listener);
            case 2://等待对方回应中
                return LianMicroWaitDialog.newInstance(statusInfo, listener);
            default://最新关闭视频
                return LianMicroCloseDialog.newInstance(statusInfo.getMessage());
        }
    }

    public interface LianMicroActionListener {
        void onVideoSelected();

        void onAudioSelected();

        void onCancelWait();
    }
}
