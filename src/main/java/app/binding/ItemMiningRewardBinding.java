/*
 * Binds one item_mining_reward layout: a gift image, its name text and its price text under a
 * ConstraintLayout root. All inflate overloads share one path: inflate the layout, optionally
 * attach it, then let bind resolve and check each child before constructing the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMiningRewardBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final AppCompatImageView giftImage;

    public final AppCompatTextView nameText;

    /**
     * Holds the view found under tv_mining_reward_gift_price; the constructor fills it from its
     * priceText parameter.
     */
    public final AppCompatTextView tvMiningRewardGiftPrice;

    private ItemMiningRewardBinding(ConstraintLayout root, AppCompatImageView giftImage,
                         AppCompatTextView nameText, AppCompatTextView priceText) {
        this.root = root;
        this.giftImage = giftImage;
        this.nameText = nameText;
        this.tvMiningRewardGiftPrice = priceText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemMiningRewardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToRoot false gives the item layout parameters from that parent
     * without adding it. Passing true adds it at once and requires root to be non-null.
     */
    public static ItemMiningRewardBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_mining_reward, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks the gift image, then the name, then the price, and the first null stops the search. A
     * layout missing only the price fails with tv_mining_reward_gift_price in the message.
     */
    public static ItemMiningRewardBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_mining_reward_gift;
            AppCompatImageView giftImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.tv_mining_reward_gift_name;
            AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_mining_reward_gift_price;
            AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            return new ItemMiningRewardBinding((ConstraintLayout) rootView, giftImage, nameText,
                    priceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
