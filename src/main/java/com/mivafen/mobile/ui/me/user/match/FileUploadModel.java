/*
 * An empty model type built on BaseMvpModel and held by FileUploadPresenter.
 */
package com.mivafen.mobile.ui.me.user.match;

import com.pelridor.xchat_core.model.BaseMvpModel;

public class FileUploadModel extends BaseMvpModel {

}
