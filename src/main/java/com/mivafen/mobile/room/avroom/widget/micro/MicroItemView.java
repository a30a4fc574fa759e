package com.mivafen.mobile.room.avroom.widget.micro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mivafen.mobile.room.avroom.other.RoomMemberListener;

/**
 * Base for mic slot item views. The bound, unbound and enabled hooks do nothing here, so
 * subclasses override only what they need.
 */
public abstract class MicroItemView extends RelativeLayout {

    protected RoomMemberListener itemClickListener = null;

    /**
     * Instantiates a new Micro item view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public MicroItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onMicroBound(int selfPos) {

    }

    public void onMicroUnbound(int selfPos) {

    }


    /**
     * 清除listener
     */
    public void clearListener() {
        // Dropping the reference means the view no longer calls back into the listener's owner.
        itemClickListener = null;
    }

    public void onMicroEnabled(boolean enable) {

    }

    /**
     * Setup click listener.
     *
     * @param micListClickListener the mic list click listener
     */
    public void setOnMicroItemClickListener(RoomMemberListener micListClickListener) {
        itemClickListener = micListClickListener;
    }
}
