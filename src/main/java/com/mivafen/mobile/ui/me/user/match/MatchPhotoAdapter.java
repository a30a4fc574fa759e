/*
 * Shows a grid of local photos plus an add tile, choosing the layout by item type: 0 for a photo
 * and 1 for the add tile. Photo cells register their delete button, and add tiles their add
 * button, as child click targets, so the adapter's child click handling receives those taps.
 */
package com.mivafen.mobile.ui.me.user.match;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;

import app.image.ImageRequestController;

import java.io.File;

public class MatchPhotoAdapter extends BaseMultiItemQuickAdapter<MatchPhotoItem, BaseViewHolder> {


    public MatchPhotoAdapter() {
        // Starts with no data; items are supplied later.
        super(null);
        addItemType(0, R.layout.list_item_auto_match_photo);
        addItemType(1, R.layout.list_item_auto_match_photo_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchPhotoItem item) {
        if (item != null) {
            // Types other than 0 and 1 are left unbound.
            switch (item.getItemType()) {
                case 0:
                    bindPhotoItem(helper, item);
                    break;
                case 1:
                    bindAddItem(helper, item);
                    break;
            }
        }
    }

    private void bindAddItem(BaseViewHolder helper, MatchPhotoItem item) {

        helper.addOnClickListener(R.id.iv_user_photo_add);
    }

    private void bindPhotoItem(BaseViewHolder helper, MatchPhotoItem item) {
        helper.addOnClickListener(R.id.iv_photo_delete);

        // The image loads from the item's path as a file, so a type-0 item needs a non-null path,
        // since the File constructor rejects null. The image is center-cropped before its corners
        // are rounded, and the default avatar shows while loading and on error.
        ImageRequestController.with(mContext)
                .load(new File(item.getPath()))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size)))
                .placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default)
                .into((ImageView) helper.getView(R.id.iv_user_photo));
    }
}
