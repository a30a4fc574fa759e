/*
 * Contract for storing and reading a user's detail record by user id.
 */
package com.pelridor.xchat_core.user;

import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface IUserDbCore extends IBaseCore {

    UserInfo queryDetailUserInfo(long userId);

    void saveDetailUserInfo(UserInfo userInfo);

}
