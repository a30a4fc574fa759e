/*
 * Shows the details of one medal in a dialog. newInstance packs the MedalInfo into the arguments,
 * and onArgumentsParsed reads it back. startLoading then asks the presenter for the detail, and
 * the reply arrives in onMedalDetail, which fills the views. The name comes from the passed
 * MedalInfo, while the description, expiry date and image come from the detail reply. A tap
 * anywhere on the root layout closes the dialog.
 */
package com.mivafen.mobile.ui.me.user.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoadKt;
import app.invitation.MineView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.fragment.BaseMvpStatusDialogFragment;
import com.mivafen.mobile.ui.me.presenter.MinePresenter;
import com.qualerix.androidx.widget.DrawableTextView;
import com.pelridor.xchat_core.user.bean.MedalDetailInfo;
import com.pelridor.xchat_core.user.bean.MedalInfo;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import mvp.BindPresenter;

/**
 * 勋章详情弹窗
 *
 */
@BindPresenter(MinePresenter.class)
public class MedalInfoDetailDialog extends BaseMvpStatusDialogFragment<MineView, MinePresenter> implements MineView {

    private ImageView medalImage;
    private TextView nameText;

    private TextView timeText;

    private DrawableTextView descText;

    private View rootLayout;
    private MedalInfo medalInfo;

    public static MedalInfoDetailDialog newInstance(MedalInfo medalInfo) {
        Bundle arg = new Bundle();
        // This key must match the one read back in onArgumentsParsed.
        arg.putParcelable("MEDAL_INFO", medalInfo);
        MedalInfoDetailDialog dialog = new MedalInfoDetailDialog();
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    protected void onArgumentsParsed(Bundle args) {
        medalInfo = args.getParcelable("MEDAL_INFO");
    }

    @Override
    protected void initView(View dialogView, Bundle savedInstanceState) {
        medalImage = dialogView.findViewById(R.id.iv_medal);
        nameText = dialogView.findViewById(R.id.tv_name);
        timeText = dialogView.findViewById(R.id.tv_time);
        descText = dialogView.findViewById(R.id.tv_des);
        rootLayout = dialogView.findViewById(R.id.root_layout);
    }

    @Override
    protected void startLoading() {
        // With no medal there is nothing to load, so the dialog closes at once.
        if (medalInfo == null) {
            dismiss();
            return;
        }
        getMvpPresenter().loadMedalDetail(medalInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_medal_info;
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected void onBindListeners() {
        rootLayout.setOnClickListener(this::onRootClick);
    }

    private void onRootClick(View v) {
        dismiss();
    }

    @Override
    public void onMedalDetail(MedalDetailInfo medalDetailInfo) {
        // Relies on medalInfo from argument parsing; startLoading only requests the detail when it
        // is non-null.
        nameText.setText(medalInfo.getName());
        descText.setText(medalDetailInfo.getDetail());
        // An expiry line shows only for medals whose type is not 1 and whose time is positive;
        // that time is formatted as yyyy-MM-dd inside the medal_out_time text.
        if (medalInfo.getType() != 1 && medalDetailInfo.getTime() > 0) {
            timeText.setVisibility(View.VISIBLE);
            String timeStr = mContext.getString(R.string.medal_out_time,
                    TimeUtils.getDateTimeString(medalDetailInfo.getTime(), "yyyy-MM-dd"));
            timeText.setText(timeStr);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so the rest of the layout does
            // not shift.
            timeText.setVisibility(View.INVISIBLE);
        }

        ImageLoadKt.loadUrlDefault(medalImage, medalDetailInfo.getUrl());
    }
}
