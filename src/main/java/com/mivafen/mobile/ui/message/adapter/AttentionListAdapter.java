/*
 * Binds one followed user per row: the nickname, the avatar, a find-him button shown only when the
 * user carries room info, and an online badge with an animated wave when isInRoom() is true. The
 * wave animation is parsed once per view and reused on later binds.
 */
package com.mivafen.mobile.ui.message.adapter;

import app.image.ImageLoadKt;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.qualerix.library_utils.log.LogUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.xchat_core.user.bean.AttentionInfo;

import svga.SvgaLoader;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionInfo, BaseViewHolder> {
    public AttentionListAdapter() {
        super(R.layout.attention_item);
    }

    @Override
    protected void convert(final BaseViewHolder holder, AttentionInfo item) {
        if (item == null) {
            return;
        }
        // Registering find_him_layout as a child click target is what delivers onItemChildClick to
        // the activity.
        holder.addOnClickListener(R.id.find_him_layout)
                .setText(R.id.tv_userName, item.getNick())
                .setVisible(R.id.find_him_layout, item.getUserInRoom() != null);

        ImageLoadKt.loadUrlAsyncFlag((ImageView) holder.getView(R.id.imageView), item.avatar, true);

        // Visibility is set in both branches because rows are recycled, and an earlier bind may
        // have left the badge shown.
        if (item.isInRoom()) {
            holder.getView(R.id.online_state_fl).setVisibility(View.VISIBLE);

            final SVGAImageView svgaWave = (SVGAImageView) holder.getView(R.id.svga_wave);
            // A drawable already present means the SVGA asset was parsed for this view before, so
            // only the animation is restarted; otherwise the asset is loaded asynchronously and
            // started in the callback.
            if (svgaWave.getDrawable() != null) {
                if (!svgaWave.isAnimating()) {
                    svgaWave.startAnimation();
                }
            } else {
                SvgaLoader.load("microredwave.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        svgaWave.setVideoItem(videoItem);
                        if (!svgaWave.isAnimating()) {
                            svgaWave.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                        // If parsing fails, the badge stays visible without animation.
                        LogUtil.e("svgaWave onError");
                    }
                });
            }
        }
        else {
            holder.getView(R.id.online_state_fl).setVisibility(View.GONE);
        }
    }
}
