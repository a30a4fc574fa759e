package com.pelridor.xchat_core.player;

import com.pelridor.xchat_core.player.bean.LocalMusicInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.util.List;

/**
 * The room music player: songs scanned on the device, the player list, and playback mixed into
 * the room's audio.
 */
public interface IPlayerCore extends IBaseCore {

    int STATE_STOP = 0;
    int STATE_PLAY = 1;
    int STATE_PAUSE = 2;

    boolean isRefresh();

    void refreshLocalMusic(List<LocalMusicInfo> localMusicInfoList);

    List<LocalMusicInfo> requestLocalMusicInfos();

    List<LocalMusicInfo> requestPlayerListLocalMusicInfos();

    List<LocalMusicInfo> requestPlayerListLocalMusicInfosByKeyword(String keyword);

    void addMusicToPlayerList(LocalMusicInfo localMusicInfo);

    void deleteMusicFromPlayerList(LocalMusicInfo localMusicInfo);

    LocalMusicInfo getCurrent();

    int getState();

    int play(LocalMusicInfo localMusicInfo);

    void pause();

    int playNext();
}
