/*
 * Plays a looping, silent video from a raw resource on the view's texture. The player is created
 * only once the surface texture exists, and it is prepared asynchronously. start and pause called
 * before preparation only record the wish in playWhenReady, which the prepared callback then
 * applies. The player and its Surface are released when the texture is destroyed, or when setup
 * fails. A later surface builds a fresh player.
 */
package com.qualerix.androidx.international.widget.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays a muted, looping background video: the raw resource given in XML as android:src. With
 * no video given it stays empty and the playback calls do nothing.
 */
public class FixedTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * 0 means no video was given.
     */
    private final int videoRes;
    private MediaPlayer player;
    private Surface playerSurface;
    /**
     * Set only by the prepared callback; playback calls are deferred until then.
     */
    private boolean prepared;
    /**
     * True by default, so the video starts on its own once prepared.
     */
    private boolean playWhenReady = true;

    public FixedTextureView(Context context) {
        this(context, null);
    }

    public FixedTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a resource reference counts; a literal value or a missing attribute leaves 0.
        videoRes = attrs != null ? attrs.getAttributeResourceValue(ANDROID_NS, "src", 0) : 0;
        setSurfaceTextureListener(this);
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /**
     * Before preparation, the flag alone carries the request to the prepared callback.
     */
    public void start() {
        playWhenReady = true;
        if (player != null && prepared) {
            player.start();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Calling this more than once has no further effect. It also resets prepared, so playback
     * calls wait for the next player.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (playerSurface != null) {
            playerSurface.release();
            playerSurface = null;
        }
        prepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The player check keeps a second surface callback from creating a second player.
        if (videoRes == 0 || player != null) {
            return;
        }
        try {
            player = new MediaPlayer();
            // The raw resource is addressed through an android.resource URI built from the package
            // name and the resource id.
            player.setDataSource(getContext(), Uri.parse("android.resource://" + getContext().getPackageName() + "/" + videoRes));
            // The Surface is kept in a field so that release can free it along with the player.
            playerSurface = new Surface(surface);
            player.setSurface(playerSurface);
            player.setLooping(true);
            player.setVolume(0f, 0f);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (playWhenReady) {
                    mp.start();
                }
            });
            // Preparing asynchronously keeps decoding off the UI thread; the listener above
            // finishes the start.
            player.prepareAsync();
        } catch (Exception e) {
            // Any setup failure frees whatever was built so far.
            release();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        release();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
