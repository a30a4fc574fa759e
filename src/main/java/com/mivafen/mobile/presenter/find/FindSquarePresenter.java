/*
 * Empty presenter binding IFindSquareView to the base MVP presenter; it adds nothing.
 */
package com.mivafen.mobile.presenter.find;

import com.pelridor.xchat_core.BaseMvpPresenter;

public class FindSquarePresenter extends BaseMvpPresenter<IFindSquareView> {


}
