/*
 * Callbacks PlayerCoreImpl sends by method name: scan results, player-list changes after each add
 * or delete, and playback transitions. onMusicStop carries no song because the current one is
 * already cleared.
 */
package com.pelridor.xchat_core.player;

import com.pelridor.xchat_core.player.bean.LocalMusicInfo;
import com.pelridor.xchat_framework.coremanager.ICoreClient;

import java.util.List;

/**
 * Music player events of PlayerCoreImpl.
 */
public interface IPlayerCoreClient extends ICoreClient {

    void onRefreshLocalMusic(List<LocalMusicInfo> localMusicInfoList);

    void onRefreshPlayerList(List<LocalMusicInfo> playerList);

    void onCurrentMusicUpdate(LocalMusicInfo localMusicInfo);

    void onMusicPlaying(LocalMusicInfo localMusicInfo);

    void onMusicPause(LocalMusicInfo localMusicInfo);

    void onMusicStop();
}
