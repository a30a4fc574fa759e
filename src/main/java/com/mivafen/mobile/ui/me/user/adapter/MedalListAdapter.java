/*
 * Binds medal entries into grid cells that show a name, an icon and a selection state. The
 * selection state depends on two inputs set from outside: the selectable flag and a separate
 * medalList of chosen medals. Changing either one rebinds every row. For each entry, convert
 * checks medalList by id to decide whether the select mark and the selected background apply.
 */
package com.mivafen.mobile.ui.me.user.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoadKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_core.user.bean.MedalInfo;

import java.util.List;

/**
 * 勋章列表
 *
 */
public class MedalListAdapter extends BaseQuickAdapter<MedalInfo, BaseViewHolder> {

    /**
     * While false, no cell is drawn as selected, even if its medal is in medalList.
     */
    private boolean selectable;
    /**
     * Chosen medals; containsMedal treats null the same as an empty list.
     */
    private List<MedalInfo> medalList;

    public MedalListAdapter() {
        super(R.layout.fragment_medal_list_item);
    }

    private boolean containsMedal(MedalInfo medalInfo) {
        if (CollectionUtils.isNotEmpty(medalList)) {
            for (MedalInfo info : medalList) {
                // Matching is by id, so a different object with the same id still counts as
                // chosen.
                if (info.getId() == medalInfo.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalInfo item) {
        if (item == null) return;
        final boolean contains = containsMedal(item);
        helper.setText(R.id.tv_medal_name, item.getName())
                .setGone(R.id.iv_select, selectable && contains);

        ImageView imageView = helper.getView(R.id.iv_medal);
        // Type 1 medals that are not owned are drawn in gray: a saturation of 0 strips all color
        // from the icon.
        if (item.getType() == 1 && !item.isHave()) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);  //饱和度 0
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            imageView.setColorFilter(filter);
        } else {
            // Cleared explicitly because the cell is recycled and may still carry a gray filter
            // from an earlier row.
            imageView.setColorFilter(null);
        }


        ImageLoadKt.loadUrlDefault(imageView, item.getUrl());

        View bgView = helper.getView(R.id.view_background);
        if (selectable) {
            bgView.setSelected(contains);
        } else {
            bgView.setSelected(false);
        }

    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Rebinds every current row so the select marks and backgrounds follow the new flag.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setMedalList(List<MedalInfo> medalList) {
        this.medalList = medalList;
        notifyItemRangeChanged(0, getItemCount());
    }
}
