/*
 * Adapter for a country picker list. Each row shows the country's localized name, its flag image
 * loaded from the country's icon URL, and its dialing code with a leading plus sign.
 */
package com.mivafen.mobile.ui.login.adapter;

import app.image.ImageLoadKt;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.pelridor.erban.libcommon.glide.ImageSizeType;
import com.pelridor.xchat_core.home.CountryInfo;

public class SelectCountryAdapter extends BaseQuickAdapter<CountryInfo, BaseViewHolder> {
    public SelectCountryAdapter() {
        super(R.layout.activity_select_country_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryInfo item) {
        helper.setText(R.id.tv_country_area, item.getCountryNameStr(mContext));
        ImageLoadKt.loadUrlByType(((ImageView)helper.getView(R.id.iv_national_flag)), item.getCountryIcon(), ImageSizeType.COUNTRY);
        // The plus sign is prepended here, so a country code of 86 is shown as "+86".
        helper.setText(R.id.tv_country_code, "+"+item.getCountryCode());
    }
}
