/*
 * Fills the slots for worn medals. An entry with an image URL shows that medal, and an entry
 * without one shows a placeholder instead. The editable flag picks which placeholder drawable
 * appears, and setting it rebinds the whole list.
 */
package com.mivafen.mobile.ui.me.user.adapter;

import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoadKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.pelridor.xchat_core.user.bean.MedalInfo;
import com.pelridor.xchat_framework.util.util.StringUtils;

/**
 * 佩戴勋章
 *
 */
public class WearMedalListAdapter extends BaseQuickAdapter<MedalInfo, BaseViewHolder> {

    private boolean editable;

    public WearMedalListAdapter() {
        super(R.layout.activity_medal_wear_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalInfo item) {
        if (item == null) return;
        ImageView medalImage = helper.getView(R.id.iv_wear_medal);
        ImageView plusBg = helper.getView(R.id.iv_wear_edit);
        // Each branch sets both visibilities because a recycled cell may last have shown the other
        // view.
        if (StringUtils.isNotEmpty(item.getUrl())) {
            plusBg.setVisibility(View.GONE);
            medalImage.setVisibility(View.VISIBLE);
            ImageLoadKt.loadUrlDefault(medalImage, item.getUrl());
        } else {
            plusBg.setVisibility(View.VISIBLE);
            medalImage.setVisibility(View.GONE);

            // Empty slots show the add drawable in edit mode and the empty drawable otherwise.
            plusBg.setImageResource(editable ?
                    R.mipmap.ic_wear_medal_add_bg : R.mipmap.ic_wear_medal_empty_bg);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }
}
