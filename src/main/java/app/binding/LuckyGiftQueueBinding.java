/*
 * View-binding holder for the lucky-gift queue layout: a ConstraintLayout root and four
 * LuckyGiftItem children found by id. Both inflate methods build the view tree and then call bind.
 * bind checks all four children before constructing the holder, so every instance has all fields
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyGiftItem;

public final class LuckyGiftQueueBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final LuckyGiftItem luckyGiftItem1;

@NonNull
public final LuckyGiftItem luckyGiftItem2;

@NonNull
public final LuckyGiftItem luckyGiftItem3;

@NonNull
public final LuckyGiftItem luckyGiftItem4;

private LuckyGiftQueueBinding(@NonNull ConstraintLayout rootView,
        @NonNull LuckyGiftItem luckyGiftItem1, @NonNull LuckyGiftItem luckyGiftItem2,
        @NonNull LuckyGiftItem luckyGiftItem3, @NonNull LuckyGiftItem luckyGiftItem4) {
    this.rootView = rootView;
    this.luckyGiftItem1 = luckyGiftItem1;
    this.luckyGiftItem2 = luckyGiftItem2;
    this.luckyGiftItem3 = luckyGiftItem3;
    this.luckyGiftItem4 = luckyGiftItem4;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static LuckyGiftQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static LuckyGiftQueueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is the view bind expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_lucky_gift_queue_group, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static LuckyGiftQueueBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the child that was absent.
    int id;
    // Each lookup breaks out of this labeled block at the first missing child and skips the rest;
    // for example, if item 2 is absent, items 3 and 4 are never searched.
    missingId: {
        id = R.id.lucky_gift_item_1;
        LuckyGiftItem luckyGiftItem1 = ViewBindings.findChildViewById(rootView, id);
        if (luckyGiftItem1 == null) {
            break missingId;
        }

        id = R.id.lucky_gift_item_2;
        LuckyGiftItem luckyGiftItem2 = ViewBindings.findChildViewById(rootView, id);
        if (luckyGiftItem2 == null) {
            break missingId;
        }

        id = R.id.lucky_gift_item_3;
        LuckyGiftItem luckyGiftItem3 = ViewBindings.findChildViewById(rootView, id);
        if (luckyGiftItem3 == null) {
            break missingId;
        }

        id = R.id.lucky_gift_item_4;
        LuckyGiftItem luckyGiftItem4 = ViewBindings.findChildViewById(rootView, id);
        if (luckyGiftItem4 == null) {
            break missingId;
        }

        // The cast throws ClassCastException if rootView is not a ConstraintLayout.
        return new LuckyGiftQueueBinding((ConstraintLayout) rootView, luckyGiftItem1,
                luckyGiftItem2, luckyGiftItem3, luckyGiftItem4);
    }
    // getResourceName gives the full package:type/entry name, so the exception message points at
    // the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
