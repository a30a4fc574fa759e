/*
 * Shows chat messages as views that scroll right to left across two fixed horizontal lanes, with
 * one message per lane at a time. addBarrage queues a message and asks the handler to fill the
 * first free lane. The handler takes the next queued message, marks that lane busy and calls
 * addBarrageView. addBarrageView starts the scroll and schedules releaseLane, which frees the lane
 * and asks for it to be filled again, so each lane keeps draining the queue. The lanes array is
 * also the lock for lane state.
 */
package com.mivafen.mobile.room.avroom.widget.barrage;

import app.image.ImageLoadKt;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivafen.mobile.R;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.xchat_core.barrage.BallisticInfo;
import com.pelridor.xchat_core.barrage.BarrageInfo;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

public class BarrageView extends FrameLayout {
    /**
     * Static, so every instance shares these two offsets; each init rewrites them from resources
     * before copying them into its own lanes.
     */
    private static final int[] topMargins = new int[2];
    /**
     * Index 0 and 1 are the lanes; a state of true means the lane holds a message and must not
     * take another.
     */
    private final BallisticInfo[] lanes = new BallisticInfo[2];
    private Queue<BarrageInfo> pendingQueue;
    private Context context;
    private BarrageHandler handler;
    /**
     * Only 0 lets addBarrageView add and animate a view; any other value still takes the message
     * off the queue and holds the lane for its timing.
     */
    private long liveState = 0;

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        topMargins[0] = getResources().getDimensionPixelOffset(R.dimen.barrage_top_margin_176);
        topMargins[1] = getResources().getDimensionPixelOffset(R.dimen.barrage_top_margin_261);


        for (int i = 0; i < 2; i++) {
            BallisticInfo laneInfo = new BallisticInfo();
            laneInfo.setState(false);
            laneInfo.setTime(System.currentTimeMillis());
            laneInfo.setTopMargin(topMargins[i]);
            lanes[i] = laneInfo;
        }

        pendingQueue = new LinkedList<BarrageInfo>();
        handler = new BarrageHandler(this);
    }

    /**
     * Frees the lane, then posts a fill request for that same lane, so the next queued message can
     * start there.
     */
    private void releaseLane(int lane, int offsetTime) {

        synchronized (lanes) {
            lanes[lane].setState(false);
        }
        LogUtil.d("BarrageView", "postDelayed: " + offsetTime);
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = lane;
        handler.sendMessage(msg);
    }

    private void addBarrageView(int lane, BarrageInfo info) {
        FrameLayout.LayoutParams mFLParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        synchronized (lanes) {
            mFLParams.topMargin = lanes[lane].getTopMargin();
        }
        FrameLayout barrageView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_item_barrage, null);
        barrageView.setLayoutParams(mFLParams);


        TextView nickView = barrageView.findViewById(R.id.view_name_tv);
        String nickText = info.getName();
        Rect rect = new Rect();
        TextPaint paint = nickView.getPaint();
        paint.getTextBounds(nickText, 0, nickText.length(), rect);
        int nickLength = rect.width() + getResources().getDimensionPixelOffset(R.dimen.barrage_offset_nick);

        nickView.setText(nickText);
        ImageView imageView = barrageView.findViewById(R.id.view_circle_avatar);
        ImageLoadKt.loadUrlAsyncFlag(imageView, info.getAvatar(), true);

        TextView barrageTextView = barrageView.findViewById(R.id.view_message);

        String text = info.getMessage();
        Rect rect1 = new Rect();
        TextPaint paint1 = barrageTextView.getPaint();
        paint1.getTextBounds(text, 0, text.length(), rect1);
        int length1 = rect1.width() + getResources().getDimensionPixelOffset(R.dimen.barrage_offset);
        barrageTextView.setText(info.getMessage());

        // The wider of name and message sets both the travel distance and how long the lane is
        // held.
        int textLength = nickLength > length1 ? nickLength : length1;
        int width = DensityUtils.getScreenWidth(context);

        // Example: on a 1080 px screen the speed is 1080/3500 ≈ 0.309 px per ms, so a 540 px item
        // gives offsetTime 1750 ms, the time to move its own width.
        int offsetTime = Math.round(textLength / (width / 3500f)); // 每ms 需要的分辨率
        LogUtil.d("BarrageView", "offsetTime: " + offsetTime);
        if (liveState == 0) {
            // Travel runs from just off the right edge to just off the left, width + textLength
            // px; with the example that is 1620 px over 3500 + 1750 = 5250 ms, again 0.309 px per
            // ms, so every item scrolls at one speed whatever its length.
            Animation mAnimation = new TranslateAnimation(width, -textLength, 0, 0);
            mAnimation.setDuration(3500 + offsetTime);
            mAnimation.setInterpolator(new LinearInterpolator());
            mAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    LogUtil.d("BarrageView", "onAnimationStart" + offsetTime);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    removeView(barrageView);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            barrageView.startAnimation(mAnimation);
            addView(barrageView);
        }

        final int offsetLane = lane;
        final int offsetWidthTime = offsetTime;
        // After offsetTime the item's tail has reached the right edge, and the extra 200 ms leaves
        // a gap before the next item in this lane; this runs even when no view was added.
        handler.postDelayed(() -> releaseLane(offsetLane, offsetWidthTime), offsetTime + 200);

    }

    /**
     * If both lanes are busy, nothing is posted and the message waits in the queue until
     * releaseLane posts a request.
     */
    public void addBarrage(BarrageInfo info) {
        synchronized (lanes) {

            pendingQueue.add(info);

            for (int i = 0; i < 2; i++) {
                if (!lanes[i].isState()) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = i;
                    handler.sendMessage(msg);
                    break;
                }
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nulling the queue and dropping all pending messages stops lane work after detach; the
        // handler checks for the null queue.
        if (pendingQueue != null) {
            pendingQueue.clear();
            pendingQueue = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public void setLiveState(long liveState) {
        this.liveState = liveState;
    }

    /**
     * Holds the view weakly, so pending and delayed messages don't keep a detached view reachable;
     * it runs on the Looper of the thread that built the view.
     */
    private static class BarrageHandler extends Handler {

        private WeakReference<BarrageView> viewRef;

        private BarrageHandler(BarrageView barrageView) {
            this.viewRef = new WeakReference<>(barrageView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                BarrageView barrageView = viewRef.get();
                if (barrageView != null) {
                    if (barrageView.pendingQueue == null || barrageView.lanes == null) {
                        return;
                    }

                    int lane = msg.arg1;

                    // 轨道仍被占用时保留队列中的弹幕，等轨道释放后再取
                    if (barrageView.lanes[lane].isState()) {
                        return;
                    }

                    // The lane is marked busy only when a message is available; with an empty
                    // queue it stays free.
                    BarrageInfo info = barrageView.pendingQueue.poll();

                    if (info != null) {
                        barrageView.lanes[lane].setState(true);
                        barrageView.addBarrageView(lane, info);
                    }
                }
            }
        }
    }
}
