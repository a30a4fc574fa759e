/*
 * Binds the item_home_live_recommend_list_page layout, whose root is a FrameLayout, to four
 * AppCompatImageView fields, four AppCompatTextView fields and one BLTextView. inflate builds the
 * hierarchy and hands it to bind, which resolves the nine children by id one after another and
 * calls the private constructor only if none is missing. On the first missing id bind throws a
 * NullPointerException naming that id, so no partly filled binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeLiveRecommendListPageBinding implements ViewBinding {
    /**
     * bind casts the inflated view to FrameLayout, so the layout's top element must be one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView countryIcon;

    @NonNull
    public final AppCompatImageView liveRecommendAvatar;

    @NonNull
    public final AppCompatImageView liveRecommendCall;

    /**
     * Resolved from R.id.iv_online_state, while onlineState comes from R.id.tv_online_state; the
     * Icon suffix separates this image view from the BLTextView whose id shares the online_state
     * part.
     */
    @NonNull
    public final AppCompatImageView onlineStateIcon;

    @NonNull
    public final AppCompatTextView callTimeDesc;

    @NonNull
    public final AppCompatTextView countryName;

    @NonNull
    public final BLTextView onlineState;

    @NonNull
    public final AppCompatTextView roomTitle;

    @NonNull
    public final AppCompatTextView sign;

    /**
     * Arguments are stored under the same names, in the order bind looks them up; a new view needs
     * changes here, in the field list and in the constructor call in bind.
     */
    private ItemHomeLiveRecommendListPageBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView countryIcon, @NonNull AppCompatImageView liveRecommendAvatar, @NonNull AppCompatImageView liveRecommendCall, @NonNull AppCompatImageView onlineStateIcon, @NonNull AppCompatTextView callTimeDesc, @NonNull AppCompatTextView countryName, @NonNull BLTextView onlineState, @NonNull AppCompatTextView roomTitle, @NonNull AppCompatTextView sign) {
        this.rootView = rootView;
        this.countryIcon = countryIcon;
        this.liveRecommendAvatar = liveRecommendAvatar;
        this.liveRecommendCall = liveRecommendCall;
        this.onlineStateIcon = onlineStateIcon;
        this.callTimeDesc = callTimeDesc;
        this.countryName = countryName;
        this.onlineState = onlineState;
        this.roomTitle = roomTitle;
        this.sign = sign;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHomeLiveRecommendListPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * root must be non-null when attachToParent is true, since the view is added with
     * root.addView; with attachToRoot false the inflater still uses root to build layout params.
     */
    @NonNull
    public static ItemHomeLiveRecommendListPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_home_live_recommend_list_page, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemHomeLiveRecommendListPageBinding bind(@NonNull View view) {
        // i holds the id under lookup, so a failed check leaves it pointing at the missing view;
        // if iv_country_icon through tv_country_name are found but tv_online_state is not, the
        // exception names R.id.tv_online_state.
        int i = R.id.iv_country_icon;
        AppCompatImageView countryIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (countryIcon != null) {
            i = R.id.iv_live_recommend_avatar;
            AppCompatImageView liveRecommendAvatar = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (liveRecommendAvatar != null) {
                i = R.id.iv_live_recommend_call;
                AppCompatImageView liveRecommendCall = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (liveRecommendCall != null) {
                    i = R.id.iv_online_state;
                    AppCompatImageView onlineStateIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (onlineStateIcon != null) {
                        i = R.id.tv_call_time_desc;
                        AppCompatTextView callTimeDesc = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (callTimeDesc != null) {
                            i = R.id.tv_country_name;
                            AppCompatTextView countryName = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (countryName != null) {
                                i = R.id.tv_online_state;
                                BLTextView onlineState = (BLTextView) ViewBindings.findChildViewById(view, i);
                                if (onlineState != null) {
                                    i = R.id.tv_room_title;
                                    AppCompatTextView roomTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (roomTitle != null) {
                                        i = R.id.tv_sign;
                                        AppCompatTextView sign = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (sign != null) {
                                            // The FrameLayout cast runs only after all nine child
                                            // lookups succeed, so a missing child is reported
                                            // before a wrong root type would be.
                                            return new ItemHomeLiveRecommendListPageBinding((FrameLayout) view, countryIcon, liveRecommendAvatar, liveRecommendCall, onlineStateIcon, callTimeDesc, countryName, onlineState, roomTitle, sign);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders the id as package:type/entry, so the message names the layout id
        // rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
