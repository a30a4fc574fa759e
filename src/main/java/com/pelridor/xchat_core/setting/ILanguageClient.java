/*
 * A no-argument client callback; the constant spells the method's name.
 */
package com.pelridor.xchat_core.setting;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

public interface ILanguageClient extends ICoreClient {

    public String languageModify = "languageModify";

    public void languageModify();

}
