/*
 * Binds a coupon item view that is already inflated by finding its image, content text and
 * description text children and keeping them in one object. There is no inflate method, so callers
 * must supply the view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

/**
 * The root is kept as a plain View, so bind accepts any root type without a cast.
 */
public final class CouponItemBinding implements ViewBinding {
    private final View root;

    public final AppCompatImageView couponImage;

    public final TextView contentText;

    public final TextView descText;

    private CouponItemBinding(View root, AppCompatImageView couponImage,
            TextView contentText, TextView descText) {
        this.root = root;
        this.couponImage = couponImage;
        this.contentText = contentText;
        this.descText = descText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Lookups run in field order and break out of the labelled block at the first null, so the
     * exception names that ID; a child of the wrong type fails its cast with ClassCastException
     * instead.
     */
    public static CouponItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_coupon;
            AppCompatImageView couponImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (couponImage == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            return new CouponItemBinding(rootView, couponImage, contentText, descText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
