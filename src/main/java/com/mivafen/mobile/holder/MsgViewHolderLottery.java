/*
 * Shows a lottery chat message whose single text view opens the lottery web page when tapped. The
 * listener is attached once in inflateContentView, so bindContentView has nothing to set per
 * message. onClick asks UriProvider for the page URL at tap time.
 */
package com.mivafen.mobile.holder;

import android.view.View;
import android.widget.TextView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.xchat_core.UriProvider;

/**
 * 转盘
 */
public class MsgViewHolderLottery extends MsgViewHolderBase implements View.OnClickListener {

    private TextView content;

    public MsgViewHolderLottery(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_lottery;
    }

    @Override
    protected void inflateContentView() {
        content = (TextView) findViewById(R.id.content);
        content.setOnClickListener(this);
    }

    @Override
    protected void bindContentView() {

    }

    @Override
    public void onClick(View v) {
        String url = UriProvider.getLotteryActivityPage();
        CommonWebViewActivity.start(context, url);
    }
}
