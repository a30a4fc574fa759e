/*
 * Hosts a room's chat input row: an edit field, a send button and a barrage toggle with a badge
 * showing the free barrage count. Every text change goes through one internal watcher, which
 * passes it on to an optional external watcher and enables send only while the field is non-empty.
 * Send reports the current text and the barrage flag to the InputClickListener. Hiding clears
 * focus, collapses the view, hides the keyboard and then reports onHide. Turning barrage mode on
 * asks RoomApiModel for the free count, and setFreeBarrages shows the badge only while the mode is
 * still on and the count is positive.
 */
package com.mivafen.mobile.room.avroom.widget.msg;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.model.RoomApiModel;
import com.mivafen.mobile.ui.widget.SimpleTextWatcher;
import com.netease.nim.uikit.ait.AitTextChangeListener;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.room.bean.FreeBarragesBean;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;

public class InputMsgView extends RelativeLayout implements AitTextChangeListener {

    private EditText inputEdit;

    private View sendButton;

    private ImageView barrageIcon;

    private TextView freeBarragesText;

    private RelativeLayout barrageLayout;

    /**
     * True while barrage mode is on. The barrage icon flips it, onSend receives it, and it is
     * checked again when the free count arrives.
     */
    private boolean barrageOpen;

    private InputClickListener inputClickListener;

    /**
     * Optional watcher set by the owner. It receives each callback before send is enabled or
     * disabled.
     */
    private TextWatcher externalTextWatcher;

    private RoomApiModel barrageModel;

    public InputMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        barrageModel = new RoomApiModel();
        View.inflate(getContext(), R.layout.layout_input_msg, this);
        inputEdit = findViewById(R.id.input_edit);
        sendButton = findViewById(R.id.input_send);
        barrageIcon = findViewById(R.id.input_barrage_iv);
        freeBarragesText = findViewById(R.id.tv_free_barrages);
        barrageLayout = findViewById(R.id.rl_barrage);
        // Touches that reach this container, and not a child, dismiss the input the same way
        // hide() does. Returning false leaves the event unconsumed.
        setOnTouchListener((v, event) -> {
            inputEdit.clearFocus();
            setVisibility(View.GONE);
            hideKeyboard();
            return false;
        });
        sendButton.setOnClickListener(new click.SingleClickListener() {
            @Override
            public void singleClick(View view) {
                if (inputClickListener != null) {
                    inputClickListener.onSend(InputMsgView.this.barrageOpen, getInputText());
                }
            }
        });
        // Send starts disabled because the field starts empty. internalTextWatcher enables it once
        // text is typed.
        sendButton.setEnabled(false);
        inputEdit.setOnEditorActionListener((v, actionId, event) -> {
            // An IME_NULL action, such as an enter key, appends a space and moves the cursor to
            // the end instead of sending. Returning true consumes the action.
            if (actionId == EditorInfo.IME_NULL) {
                inputEdit.setText(inputEdit.getText().toString() + " ");
                inputEdit.setSelection(inputEdit.getText().toString().length());
                return true;
            }
            return false;
        });

        inputEdit.addTextChangedListener(internalTextWatcher);
        barrageIcon.setOnClickListener((v) -> {
            // Each tap flips the mode. Turning it on fetches the free count, and the badge appears
            // only when that answer arrives. Turning it off hides the badge at once.
            barrageOpen = !barrageOpen;
            if (barrageOpen) {
                barrageIcon.setImageResource(R.mipmap.icon_barrage_open);
                inputEdit.setHint(getContext().getResources().getString(R.string.live_room_send_barrage_cost));
                loadFreeBarrages();
            } else {
                barrageLayout.setVisibility(View.GONE);
                barrageIcon.setImageResource(R.mipmap.icon_barrage_close);
                inputEdit.setHint(getContext().getResources().getString(R.string.input_send_msg_content));
            }

        });

    }

    public String getInputText() {
        return inputEdit.getText().toString();
    }

    public String getLastInputText() {
        return inputEdit.getText().toString();
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.externalTextWatcher = textWatcher;
    }

    public void hide() {
        inputEdit.clearFocus();
        setVisibility(View.GONE);
        hideKeyboard();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // onHide is reported only when the input manager was obtained, so a null manager means
        // nothing is hidden and nothing is reported.
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            if (inputClickListener != null) {
                inputClickListener.onHide();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single registration, since initView already added this
        // watcher. A watcher added twice to a TextView would be called twice per change.
        if (inputEdit != null && internalTextWatcher != null) {
            inputEdit.removeTextChangedListener(internalTextWatcher);
            inputEdit.addTextChangedListener(internalTextWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (inputEdit != null && internalTextWatcher != null) {
            inputEdit.removeTextChangedListener(internalTextWatcher);
        }
        // The listener is cleared before hide(), so the onHide call inside hideKeyboard is not
        // reported when the view detaches.
        if (inputClickListener != null) {
            inputClickListener = null;
        }
        hide();
    }

    /**
     * Field initializers run right after the super constructor, so this watcher already exists
     * when initView registers it.
     */
    private TextWatcher internalTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (externalTextWatcher != null) {
                externalTextWatcher.afterTextChanged(s);
            }
            // Only the length counts, so a field holding nothing but spaces still enables send.
            if (s.length() > 0) {
                sendButton.setEnabled(true);
            } else {
                sendButton.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (externalTextWatcher != null) {
                externalTextWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (externalTextWatcher != null) {
                externalTextWatcher.onTextChanged(s, start, before, count);
            }

        }
    };

    @Override
    public void onTextAdd(String content, int start, int length) {
        inputEdit.getEditableText().insert(start, content);
    }

    @Override
    public void onTextDelete(int start, int length) {
        inputEdit.getEditableText().replace(start, start + length - 1, "");
    }


    public void focusInput() {
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
    }

    public void showKeyboardDelayed() {
        // Waits 80 ms before asking for the keyboard. The action is posted on this view, so it
        // runs on the UI thread.
        postDelayed(this::showKeyboard, 80);
    }

    public void showKeyboard() {
        InputMethodManager imm = null;
        if (getContext() != null) {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (imm == null) return;
        imm.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
    }

    private void loadFreeBarrages() {
        barrageModel.getFreeBarrages(new RequestCallback<FreeBarragesBean>() {
            @Override
            public void onSuccess(String s, FreeBarragesBean freeBarragesBean) {
                int barragesCount = freeBarragesBean.getBarrageNum();
                setFreeBarrages(barragesCount);
            }

            @Override
            public void onFailure(int i, String s) {
                // On failure the error text is toasted and the badge keeps whatever state it last
                // had.
                SingleToastUtil.showToast(s);
            }
        });
    }

    /** A barrage went out, which may have used a free one: the count is asked for again. */
    public void onBarrageSent() {
        // This count replaces the badge through setFreeBarrages once the request returns.
        loadFreeBarrages();
    }

    /**
     * 设置免费弹幕数量 如果免费弹幕数量为0 则隐藏tip布局
     */
    public void setFreeBarrages(int freeBarrages) {
        // The badge also hides if barrage mode was turned off while the request was in flight. For
        // example, 0 hides it, 7 shows "7" and 150 shows "99+".
        if (freeBarrages <= 0 || !barrageOpen) {
            barrageLayout.setVisibility(View.GONE);
            return;
        } else {
            barrageLayout.setVisibility(View.VISIBLE);
        }
        String text;
        if (freeBarrages > 99) {
            text = "99+";
        } else {
            text = String.valueOf(freeBarrages);
        }
        freeBarragesText.setText(text);
    }

    public void setInputText(String ait) {
        // A null text empties the field. The cursor is placed after the text and the field takes
        // focus, so typing continues at the end.
        if (ait == null) {
            ait = "";
        }
        inputEdit.setText(ait);
        inputEdit.setSelection(ait.length());
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
    }

    public void setOnInputClickListener(InputClickListener inputClickListener) {
        this.inputClickListener = inputClickListener;
    }

    public interface InputClickListener {

        void onSend(boolean isBarrage, String text);

        void onHide();

    }

}
