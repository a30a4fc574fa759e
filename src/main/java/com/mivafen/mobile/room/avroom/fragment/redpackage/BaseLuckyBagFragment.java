/*
 * Base for MVP lucky-bag fragments: a host registers a LuckyBagListener through setListener, and
 * subclasses call it to report an opened packet's id and amount, or a failure message.
 */
package com.mivafen.mobile.room.avroom.fragment.redpackage;

import com.mivafen.mobile.base.fragment.BaseMvpFragment;
import com.mivafen.mobile.presenter.redpackage.IRedPackageView;
import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.BaseMvpPresenter;

public abstract class BaseLuckyBagFragment<V extends MvpView, P extends BaseMvpPresenter<V>> extends BaseMvpFragment<V, P>
        implements IRedPackageView {

    protected LuckyBagListener listener;

    public void setListener(LuckyBagListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        // Clearing the listener here stops callbacks from reaching the host once the view is gone.
        if (listener != null) {
            listener = null;
        }
        super.onDestroyView();
    }

    public interface LuckyBagListener {
        void onPacketOpened(String packetId, String amount);

        void onPacketFailed(String message);
    }
}
