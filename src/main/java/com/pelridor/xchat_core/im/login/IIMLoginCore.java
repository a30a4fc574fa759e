package com.pelridor.xchat_core.im.login;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * NIM (private chat) login, following the account login.
 */
public interface IIMLoginCore extends IBaseCore {
}
