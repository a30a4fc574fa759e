/*
 * Abstract activity base that requires a FileUploadPresenter and adds a photo limit for
 * subclasses, five by default.
 */
package com.mivafen.mobile.base.activity;

import com.mivafen.mobile.ui.me.user.match.FileUploadPresenter;
import com.pelridor.erban.libcommon.base.MvpView;

public abstract class BaseMvpTakePhotoActivity<V extends MvpView, P extends FileUploadPresenter<V>> extends BaseMvpActivity<V,P> implements MvpView {


    protected int maxPhotoCount = 5;

}
