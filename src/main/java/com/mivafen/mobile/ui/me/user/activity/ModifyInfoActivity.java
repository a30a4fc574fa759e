/*
 * Lets the user edit either the signature or the nickname, chosen by the "title" intent extra, and
 * hands the edited text back to the caller as an activity result. onCreate runs four steps in
 * order: it looks up the views, attaches the toolbar and text watchers, uses the title to pick the
 * visible field and its length limit, then fills in the cached user's current value. The watchers
 * enable the toolbar's right button only when the visible field is non-empty and differs from the
 * cached value. Confirming returns "content" for the signature or "contentNick" for the nickname.
 */
package com.mivafen.mobile.ui.me.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.activity.BaseClientActivity;
import com.mivafen.mobile.ui.widget.SimpleTextWatcher;
import com.google.android.material.snackbar.Snackbar;
import com.qualerix.androidx.widget.AppToolBar;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//功能：资料修改,昵称，签名，

public class ModifyInfoActivity extends BaseClientActivity {

    private static final Pattern WHITESPACE_PATTERN  = Pattern.compile("\t|\r|\n");
    private              AppToolBar toolbar;
    private              AppCompatTextView contentView;
    private              EditText contentEdit;
    private              EditText nickEdit;
    private LinearLayout coordinatorLayout;
    /**
     * Screen mode read from the "title" extra in init and compared against the signature and nick
     * strings by both watchers, so it must be set before any text change fires them.
     */
    private String titleText;

    @Override
    public boolean blackStatusBar() {
        return true;
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Checks the signature field first. On the nickname screen that field stays empty, because
     * initData fills only nickEdit there, so control falls to the nickname branch. Whitespace-only
     * input in both fields shows a snackbar and keeps the screen open.
     */
    private void onConfirmClick(View v) {
        String content = contentEdit.getText().toString();
        String contentNick = stripLineBreaks(nickEdit.getText().toString());
        if (!content.trim().isEmpty()) {
            Intent intent = new Intent();
            // The signature goes back exactly as typed; only the nickname is passed through
            // stripLineBreaks.
            intent.putExtra("content", content);
            setResult(RESULT_OK, intent);
            finish();
        } else if (!contentNick.trim().isEmpty()) {
            Intent intent = new Intent();

            intent.putExtra("contentNick", contentNick);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Snackbar.make(coordinatorLayout, getString(R.string.input_content_empty), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        // Order matters here. bindListeners needs the views found by initViews, and initData needs
        // titleText from init. The watchers stay idle until initData calls setText, and by then
        // titleText is set.
        initViews();
        bindListeners();
        init();
        initData();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        contentView = findViewById(R.id.tv_content);
        contentEdit = findViewById(R.id.et_content);
        nickEdit = findViewById(R.id.et_content_nick);
        coordinatorLayout = findViewById(R.id.layout_coordinator);
    }

    private void bindListeners() {
        toolbar.setOnBackBtnListener(this::onBackClick);
        toolbar.setOnRightBtnClickListener(this::onConfirmClick);
        // The cached user is captured once for both watchers; if it is null, they keep the confirm
        // button disabled for every input.
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(uid);
        contentEdit.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                // Enabled only on the signature screen, with non-empty text that differs from the
                // cached description. For example, after initData loads "hi", the button stays
                // disabled until the text becomes something other than "hi" or empty.
                if (userInfo == null || TextUtils.isEmpty(text) || text.equals(userInfo.getUserDesc()) || !titleText.equals(getString(R.string.signature))) {
                    toolbar.getTvRightTitle().setEnabled(false);
                    toolbar.setRightBtnTitleColor(getColor(R.color.color_999999));
                } else {
                    toolbar.getTvRightTitle().setEnabled(true);
                    toolbar.setRightBtnTitleColor(getColor(R.color.color_7a22fd));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }
        });
        nickEdit.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                // Mirror of the signature rule: enabled only off the signature screen, with
                // non-empty text unlike the cached nickname, so the loaded nickname itself leaves
                // the button disabled.
                if (userInfo == null || TextUtils.isEmpty(text) || text.equals(userInfo.getNick()) || titleText.equals(getString(R.string.signature))) {
                    toolbar.getTvRightTitle().setEnabled(false);
                    toolbar.setRightBtnTitleColor(getColor(R.color.color_9d95b0));
                } else {
                    toolbar.getTvRightTitle().setEnabled(true);
                    toolbar.setRightBtnTitleColor(getColor(R.color.color_7a22fd));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }
        });
    }


    /**
     * 使用正则表达式去掉制表符、回车和换行符
     */
    public static String stripLineBreaks(String text) {
        // Every match is replaced with nothing, so "ab\tc\nd" becomes "abcd"; ordinary spaces are
        // kept.
        Matcher matcher = WHITESPACE_PATTERN.matcher(text);
        return matcher.replaceAll("");
    }

    private void init() {
        titleText = getIntent().getStringExtra("title");
        // The signature field is capped at 60 characters. The nickname screen swaps in nickEdit,
        // hides the other two views and caps it at 15. Any other title keeps the default layout
        // with no filter.
        if (titleText.equals(getString(R.string.signature))) {
            InputFilter[] filters = {new InputFilter.LengthFilter(60)};
            contentEdit.setFilters(filters);
        } else if (titleText.equals(getString(R.string.nick))) {
            nickEdit.setVisibility(View.VISIBLE);
            contentEdit.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            InputFilter[] filters = {new InputFilter.LengthFilter(15)};
            nickEdit.setFilters(filters);
        }
        setToolbarTitle(titleText);
    }

    private void initData() {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(uid);
        // Any title other than the signature loads the nickname into nickEdit.
        if (StringUtils.isNotEmpty(titleText) && userInfo != null) {
            if (titleText.equals(getString(R.string.signature))) {
                contentEdit.setText(userInfo.getUserDesc());
                // Moves the cursor to the end of the loaded text; if the description is null,
                // length() throws, the exception is printed and the cursor stays where setText
                // left it.
                try {
                    contentEdit.setSelection(userInfo.getUserDesc().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                nickEdit.setText(userInfo.getNick());
                try {
                    nickEdit.setSelection(userInfo.getNick().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
        // Fake bold draws the title as bold without needing a bold typeface.
        toolbar.getTvTitle().getPaint().setFakeBoldText(true);
    }
}
