/*
 * Binds the item_home_live_recommend layout, a FrameLayout root with six required children, to
 * public fields. inflate delegates to inflateWithParent with no parent; inflateWithParent inflates
 * the layout, optionally adds the view to the parent and then calls bind. bind looks up the
 * children in a fixed nested order and throws NullPointerException naming the first missing ID, so
 * a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;

public final class ItemHomeLiveRecommendBinding implements ViewBinding {

    public final AppCompatImageView ivLiveRecommendAvatar;

    public final AppCompatImageView ivLiveRecommendCall;

    public final AppCompatImageView ivOnlineState;

    private final FrameLayout rootView;

    public final AppCompatTextView tvCallTimeDesc;

    public final BLTextView tvOnlineState;

    public final AppCompatTextView tvRoomTitle;

    private ItemHomeLiveRecommendBinding(FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatTextView appCompatTextView, BLTextView bLTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = frameLayout;
        this.ivLiveRecommendAvatar = appCompatImageView;
        this.ivLiveRecommendCall = appCompatImageView2;
        this.ivOnlineState = appCompatImageView3;
        this.tvCallTimeDesc = appCompatTextView;
        this.tvOnlineState = bLTextView;
        this.tvRoomTitle = appCompatTextView2;
    }

    public static ItemHomeLiveRecommendBinding bind(View view) {
        // The nesting makes order matter: a later ID is looked up only after all earlier ones were
        // found. If both iv_online_state and tv_room_title are absent, the message names
        // iv_online_state.
        int i = R.id.iv_live_recommend_avatar;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.iv_live_recommend_call;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView2 != null) {
                i = R.id.iv_online_state;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView3 != null) {
                    i = R.id.tv_call_time_desc;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView != null) {
                        i = R.id.tv_online_state;
                        BLTextView bLTextView = (BLTextView) ViewBindings.findChildViewById(view, i);
                        if (bLTextView != null) {
                            i = R.id.tv_room_title;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView2 != null) {
                                // The root is cast to FrameLayout here, so a view of another class
                                // passed to bind fails with ClassCastException only after all six
                                // lookups succeed.
                                return new ItemHomeLiveRecommendBinding((FrameLayout) view, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatTextView, bLTextView, appCompatTextView2);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last attempted ID into its package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemHomeLiveRecommendBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    public static ItemHomeLiveRecommendBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false and adding the view manually keeps the returned view
        // the inflated root rather than the parent. A null viewGroup with z true throws at
        // addView.
        View inflate = layoutInflater.inflate(R.layout.item_home_live_recommend, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
