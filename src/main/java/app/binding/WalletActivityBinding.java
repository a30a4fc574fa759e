/*
 * Declares the data-binding type for the wallet screen, holding its banner pager, container,
 * charge list, toolbar and several text views as public fields. The static bind and inflate
 * methods resolve the activity_wallet_normal layout through ViewDataBinding and cast the result to
 * this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

public abstract class WalletActivityBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The pager is declared with BannerInfo as its element type, while the constructor takes it
     * without one.
     */
    public final com.mivafen.mobile.view.banner.NoSameIdBannerViewPager<com.pelridor.xchat_core.home.BannerInfo> bannerViewWallet;
    public final com.noober.background.view.BLConstraintLayout containerLayout;
    public final com.noober.background.view.BLLinearLayout smallClubTv;
    public final androidx.recyclerview.widget.RecyclerView chargeList;
    public final com.qualerix.androidx.widget.AppToolBar titleView;
    public final com.noober.background.view.BLTextView tvPaymentHistory;
    public final androidx.appcompat.widget.AppCompatTextView goldCountTv;
    public final androidx.appcompat.widget.AppCompatTextView thirdTextView;
    public final androidx.appcompat.widget.AppCompatTextView integralCountTv;
    public final com.noober.background.view.BLTextView dplus;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding, and the ten views arrive already
     * resolved, in a fixed positional order.
     */
    protected WalletActivityBinding(Object bindingComponent, View root, int localFieldCount
        , com.mivafen.mobile.view.banner.NoSameIdBannerViewPager bannerPager
        , com.noober.background.view.BLConstraintLayout containerLayout
        , com.noober.background.view.BLLinearLayout linearLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.qualerix.androidx.widget.AppToolBar toolBar
        , com.noober.background.view.BLTextView firstTextView
        , androidx.appcompat.widget.AppCompatTextView secondTextView
        , androidx.appcompat.widget.AppCompatTextView thirdTextView
        , androidx.appcompat.widget.AppCompatTextView fourthTextView
        , com.noober.background.view.BLTextView fifthTextView
        ) {
        super(bindingComponent, root, localFieldCount);
        // Parameters are stored under different field names. For example, firstTextView goes to
        // tvPaymentHistory and fourthTextView goes to integralCountTv, so reordering arguments of
        // the same type would swap views without any error.
        this.bannerViewWallet = bannerPager;
        this.containerLayout = containerLayout;
        this.smallClubTv = linearLayout;
        this.chargeList = recyclerView;
        this.titleView = toolBar;
        this.tvPaymentHistory = firstTextView;
        this.goldCountTv = secondTextView;
        this.thirdTextView = thirdTextView;
        this.integralCountTv = fourthTextView;
        this.dplus = fifthTextView;
    }


    public static WalletActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WalletActivityBinding bind(View view, Object bindingComponent) {
        // The view must come from activity_wallet_normal for the cast to this type to hold.
        return (WalletActivityBinding)bind(bindingComponent, view, com.mivafen.mobile.R.layout.activity_wallet_normal);
    }


    public static WalletActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WalletActivityBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root has no parent layout params.
        return (WalletActivityBinding)inflateInternal(layoutInflater, com.mivafen.mobile.R.layout.activity_wallet_normal, null, false, bindingComponent);
    }

}
