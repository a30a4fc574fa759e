package com.pelridor.xchat_core.im.state;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Phone calls of the device: the room's audio is muted while one is going on.
 */
public interface IPhoneCallStateCore extends IBaseCore {
}
