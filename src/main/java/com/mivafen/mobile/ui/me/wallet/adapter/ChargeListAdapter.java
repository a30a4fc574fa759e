/*
 * Binds recharge packages to list rows. BaseQuickAdapter calls convert for each row, which copies
 * the price text and gold amount from a ChargeItemInfo, picks a coin image by row position, and
 * shows the bonus labels only for first-recharge items. The constructor fills the six-entry image
 * list and sets type to 1 when the layout runs right to left.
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

import java.util.ArrayList;
import java.util.List;

public class ChargeListAdapter extends BaseQuickAdapter<ChargeItemInfo, BaseViewHolder> {
    public ChargeListAdapter() {
        super(R.layout.activity_my_wallet_layout_list_item);

        if (LocaleDirectionHelper.INSTANCE.usesRtlLayout()) {
            type = 1;
        }

        coinImages.add(R.mipmap.wallet_coin_1);
        coinImages.add(R.mipmap.wallet_coin_2);
        coinImages.add(R.mipmap.wallet_coin_3);
        coinImages.add(R.mipmap.wallet_coin_4);
        coinImages.add(R.mipmap.wallet_coin_5);
        coinImages.add(R.mipmap.wallet_coin_6);
    }

    int type = 0;
    List<Integer> coinImages = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChargeItemInfo chargeItemInfo) {
        // A null item returns before any view is touched, so the row keeps whatever its recycled
        // views last showed.
        if (chargeItemInfo == null) {
            return;
        }
        int position = baseViewHolder.getLayoutPosition();

        long diamondNum = chargeItemInfo.getChangeGoldRate();

        baseViewHolder.setText(R.id.tv_price, String.valueOf(chargeItemInfo.getProdDesc()));

        TextView tv_diamond = baseViewHolder.getView(R.id.tv_diamond);
        TextView but_status = baseViewHolder.getView(R.id.iv_flag);
        TextView but_ferst = baseViewHolder.getView(R.id.iv_flag_2);
        TextView tv_diamond_give = baseViewHolder.getView(R.id.tv_diamond_give);

        // Positions beyond the available coin images reuse the last one
        if (position > coinImages.size() - 1) {
            // With six images, position 8 falls here and shows wallet_coin_6, at index 5.
            baseViewHolder.setImageResource(R.id.iv_foreground, coinImages.get(coinImages.size() - 1));
        } else {
            baseViewHolder.setImageResource(R.id.iv_foreground, coinImages.get(position));
        }

        // First-recharge items show the bonus amount and a label. Other items hide both: the label
        // as INVISIBLE, so it keeps its space in the row, and the bonus as GONE, so it takes none.
        boolean iEditStyle = chargeItemInfo.isFirstRecharge();
        if (iEditStyle) {
            but_status.setVisibility(View.VISIBLE);
            tv_diamond_give.setVisibility(View.VISIBLE);

            tv_diamond_give.setText("+" + chargeItemInfo.getFirstGiftGoldNum());

            String special = "+" + chargeItemInfo.getSpecialDesc();

            SpannableString spannableString = new SpannableString("First " + special);
            // "First " holds no plus sign, so the first match is the special part. For a
            // description of 20% the text is "First +20%", the span runs from 6 to 10, and only
            // "+20%" is bold.
            int spanStart = spannableString.toString().indexOf(special);
            int spanEnd = spanStart + special.length();
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            but_status.setText(spannableString);
        } else {
            tv_diamond_give.setVisibility(View.GONE);
            but_status.setVisibility(View.INVISIBLE);
        }

        // The second flag is hidden on every bound row, whatever the item holds.
        but_ferst.setVisibility(View.GONE);

        tv_diamond.setText(String.valueOf(diamondNum));
    }
}
