/*
 * Binds the activity_music_player_list layout: a toolbar, a search edit box with its button, a
 * list inside a SwipeRefreshLayout, a controller view, song and artist name texts, play/pause and
 * adjust-voice images, and a background image. inflate builds the tree and hands it to bind, which
 * resolves eleven children by id in a fixed order. Either all eleven are found and stored in
 * public final fields, or an exception names the first missing id. A partly filled binding is
 * never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MusicPlayerListBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final BLTextView searchButton;

    public final AppCompatImageView backgroundImage;

    public final AppCompatImageView voiceAdjustImage;

    public final AppCompatImageView playPauseImage;

    /**
     * Found under rv_base_list. The list and the refresh layout are separate children, each looked
     * up from the root rather than from one another.
     */
    public final RecyclerView listView;

    public final BLEditText searchEdit;

    public final SwipeRefreshLayout refreshLayout;

    public final AppToolBar toolbar;

    public final AppCompatTextView artistName;

    /**
     * Found under tv_controller and cast to BLView, so the layout must declare a BLView or a
     * subclass under that id.
     */
    public final BLView controller;

    public final AppCompatTextView songName;

    private MusicPlayerListBinding(ConstraintLayout root, BLTextView searchButton,
                        AppCompatImageView backgroundImage, AppCompatImageView voiceAdjustImage,
                        AppCompatImageView playPauseImage, RecyclerView listView,
                        BLEditText searchEdit, SwipeRefreshLayout refreshLayout, AppToolBar toolbar,
                        AppCompatTextView artistName, BLView controller, AppCompatTextView songName) {
        this.root = root;
        this.searchButton = searchButton;
        this.backgroundImage = backgroundImage;
        this.voiceAdjustImage = voiceAdjustImage;
        this.playPauseImage = playPauseImage;
        this.listView = listView;
        this.searchEdit = searchEdit;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.artistName = artistName;
        this.controller = controller;
        this.songName = songName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static MusicPlayerListBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, null, false);
    }

    /**
     * Always inflates without attaching and adds the view afterwards when attachToRoot is true. So
     * root may be null only in the non-attaching case, which inflate(inflater) uses.
     */
    public static MusicPlayerListBinding inflateInternal(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_music_player_list, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in declaration order, from btn_search to tv_song_name. Because id is assigned
     * just before each search, a layout missing both search_edit and toolbar reports search_edit,
     * the earlier of the two.
     */
    public static MusicPlayerListBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each result is cast before the null check. A view that exists under the id but has
            // another type throws ClassCastException instead of reaching the missing-view message.
            id = R.id.btn_search;
            BLTextView searchButton = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.image_bg;
            AppCompatImageView backgroundImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.iv_music_adjust_voice;
            AppCompatImageView voiceAdjustImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (voiceAdjustImage == null) {
                break missingId;
            }

            id = R.id.iv_music_play_pause_btn;
            AppCompatImageView playPauseImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (playPauseImage == null) {
                break missingId;
            }

            id = R.id.rv_base_list;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.search_edit;
            BLEditText searchEdit = (BLEditText) ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.srl_base_refresh;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppToolBar toolbar = (AppToolBar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_artist_name;
            AppCompatTextView artistName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (artistName == null) {
                break missingId;
            }

            id = R.id.tv_controller;
            BLView controller = (BLView) ViewBindings.findChildViewById(rootView, id);
            if (controller == null) {
                break missingId;
            }

            id = R.id.tv_song_name;
            AppCompatTextView songName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (songName == null) {
                break missingId;
            }

            // All eleven references are non-null here. The root cast requires the layout's top
            // view to be a ConstraintLayout.
            return new MusicPlayerListBinding((ConstraintLayout) rootView, searchButton,
                    backgroundImage, voiceAdjustImage, playPauseImage, listView, searchEdit,
                    refreshLayout, toolbar, artistName, controller, songName);
        }
        // Reached only by a break; the numeric id becomes its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
