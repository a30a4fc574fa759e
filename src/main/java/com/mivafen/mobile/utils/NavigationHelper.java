/*
 * Static entry points that open app screens from a Context or Activity. Some build an explicit
 * Intent and start it directly, and others hand off to the target screen's own start method. The
 * agreement page is a web view loaded with a fixed address constant instead of a caller-supplied
 * one.
 */
package com.mivafen.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mivafen.mobile.ui.login.activity.ForgetPasswordActivity;
import com.mivafen.mobile.ui.me.setting.activity.SettingActivity;
import com.mivafen.mobile.ui.me.user.activity.ModifyInfoActivity;
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity;
import com.mivafen.mobile.ui.me.user.activity.UserInfoModifyKtActivity;
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.constant.BaseUrl;

/**
 * <p> 页面跳转的工具类.
 */
public class NavigationHelper {

    /**
     * 打开忘记密码.
     */
    public static void openForgetPassword(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        // No new-task flag is added, so the context passed in is expected to be an Activity.
        context.startActivity(intent);
    }

    /**
     * 打开修改界面.
     *
     * @param requestCode 返回的标记.
     * @param title       标题.
     */
    public static void openModifyInfoForResult(Activity activity, int requestCode, String title) {
        Intent intent = new Intent(activity, ModifyInfoActivity.class);
        // The opened screen reads its heading from the "title" extra.
        intent.putExtra("title", title);
        // The result comes back to activity.onActivityResult under the same requestCode, so
        // callers tell several edit fields apart by that code.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 进入设置界面.
     */
    public static void openSetting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入个人信息界面.
     */
    public static void openUserInfo(Context context, long userId) {
        // Building the Intent and its extras is left to UserInfoActivity.start; userId is passed
        // through unchanged.
        UserInfoActivity.start(context, userId);
    }

    /**
     * 进入编辑个人信息界面.
     */
    public static void openUserInfoModify(Context context, long userId) {
        UserInfoModifyKtActivity.start(context, userId);
    }

    /**
     * 进入用户协议.
     */
    public static void openUserAgreement(Context context) {
        // The address always comes from BaseUrl.USER_AGREEMENT, so every caller opens the same
        // page.
        CommonWebViewActivity.start(context, BaseUrl.USER_AGREEMENT);
    }
}
