/*
 * Dismiss callback of the mining dialog. If the fragment supplies both a game icon view and a
 * mining banner, it shows the banner with the function's icon.
 */
package com.mivafen.mobile.room.avroom.fragment.base;

import android.view.View;

import com.pelridor.xchat_core.room.bean.RoomFunctionBean;

import kotlin.Unit;

final class FunctionBannerAction implements kotlin.jvm.functions.Function0<Unit> {
    final RoomFunctionBean bean;
    final BaseRoomDetailFragment fragment;

    FunctionBannerAction(BaseRoomDetailFragment fragment, RoomFunctionBean bean) {
        this.bean = bean;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        if (fragment.getGameIconView() != null && fragment.getMiningBanner() != null) {
            fragment.getMiningBanner().setVisibility(View.VISIBLE);
            fragment.getGameIconView().setImageResource(bean.getImgRes());
            // The banner's click reopens the dialog, which again carries a dismiss callback of
            // this kind.
            fragment.getMiningBanner().setOnClick(new MiningDialogAction(this));
        }
        return null;
    }
}
