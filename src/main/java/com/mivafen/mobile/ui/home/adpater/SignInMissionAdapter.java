/*
 * Binds check-in missions to item_sign_in_mission rows. Each row shows the reward amount with a
 * leading "+" and a picture loaded from the mission URL. It also shows either a tick or the day
 * name, depending on whether that day is signed in.
 */
package com.mivafen.mobile.ui.home.adpater;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.image.ImageLoadKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.pelridor.xchat_core.home.mission.Missions;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SignInMissionAdapter extends BaseQuickAdapter<Missions.CheckInMissions, BaseViewHolder> {

    public SignInMissionAdapter(List<Missions.CheckInMissions> data) {
        super(R.layout.item_sign_in_mission, data);

    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, Missions.CheckInMissions item) {

        // A signed-in mission shows full color_FF495C, shows the tick and hides the day name. Any
        // other mission uses the _20 colour, hides the tick and shows its name. An amount of 5
        // shows "+5".
        helper
                .setText(R.id.tv_num, "+" + item.getMcoinAmount())
                .setTextColor(R.id.tv_num, ContextCompat.getColor(mContext, item.isSignIn() ? R.color.color_FF495C : R.color.color_FF495C_20))
                .setGone(R.id.iv_tick, item.isSignIn())
                .setGone(R.id.tv_day, !item.isSignIn())
                .setText(R.id.tv_day, item.getMissionName());
        ImageView imageView = helper.getView(R.id.iv_pic);
        ImageLoadKt.loadUrlDefault(imageView, item.getPicUrl());
    }

}
