/*
 * Listens for the device call state from construction on. While a room is open, it mutes remote
 * audio during a call and unmutes it afterwards. inPhoneCall filters out repeated states, and
 * mutedByCall remembers whether this class did the muting.
 */
package com.pelridor.xchat_core.im.state;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.qualerix.library_utils.log.LogUtil;

/**
 * Mutes the room (remote audio) while the device is on a phone call and restores it after.
 */
public class PhoneCallStateCoreImpl extends AbstractBaseCore implements IPhoneCallStateCore {

    private static final String TAG = "PhoneCallStateCoreImpl";

    private boolean inPhoneCall;
    /**
     * True only when this listener turned remote mute on, so the unmute after a call never
     * overrides a mute the user set. For example, if the user had already muted, the flag stays
     * false and hanging up leaves audio muted.
     */
    private boolean mutedByCall;

    @SuppressWarnings("deprecation")
    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // Ringing and off-hook both count as a call, so ringing then answering is one change,
            // and the second state returns early.
            boolean calling = state != TelephonyManager.CALL_STATE_IDLE;
            if (calling == inPhoneCall) {
                return;
            }
            inPhoneCall = calling;
            // With no room, there is nothing to mute. inPhoneCall still follows the call, and the
            // cleared flag means its end unmutes nothing.
            if (AvRoomDataManager.get().getRoomInfo() == null) {
                mutedByCall = false;
                return;
            }
            RtcEngineManager manager = RtcEngineManager.get();
            if (calling && !manager.isRemoteMute()) {
                manager.setRemoteMute(true);
                mutedByCall = true;
            } else if (!calling && mutedByCall) {
                manager.setRemoteMute(false);
                mutedByCall = false;
            }
        }
    };

    @SuppressWarnings("deprecation")
    public PhoneCallStateCoreImpl() {
        TelephonyManager telephonyManager = (TelephonyManager) BasicConfig.INSTANCE.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }
        try {
            // If the call state permission is refused, the exception is logged and the class never
            // listens.
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            LogUtil.i(TAG, "no phone state permission");
        }
    }
}
