/*
 * Banner click that builds a fresh mining dialog through the fragment's static factory and shows
 * it. That factory attaches a new dismiss callback, so the banner re-arms after each close.
 */
package com.mivafen.mobile.room.avroom.fragment.base;

import com.mivafen.mobile.room.mining.MiningBottomDialog;

import kotlin.Unit;

final class MiningDialogAction implements kotlin.jvm.functions.Function0<Unit> {
    final FunctionBannerAction action;

    MiningDialogAction(FunctionBannerAction action) {
        this.action = action;
    }

    @Override
    public Unit invoke() {
        MiningBottomDialog dialog = BaseRoomDetailFragment.getMiningDialog(action.fragment, action.bean);
        action.fragment.showDialogFragment(dialog);
        return null;
    }
}
