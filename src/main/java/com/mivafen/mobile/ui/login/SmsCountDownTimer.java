/*
 * Counts down until the SMS code button can be used again. When a callback is given, every tick
 * and the finish go to it and the text view is left alone. Otherwise the timer shows the remaining
 * seconds in a red span, keeps the view unclickable and restores the get_sms label when it
 * finishes.
 */
package com.mivafen.mobile.ui.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.mivafen.mobile.R;
import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * 发送短信验证码 倒计时控制类
 */
public class SmsCountDownTimer extends CountDownTimer {
    private TextView textView;
    /**
     * No setter exists, so ticks are always red.
     */
    private int tickColor = Color.RED;
    private CountDownCallback callback;

    public SmsCountDownTimer(TextView textView, long millisInFuture,
                             long countDownInterval, CountDownCallback callback) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.callback = callback;
    }

    @Override
    public void onTick(long l) {
        if (callback != null) {
            callback.onCountDownTick(textView, l);
            return;
        }
        // The view stays unclickable while counting, so a new code can't be requested until
        // onFinish.
        this.textView.setClickable(false);
        // Integer division truncates, e.g. 59999 ms shows "59s".
        this.textView.setText((l / 1000) + "s");

        SpannableString spannableText = new SpannableString(this.textView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(tickColor);
        try {
            // The span covers the first two characters, which are the digits of "45s" but the
            // whole of "5s".
            spannableText.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onCountDownFinished(textView);
            return;
        }
        this.textView.setText(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.get_sms));
        this.textView.setClickable(true);
    }

    public interface CountDownCallback {
        void onCountDownTick(TextView textView, long millisUntilFinished);

        void onCountDownFinished(TextView textView);
    }
}
