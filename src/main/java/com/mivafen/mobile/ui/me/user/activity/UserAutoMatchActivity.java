/*
 * Composes one message, made of text plus at most one photo, and sends it through AutoMsgHelper to
 * a list of online users. onCreate binds the views, asks the presenter for online users, which the
 * showOnlineUsers callback stores, and restores the last sent message from MmkvStore. Sending
 * requires the presenter's tryAutoMatch to pass, a stored user list and non-empty text. A
 * successful send records the time and calls showMatchCooldown(false, 0), which shows holderView,
 * and clicks on holderView go back to tryAutoMatch.
 */
package com.mivafen.mobile.ui.me.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.activity.BaseMvpActivity;
import com.mivafen.mobile.ui.me.user.match.AutoMatchPresenter;
import com.mivafen.mobile.ui.me.user.match.AutoMatchView;
import com.mivafen.mobile.ui.me.user.match.AutoMsgHelper;
import com.mivafen.mobile.ui.me.user.match.MsgInfo;
import com.mivafen.mobile.utils.TextInputUtils;
import com.mivafen.mobile.view.match.AutoMatchPhotoView;
import com.mivafen.mobile.view.match.AutoMatchRecordView;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.qualerix.library_utils.log.LogUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_core.user.bean.UserInfo;

import imagepick.ImagePicker;
import imagepick.ImagePickerApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import input.EditTouchListener;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import storage.kv.MmkvStore;

import mvp.BindPresenter;

@SuppressLint("NonConstantResourceId")
@BindPresenter(AutoMatchPresenter.class)
public class UserAutoMatchActivity extends BaseMvpActivity<AutoMatchView, AutoMatchPresenter> implements AutoMatchView {

    EditText messageEdit;
    AppToolBar toolBar;
    DrawableTextView noticeView;
    TextView sendNextView;
    AutoMatchPhotoView photoListView;
    AutoMatchRecordView recordView;
    View holderView;
    private List<UserInfo> userList;
    private ImagePickerApi pickerHelper;
    /**
     * When the photo view asks for a pick, the ImagePicker created in onCreate is launched; the
     * chosen path comes back through the callback set there.
     */
    private AutoMatchPhotoView.AutoMatchPickPhotoListener photoPickListener = new AutoMatchPhotoView.AutoMatchPickPhotoListener() {
        @Override
        public void onPhotosPicked(List<LocalMedia> medias) {
            pickerHelper.launch();
            LogUtil.d("onPickPhotos", "123213");
        }
    };


    private void initViews() {
        back(toolBar);
        toolBar.setOnRightTitleClickListener(v -> sendMessage());
        TextInputUtils.applyFilters(messageEdit, 200);
        photoListView.setAutoMatchPickPhotoListener(photoPickListener);
    }

    /**
     * Progress callback from AutoMsgHelper; only -1 is acted on. It dismisses the dialog, stores
     * the send time in the presenter and locks sending via showMatchCooldown(false, 0), which
     * shows no wait toast because the seconds are 0.
     */
    private void onSendResult(int flag) {
        // -1 means the message was sent successfully
        if (flag == -1) {
            getOrCreateDialogManager().dismissDialog();
            getMvpPresenter().setSendTime(System.currentTimeMillis());
            showMatchCooldown(false, 0);
            toast(getString(R.string.msg_send_success));
        }
    }

    private void restoreLastMessage() {
        // Reads the message that sendMessage saved under the same key, so the screen reopens with
        // the last text and photo.
        MsgInfo msg = MmkvStore.getObject("LAST_SEND_DATA", MsgInfo.class);
        if (msg != null) {
            messageEdit.setText(msg.getMsg());
            if (!TextUtils.isEmpty(msg.getImg())) {
                photoListView.setupAutoMatchPhotoView(Collections.singletonList(msg.getImg()));
            }
        }
    }

    private void sendMessage() {
        if (!getMvpPresenter().tryAutoMatch()) return;
        if (userList == null) return;
        if (TextUtils.isEmpty(messageEdit.getText().toString())) {
            toast(getString(R.string.please_enter_a_question));
            return;
        }
        List<String> uploadPhotos = photoListView.getNeedUploadFilePaths();
        // Only the first selected photo path is sent. With none, an empty string is stored, which
        // restoreLastMessage treats as no photo.
        String photo = CollectionUtils.isNotEmpty(uploadPhotos) ? uploadPhotos.get(0) : "";
        AutoMsgHelper helper = new AutoMsgHelper(this);
        MsgInfo msg = new MsgInfo(messageEdit.getText().toString(), photo);
        helper.setProgressListener(this::onSendResult);
        // Saved before sending, so the draft is kept for the next visit whatever the send outcome.
        MmkvStore.putObject("LAST_SEND_DATA", msg);
        helper.sendMsg(msg, userList);
        getMvpPresenter().requestSendTimeRecord();
    }

    private void setInputText(String text) {
        messageEdit.setText(text);
        messageEdit.setSelection(messageEdit.getText().length());
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserAutoMatchActivity.class));
    }

    @Override
    public boolean blackStatusBar() {
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_auto_match);
        messageEdit = findViewById(R.id.et_text);
        toolBar = findViewById(R.id.tool_bar);
        noticeView = findViewById(R.id.dt_notice);
        sendNextView = findViewById(R.id.tv_send_msg_next);
        photoListView = findViewById(R.id.photo_rv_list);
        recordView = findViewById(R.id.record_view);
        holderView = findViewById(R.id.view_holder);
        initViews();
        messageEdit.setOnTouchListener(new EditTouchListener(messageEdit));
        sendNextView.setOnClickListener(v -> getMvpPresenter().sendRandomMsg());
        holderView.setOnClickListener(v -> getMvpPresenter().tryAutoMatch());
        getMvpPresenter().requestOnlineUsers();
        restoreLastMessage();
        // Created once here; photoPickListener uses it only after a user action, by which point it
        // exists. Each returned path is wrapped in a one-item list for the photo view.
        if (pickerHelper == null) {
            pickerHelper = new ImagePicker(this);
            pickerHelper.setCallback(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String path) {
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(path);
                    photoListView.setTakeMultiplePhoto(photos);
                    return null;
                }
            });
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onDestroy() {
        if (messageEdit != null) {
            // Detaches the EditTouchListener, which holds the EditText, before the activity is
            // torn down.
            messageEdit.setOnTouchListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void showRandomMsg(String msg) {
        setInputText(msg);
    }

    @Override
    public void showOnlineUsers(List<UserInfo> userList) {
        this.userList = userList;
    }

    @Override
    public void showMatchCooldown(boolean canSend, int cooldownInSecond) {
        // When sending is blocked, a wait toast appears only for a positive cooldown, the toolbar
        // title greys out and holderView becomes visible. Allowing sending only hides holderView
        // and leaves the title colour unchanged.
        if (!canSend) {
            if (cooldownInSecond > 0) {
                toast(getString(R.string.need_wait_few_time_to_send_msg, String.valueOf(cooldownInSecond)));
            }
            toolBar.setRightBtnTitleColor(getColor(R.color.color_999999));
            holderView.setVisibility(View.VISIBLE);
            return;
        }
        holderView.setVisibility(View.GONE);
    }

}
