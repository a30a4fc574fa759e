/*
 * Playback state is two fields, current and state, changed only by play, pause and stop, and each
 * change is followed by a client notification. The player list lives in IPlayerDbCore and is
 * re-read and filtered on each request, so adds, deletes and next-song steps all work on the
 * stored copy. refreshLocalMusic scans and stores on a worker thread and posts the result to the
 * main thread. play returns 0, a negative code of its own, or the engine's negative result.
 */
package com.pelridor.xchat_core.player;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.player.bean.LocalMusicInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.qualerix.library_utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Scans the device's audio (MediaStore, mp3 only), keeps the player list and plays it into the
 * room through the RTC engine's audio mixing; the next song starts when one ends (event 40).
 */
public class PlayerCoreImpl extends AbstractBaseCore implements IPlayerCore {

    private static final String TAG = "PlayerCoreImpl";
    /** the room event of the end of the mixed audio */
    private static final int EVENT_AUDIO_MIXING_FINISHED = 40;
    /** play results */
    private static final int ERROR_NO_FILE = -2;
    /**
     * Returned by playNext when no stored song is marked as in the player list, after playback has
     * been stopped.
     */
    private static final int ERROR_EMPTY_LIST = -3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True from the start of a refreshLocalMusic run until its result is posted back to the main
     * thread; isRefresh reports it.
     */
    private volatile boolean refresh;
    private LocalMusicInfo current;
    /**
     * One of STATE_STOP, STATE_PLAY and STATE_PAUSE; the end-of-mix event only advances the list
     * while this is STATE_PLAY.
     */
    private int state = STATE_STOP;

    public PlayerCoreImpl() {
        // A mix that ends while paused or stopped starts nothing, and errors from the event stream
        // are only logged.
        IMNetEaseManager.get().getChatRoomEventObservable().subscribe(event -> {
            if (event != null && event.getEvent() == EVENT_AUDIO_MIXING_FINISHED && state == STATE_PLAY) {
                playNext();
            }
        }, e -> LogUtil.e(TAG, e.getMessage()));
    }

    private static IPlayerDbCore db() {
        return CoreManager.getCore(IPlayerDbCore.class);
    }

    @Override
    public boolean isRefresh() {
        return refresh;
    }

    /**
     * Takes the given songs, or scans the device when null; the result goes to
     * onRefreshLocalMusic.
     */
    @Override
    public void refreshLocalMusic(List<LocalMusicInfo> localMusicInfoList) {
        // A call made while a scan runs is dropped, not queued, and its list is lost; the running
        // scan still notifies.
        if (refresh) {
            return;
        }
        refresh = true;
        new Thread(() -> {
            // A null scan result, which comes from a failed query, leaves the stored songs as they
            // were. An empty list replaces them with none.
            List<LocalMusicInfo> musics = localMusicInfoList != null ? localMusicInfoList : scan();
            if (musics != null) {
                db().replaceAllLocalMusics(musics);
            }
            // The stored list is read back instead of the scanned one, so clients get the
            // player-list marks carried over by replaceAllLocalMusics.
            List<LocalMusicInfo> stored = db().queryAllLocalMusicInfos();
            mainHandler.post(() -> {
                refresh = false;
                notifyClients(IPlayerCoreClient.class, "onRefreshLocalMusic", stored);
            });
        }, "music-scan").start();
    }

    private List<LocalMusicInfo> scan() {
        List<LocalMusicInfo> musics = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
        try (Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null)) {
            if (cursor == null) {
                return musics;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(4);
                // The extension check ignores case: song.MP3 passes, while song.m4a and a null
                // path are skipped.
                if (path == null || !path.toLowerCase(Locale.US).endsWith(".mp3")) {
                    continue;
                }
                LocalMusicInfo info = new LocalMusicInfo();
                info.setLocalId(cursor.getLong(0));
                info.setSongName(cursor.getString(1));
                info.setArtistNames(cursor.getString(2));
                info.setDuration(cursor.getLong(3));
                info.setLocalUri(path);
                musics.add(info);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "scan failed: " + e.getMessage());
            // null, unlike the empty list for a missing cursor, tells refreshLocalMusic to keep
            // the stored songs.
            return null;
        }
        return musics;
    }

    @Override
    public List<LocalMusicInfo> requestLocalMusicInfos() {
        return db().queryAllLocalMusicInfos();
    }

    @Override
    public List<LocalMusicInfo> requestPlayerListLocalMusicInfos() {
        List<LocalMusicInfo> list = new ArrayList<>();
        for (LocalMusicInfo info : db().queryAllLocalMusicInfos()) {
            if (info.isInPlayerList()) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public List<LocalMusicInfo> requestPlayerListLocalMusicInfosByKeyword(String keyword) {
        List<LocalMusicInfo> all = requestPlayerListLocalMusicInfos();
        if (keyword == null || keyword.isEmpty()) {
            return all;
        }
        // Matching is a case-insensitive substring test on title or artist: key "ado" matches
        // title "Adore". A null title or artist just fails its half of the test.
        String key = keyword.toLowerCase(Locale.ROOT);
        List<LocalMusicInfo> list = new ArrayList<>();
        for (LocalMusicInfo info : all) {
            if ((info.getSongName() != null && info.getSongName().toLowerCase(Locale.ROOT).contains(key))
                    || (info.getArtistNames() != null && info.getArtistNames().toLowerCase(Locale.ROOT).contains(key))) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public void addMusicToPlayerList(LocalMusicInfo localMusicInfo) {
        db().setInPlayerList(localMusicInfo.getLocalId(), true);
        localMusicInfo.setInPlayerList(true);
        notifyClients(IPlayerCoreClient.class, "onRefreshPlayerList", requestPlayerListLocalMusicInfos());
    }

    @Override
    public void deleteMusicFromPlayerList(LocalMusicInfo localMusicInfo) {
        db().setInPlayerList(localMusicInfo.getLocalId(), false);
        localMusicInfo.setInPlayerList(false);
        // Removing the song being played or paused stops the mix and clears current; removing any
        // other song leaves playback alone.
        if (current != null && current.getLocalId() == localMusicInfo.getLocalId()) {
            stop();
        }
        notifyClients(IPlayerCoreClient.class, "onRefreshPlayerList", requestPlayerListLocalMusicInfos());
    }

    @Override
    public LocalMusicInfo getCurrent() {
        return current;
    }

    @Override
    public int getState() {
        return state;
    }

    /**
     * Plays the song (null: resumes the paused one); 0 on success, negative otherwise.
     */
    @Override
    public int play(LocalMusicInfo localMusicInfo) {
        // With no song given, there are three cases: with nothing current, the list starts from
        // its first song; a paused song resumes where it stopped; and a playing song restarts from
        // the beginning.
        if (localMusicInfo == null) {
            if (current == null) {
                return playNext();
            }
            if (state == STATE_PAUSE) {
                RtcEngineManager.get().resumeAudioMixing();
                state = STATE_PLAY;
                notifyClients(IPlayerCoreClient.class, "onMusicPlaying", current);
                return 0;
            }
            localMusicInfo = current;
        }
        // A song whose file is gone since the scan gives ERROR_NO_FILE and leaves current and
        // state unchanged.
        if (localMusicInfo.getLocalUri() == null || !new java.io.File(localMusicInfo.getLocalUri()).exists()) {
            return ERROR_NO_FILE;
        }
        // A negative engine result is returned as is, again without touching current or state.
        int result = RtcEngineManager.get().startAudioMixing(localMusicInfo.getLocalUri(), false, 1);
        if (result < 0) {
            return result;
        }
        current = localMusicInfo;
        state = STATE_PLAY;
        notifyClients(IPlayerCoreClient.class, "onCurrentMusicUpdate", current);
        notifyClients(IPlayerCoreClient.class, "onMusicPlaying", current);
        return 0;
    }

    @Override
    public void pause() {
        if (state != STATE_PLAY) {
            return;
        }
        RtcEngineManager.get().pauseAudioMixing();
        state = STATE_PAUSE;
        notifyClients(IPlayerCoreClient.class, "onMusicPause", current);
    }

    /**
     * The song after the current one in the player list (the first when none plays).
     */
    @Override
    public int playNext() {
        List<LocalMusicInfo> list = requestPlayerListLocalMusicInfos();
        if (list.isEmpty()) {
            stop();
            return ERROR_EMPTY_LIST;
        }
        int index = 0;
        // Example: with list A, B, C and B current, index becomes 2 (C); with C current, (2 + 1) %
        // 3 wraps to 0 (A). A current song no longer in the list, or none at all, starts from
        // index 0.
        if (current != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLocalId() == current.getLocalId()) {
                    index = (i + 1) % list.size();
                    break;
                }
            }
        }
        // If that song's file is missing, play returns ERROR_NO_FILE and playNext does not try the
        // song after it.
        return play(list.get(index));
    }

    private void stop() {
        RtcEngineManager.get().stopAudioMixing();
        current = null;
        state = STATE_STOP;
        notifyClients(IPlayerCoreClient.class, "onMusicStop");
    }
}
