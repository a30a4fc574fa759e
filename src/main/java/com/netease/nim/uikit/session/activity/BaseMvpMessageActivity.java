package com.netease.nim.uikit.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mivafen.mobile.base.activity.BaseMvpActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.erban.libcommon.base.MvpPresenter;
import com.pelridor.erban.libcommon.base.MvpView;
import com.qualerix.androidx.widget.AppToolBar;

/**
 * A chat screen: the partner ("account" extra), its customization ("customization" extra) and the
 * message list fragment in R.id.message_fragment_container. The title goes to the R.id.toolbar
 * tool bar.
 */
public abstract class BaseMvpMessageActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpActivity<V, P> {

    protected String sessionId;
    protected SessionCustomization customization;
    protected MessageFragment messageFragment;

    public abstract SessionTypeEnum initSessionType();

    /** Sets the screen up once the intent is parsed. */
    public abstract void initiate();

    protected void parseIntent() {
        Intent intent = getIntent();
        sessionId = intent.getStringExtra("account");
        customization = (SessionCustomization) intent.getSerializableExtra("customization");
    }

    /** The message list of the session, with the screen's extras as arguments. */
    protected MessageFragment fragment(SessionTypeEnum sessionType) {
        Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        arguments.putSerializable("type", sessionType);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    /** Shows the fragment in the message container, replacing the one shown. */
    protected Fragment switchContent(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.message_fragment_container, fragment)
                .commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof AppToolBar) {
            ((AppToolBar) toolbar).setTitle(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }
}
