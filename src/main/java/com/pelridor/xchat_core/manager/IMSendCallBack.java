package com.pelridor.xchat_core.manager;

import com.pelridor.xchat_framework.im.listener.IMCallBack;

/**
 * <p> 对IM监听接口的一层封装</p>
 *
 */
public abstract class IMSendCallBack extends IMCallBack {
}
