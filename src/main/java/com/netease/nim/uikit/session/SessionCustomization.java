package com.netease.nim.uikit.session;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a chat screen offers: the input actions (picture, video call, ...) and the sticker panel.
 */
public class SessionCustomization implements Serializable {

    public ArrayList<BaseAction> actions;

    public boolean withSticker;

    /** Hands an activity result to the actions, which may have started the request. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (actions == null) {
            return;
        }
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }
}
