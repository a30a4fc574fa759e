/*
 * Declares the praise operations: praise a user, cancel a praise, and query whether one is
 * praised.
 */
package com.pelridor.xchat_core.praise;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface IPraiseCore extends IBaseCore {
    void praise(String uid);

    void cancelPraise(String uid, boolean showFans);

    void isPraised(String uid);
}
