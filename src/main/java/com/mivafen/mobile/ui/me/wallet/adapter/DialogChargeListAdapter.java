/*
 * Binds recharge packages to the dialog's list rows in the same way as ChargeListAdapter, but
 * without coin images. convert fills the price and gold amount from each ChargeItemInfo and shows
 * a bold first-recharge label and bonus only when the item is a first recharge. The constructor
 * sets type to 1 for right-to-left layouts.
 */
package com.mivafen.mobile.ui.me.wallet.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.mivafen.mobile.utils.LocaleDirectionHelper;
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo;

public class DialogChargeListAdapter extends BaseQuickAdapter<ChargeItemInfo, BaseViewHolder> {
    public DialogChargeListAdapter() {
        super(R.layout.dialog_recharge_layout_list_item);

        if (LocaleDirectionHelper.INSTANCE.usesRtlLayout()) {
            type = 1;
        }
    }

    int type = 0;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChargeItemInfo chargeItemInfo) {
        // A null item leaves the row's recycled views untouched.
        if (chargeItemInfo == null) {
            return;
        }

        long diamondNum = chargeItemInfo.getChangeGoldRate();

        baseViewHolder.setText(R.id.tv_price, String.valueOf(chargeItemInfo.getProdDesc()));
        TextView tv_diamond = baseViewHolder.getView(R.id.tv_diamond);

        TextView but_status = baseViewHolder.getView(R.id.iv_flag);
        TextView tv_diamond_give = baseViewHolder.getView(R.id.tv_diamond_give);
        TextView but_ferst = baseViewHolder.getView(R.id.iv_flag_2);

        boolean iEditStyle = chargeItemInfo.isFirstRecharge();
        if (iEditStyle) {
            but_status.setVisibility(View.VISIBLE);
            tv_diamond_give.setVisibility(View.VISIBLE);

            tv_diamond_give.setText("+" + chargeItemInfo.getFirstGiftGoldNum());

            String special = "First +" + chargeItemInfo.getSpecialDesc();

            SpannableString spannableString = new SpannableString(special);
            // special is the whole label, so indexOf returns 0 and the bold span covers all of it:
            // "First +20%" is bold from 0 to 10.
            int spanStart = spannableString.toString().indexOf(special);
            int spanEnd = spanStart + special.length();
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            but_status.setText(spannableString);

        } else {
            // INVISIBLE keeps the label's space in the layout, while GONE removes the bonus text
            // from it.
            tv_diamond_give.setVisibility(View.GONE);
            but_status.setVisibility(View.INVISIBLE);
        }

        // The second flag is hidden for every bound item.
        but_ferst.setVisibility(View.GONE);

        tv_diamond.setText(String.valueOf(diamondNum));
    }
}
