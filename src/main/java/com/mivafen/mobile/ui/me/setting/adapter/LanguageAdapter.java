package com.mivafen.mobile.ui.me.setting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;

import app.language.LanguageOption;

/**
 * Binds each LanguageOption row to item_language_list; the check icon shows only for the entry
 * whose getSelect() is true, and the rest collapse it with GONE.
 */
public class LanguageAdapter extends BaseQuickAdapter<LanguageOption, BaseViewHolder> {

    public LanguageAdapter() {
        super(R.layout.item_language_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageOption item) {
        ((TextView) helper.itemView.findViewById(R.id.tv_language)).setText(item.getLanguageName());
        ((ImageView) helper.itemView.findViewById(R.id.iv_select_icon)).setVisibility(item.getSelect() ? View.VISIBLE : View.GONE);
    }
}
