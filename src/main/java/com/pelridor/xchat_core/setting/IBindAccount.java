/*
 * A client callback for binding changes; the constant spells the method's name.
 */
package com.pelridor.xchat_core.setting;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

public interface IBindAccount extends ICoreClient {

    String bindModify = "bindModify";

    public void bindModify(String name, String value);

}
