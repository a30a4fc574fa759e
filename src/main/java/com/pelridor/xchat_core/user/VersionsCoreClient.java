/*
 * Client callback that is handed a CheckUpdataBean when a version update dialog is due.
 */
package com.pelridor.xchat_core.user;

import com.pelridor.xchat_core.user.bean.CheckUpdataBean;
import com.pelridor.xchat_framework.coremanager.ICoreClient;

public interface VersionsCoreClient extends ICoreClient {
    /**
     * 版本更新弹框
     */
    String METHOD_VERSION_UPDATE_DIALOG = "onVersionUpdateDialog";
    void onVersionUpdateDialog(CheckUpdataBean bean);
}
