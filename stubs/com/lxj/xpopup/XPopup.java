// Stand-in for XPopup 2.x (not served): entry point whose Builder sets the popup options and builds custom, confirm, loading and image-viewer popups.
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private Boolean dismissOnBackPressed;
        private Boolean dismissOnTouchOutside;
        private Integer popupWidth;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(Boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder popupWidth(int popupWidth) {
            this.popupWidth = popupWidth;
            return this;
        }

        /** Hands this builder's options to the popup and returns it, ready for show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            // Only options set on this builder overwrite the popup's own defaults, whereas XPopup
            // hands the popup the builder's whole PopupInfo; so BottomPopupView keeps its full
            // width unless popupWidth is called.
            if (dismissOnBackPressed != null) {
                popupView.popupInfo.dismissOnBackPressed = dismissOnBackPressed;
            }
            if (dismissOnTouchOutside != null) {
                popupView.popupInfo.dismissOnTouchOutside = dismissOnTouchOutside;
            }
            if (popupWidth != null) {
                popupView.popupInfo.popupWidth = popupWidth;
            }
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, bindLayoutId);
            popupView.setTitleContent(title, content);
            popupView.setCancelText(cancelBtnText);
            popupView.setConfirmText(confirmBtnText);
            popupView.setListener(confirmListener, cancelListener);
            popupView.setHideCancel(isHideCancel);
            asCustom(popupView);
            return popupView;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popupView = new LoadingPopupView(context);
            popupView.setTitle(title);
            asCustom(popupView);
            return popupView;
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls,
                                                  OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context);
            popupView.setSrcView(srcView, currentPosition);
            popupView.setImageUrls(urls);
            popupView.setSrcViewUpdateListener(srcViewUpdateListener);
            popupView.setXPopupImageLoader(imageLoader);
            asCustom(popupView);
            return popupView;
        }
    }
}
