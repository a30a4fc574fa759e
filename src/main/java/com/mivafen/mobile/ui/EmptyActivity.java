/*
 * Transparent launch activity that decides where to send the user when it is opened from a push or
 * through launch(). onCreate reads the room extras from the launch intent, then lets the JPush
 * extras and then the Huawei intent data overwrite them. It then routes by app-alive status.
 * Status 0 starts SplashActivity in a new task. For status 1 or 2, it enters the room (type 1) or
 * opens MainActivity when the user is logged in and a MainActivity is already on the stack, and
 * otherwise falls back to SplashActivity. A touch on the transparent background, or any activity
 * result, finishes it.
 */
package com.mivafen.mobile.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.mivafen.mobile.GimmeApplication;
import com.mivafen.mobile.R;
import com.mivafen.mobile.base.activity.BaseClientActivity;
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper;
import com.mivafen.mobile.ui.launch.activity.SplashActivity;
import com.qualerix.library_utils.SystemUtil;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.Json;

/**
 * 一个透明的 Activity，用以启动 splash 页
 */

public class EmptyActivity extends BaseClientActivity {
    /**
     * NEW_TASK lets this start from a context that is not an Activity, and TYPE 1 marks the intent
     * as a request to join the room given by uid.
     */
    public static void launch(Context context, long uid, int roomType, String roomCover) {
        Intent intent = new Intent(context, EmptyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TYPE", 1);
        intent.putExtra("ROOM_UID", uid);
        intent.putExtra("ROOM_TYPE", roomType);
        intent.putExtra("ROOM_COVER", roomCover);
        context.startActivity(intent);
    }

    /**
     * 1 means join room roomUid and 0 means just open the app. These defaults match the fallbacks
     * passed to the getIntent readers in onCreate.
     */
    private int type = 0;

    private int roomType = 3;
    private long roomUid = 0L;
    private String roomCover;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishing on any result removes this transparent screen once a screen it started
        // returns.
        finish();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_transparent);
        // 透明区域点击退出
        findViewById(R.id.content_layout).setOnTouchListener(this::onBackgroundTouch);
        type = getIntent().getIntExtra("TYPE", 0);
        roomType = getIntent().getIntExtra("ROOM_TYPE", 3);
        roomUid = getIntent().getLongExtra("ROOM_UID", 0L);
        roomCover = getIntent().getStringExtra("ROOM_COVER");
        // The order matters. Each parser that succeeds overwrites type, roomType and roomUid, so
        // Huawei data wins over JPush extras, which win over the launch() extras. roomCover comes
        // only from launch().
        parseJPushExtras();
        parseHuaweiIntent();
        int appStatus = SystemUtil.getAppAliveStatus(this, getPackageName());
        LogUtil.i("EmptyActivity", "appStatus: " + appStatus + "\t" + CoreManager.getCore(IAuthCore.class).isLogin());
        // A status other than 0, 1 or 2 matches no case, so nothing is started and this screen
        // stays until its background is touched.
        switch (appStatus) {
            case 0:
                startActivity(new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 1:
            case 2:
                boolean hasMainActivity = false;
                // 判断 MainActivity 是否存在
                for (Activity activity : GimmeApplication.getActivityStackFromCompanion()) {
                    if (activity instanceof MainActivity) {
                        hasMainActivity = true;
                        break;
                    }
                }
                // Going straight to a room or to MainActivity needs both a login and an existing
                // MainActivity. Otherwise the user goes through SplashActivity. This branch
                // returns without calling finish().
                if (CoreManager.getCore(IAuthCore.class).isLogin() && hasMainActivity) {
                    if (type == 1) {
                        RoomEntryHelper.joinRoomWithPassword(this, roomUid, roomType, roomCover);
                    } else {
                        MainActivity.launch(this);
                    }
                    return;
                }
                startActivity(new Intent(this, SplashActivity.class));
                break;
        }
    }

    private boolean onBackgroundTouch(View v, MotionEvent event) {
        finish();
        // Returning false leaves the touch unconsumed; the activity has already been told to
        // finish.
        return false;
    }

    // 获取极光推送的 JMessageExtra
    private void parseJPushExtras() {
        // JMessageExtra should be JSON holding an n_extras object with roomType and roomUid. If
        // the extra is missing or any read throws, the exception is printed and the launch()
        // values stay, apart from any field assigned before the failure.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String jMessageExtra = bundle.getString("JMessageExtra");
            LogUtil.i("EmptyActivity", "JMessageExtra: " + jMessageExtra);
            try {
                Json json = new Json(jMessageExtra);
                Json extras = json.json("n_extras");
                roomType = extras.num("roomType");
                roomUid = extras.num("roomUid");
                type = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void parseHuaweiIntent() {
        try {
            LogUtil.i("EmptyActivity", "huaweiDispose: " + getIntent().getData());
            // The data URI's string form is parsed as JSON with the same n_extras layout. When the
            // intent has no data, getData() returns null and the resulting exception is caught, so
            // the current values are kept.
            Json json = new Json(getIntent().getData().toString());
            Json extras = json.json("n_extras");
            roomType = extras.num("roomType");
            roomUid = extras.num("roomUid");
            type = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
