/*
 * Wraps the TextureView that renders one RTC stream and tags it with a uid string. Visibility and
 * id changes reach the view only while one is attached, so calls before setRenderTextureView or
 * after release do nothing. release detaches the view and drops the reference, after which
 * isRtcRender returns false.
 */
package com.pelridor.xchat_core.room.view;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.qualerix.library_utils.log.LogUtil;

/**
 * <p> 承载 RTC 渲染 TextureView 的显示对象 </p>
 *
 */
public class RtcDisplayView {
    private String uid;
    private TextureView renderTextureView;

    public boolean isRtcRender() {
        return renderTextureView != null && true;
    }

    public void setVisibility(int visibility) {
        View view = renderTextureView;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
    public void setId(int id) {
        View view = renderTextureView;
        if (view != null) {
            view.setId(id);
        }
    }

    public void setBackgroundColor(int color) {
    }

    /**
     * Removes the view from its parent before clearing the field, so it also leaves the screen; a
     * second call only logs.
     */
    public void release(){
        LogUtil.i("room_log ---> IM","release--");
        if (renderTextureView != null) {
            LogUtil.i("room_log ---> IM","release -- surfaceView");
            ViewGroup vp = (ViewGroup) (renderTextureView).getParent();
            if (vp != null) {
                vp.removeView(renderTextureView);
            }
            renderTextureView = null;
        }
    }

    public TextureView getRenderTextureView() {
        return renderTextureView;
    }

    public void setRenderTextureView(TextureView renderTextureView) {
        this.renderTextureView = renderTextureView;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
