/*
 * Adapter that fills each withdraw_item row from a WithdrwaListInfo, showing its diamondNum, a
 * product label and its isSelected state on the select view.
 */
package com.mivafen.mobile.ui.me.wallet.income;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.noober.background.drawable.DrawableCreator;
import com.pelridor.xchat_core.withdraw.bean.WithdrwaListInfo;

/**
 * 提现列表
 */
public class WithdrawJewelAdapter extends BaseQuickAdapter<WithdrwaListInfo, BaseViewHolder> {

    DrawableCreator.Builder drawableBuilder;

    public WithdrawJewelAdapter() {
        super(R.layout.withdraw_item);
        drawableBuilder = new DrawableCreator.Builder();
    }


    @Override
    protected void convert(BaseViewHolder helper, WithdrwaListInfo item) {
        if (item == null) return;
        helper.<TextView>getView(R.id.tv_diamondNums).setText(item.diamondNum + "");
        try {
            // Shows the text after "钻=" in cashProdName; if the separator is missing, index 1
            // throws and the full name is shown.
            helper.setText(R.id.list_name, item.cashProdName.split("钻=")[1]);
        } catch (Exception e) {
            helper.setText(R.id.list_name, item.cashProdName);
        }
        helper.getView(R.id.select_withdraw).setSelected(item.isSelected);
    }
}
