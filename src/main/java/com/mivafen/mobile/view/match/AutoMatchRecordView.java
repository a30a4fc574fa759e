/*
 * Lets the user record a voice clip by holding a button. Touch down starts a recording through the
 * shared AudioRecordManager. Lifting or cancelling the touch completes it, passing whether the
 * finger ended outside the button. recordState blocks a new recording until the current one
 * succeeds, fails, is cancelled or is deleted. The recorder callback keeps the file only for clips
 * of at least one second, and getNeedUploadFilePath returns that file's path or an empty string.
 */
package com.mivafen.mobile.view.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.io.File;

import recorder.AudioRecordManager;

public class AutoMatchRecordView extends ConstraintLayout implements View.OnTouchListener {

    /**
     * INIT allows a new recording and START_FOR_REC marks one in progress. COMPLETE_FOR_REC holds
     * a kept clip until delete returns to INIT.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_START_FOR_REC = 1;
    private static final int STATE_COMPLETE_FOR_REC = 2;

    private File recordFile;
    private AudioRecordManager recordHelper;
    private AudioRecorder audioRecorder;
    private DrawableTextView voiceButton;
    private TextView deleteButton;
    private int recordState = STATE_INIT;

    public AutoMatchRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setupAutoMatchRecordView(String filePath) {

    }

    /**
     * Empty string when nothing is kept or after delete; otherwise the kept file's absolute path.
     */
    public String getNeedUploadFilePath() {
        if (recordFile == null) {
            return "";
        }
        if (StringUtils.isNotEmpty(recordFile.getAbsolutePath())) {
            return recordFile.getAbsolutePath();
        }
        return "";
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the manager on detach; the next touch down fetches the instance again.
        if (recordHelper != null) {
            recordHelper.release();
            recordHelper = null;
        }

        super.onDetachedFromWindow();
    }

    public AutoMatchRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.layout_widget_record, this);

        voiceButton = findViewById(R.id.dt_voice);
        deleteButton = findViewById(R.id.tv_delete);
        voiceButton.setOnTouchListener(this);

        deleteButton.setOnClickListener(v -> onDeleteClick(v));
    }

    private void onDeleteClick(View v) {
        resetRecordView();
    }

    private void resetRecordView() {
        recordFile = null;
        recordState = STATE_INIT;
        deleteButton.setVisibility(View.GONE);
        // Shows a zero duration for the cleared state.
        voiceButton.setText("0''/0''");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on DOWN keeps this button receiving the MOVE and UP events of the same
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startRecording();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            // recordHelper is created on DOWN, and it is null if no recording was started since
            // the view was last detached.
            if (recordHelper != null) {
                recordHelper.completeRecord(isTouchOutside(v, event));
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            boolean isOutside = isTouchOutside(v, event);
            // A toast is shown on every MOVE event, so the hint follows the finger as it crosses
            // the edge.
            showCancelHint(isOutside);
            return true;
        }

        return false;
    }

    private void showCancelHint(boolean isOutside) {
        if (isOutside) {
            SingleToastUtil.showToast("松开手指，取消录制");
        } else {
            SingleToastUtil.showToast("手指上滑，取消录制");
        }
    }

    private static boolean isTouchOutside(View v, MotionEvent event) {
        int flag;
        int[] viewLoc = new int[2];
        v.getLocationOnScreen(viewLoc);
        // Outside means left or right of the button, or more than 40 px above its top; anything
        // lower counts as inside. With the button's top at screen y 800, rawY 759 is outside and
        // rawY 760 is inside.
        if (event.getRawX() < viewLoc[0] || event.getRawX() > viewLoc[0] + v.getWidth() ||
                event.getRawY() < viewLoc[1] - 40) {
            flag = 1;
        } else {
            flag = 0;
        }
        // flag | 0 equals flag, so the result is true exactly when flag is 1.
        return (flag | 0) != 0;
    }

    private void startRecording() {
        // A touch down is ignored unless in INIT, so holding again during or after a recording
        // does nothing until a callback or delete resets the state.
        if (recordState != STATE_INIT) {
            return;
        }

        // The state is set before recording starts, so a repeated DOWN arriving meanwhile is
        // already ignored.
        recordState = STATE_START_FOR_REC;
        showStartToast();
        if (recordHelper == null) {
            recordHelper = AudioRecordManager.getInstance();
        }
        // 60 is passed to the recorder along with recordCallback, which receives the result. The
        // returned recorder is kept so it can be destroyed after a successful clip.
        audioRecorder = recordHelper.initAudioRecorder(getContext(), 60, recordCallback);
        recordHelper.startRecord();
    }

    private void showStartToast() {
        SingleToastUtil.showToast("开始录制");
    }

    IAudioRecordCallback recordCallback = new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {

        }

        @Override
        public void onRecordStart(File file, RecordType recordType) {

        }

        @Override
        public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
            // Integer division: 999 ms gives 0 and the clip is rejected, while 1000 ms gives 1 and
            // it is kept.
            if (audioLength / 1000 < 1) {
                //小于1秒
                recordState = STATE_INIT;
                showMessage("长按开始录制");
                SingleToastUtil.showToast("语音时长不能少于1秒");
            } else {
                // A kept clip leaves the state at COMPLETE_FOR_REC, so the delete button is the
                // only way to record again.
                recordState = STATE_COMPLETE_FOR_REC;
                recordFile = audioFile;
                deleteButton.setVisibility(View.VISIBLE);
                showMessage("录制完成");

                if (audioRecorder != null) {
                    audioRecorder.destroyAudioRecorder();
                    audioRecorder = null;
                }
            }

        }

        @Override
        public void onRecordFail() {
            // Failure only returns to INIT, so the next touch down can start again.
            recordState = STATE_INIT;
        }

        @Override
        public void onRecordCancel() {
            // A cancel is handled like a failure: nothing is stored and the button becomes usable
            // again.
            recordState = STATE_INIT;
        }

        @Override
        public void onRecordReachedMaxTime(int maxTime) {
        }
    };

    private void showMessage(String message) {
        SingleToastUtil.showToast(message);
    }


    public void setRecordCompletedListener(RecordCompletedListener recordCompletedListener) {

    }

    public interface RecordCompletedListener {
    }
}
