/*
 * A generic presenter base that creates its own FileUploadModel; AutoMatchPresenter extends it.
 */
package com.mivafen.mobile.ui.me.user.match;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.BaseMvpPresenter;

public class FileUploadPresenter<T extends MvpView> extends BaseMvpPresenter<T> {

    private FileUploadModel model = new FileUploadModel();
}
