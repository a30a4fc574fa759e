package com.pelridor.xchat_core.player;

import com.pelridor.xchat_core.player.bean.LocalMusicInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.util.List;

/**
 * Storage of the scanned songs; the player list is the songs marked as in it.
 */
public interface IPlayerDbCore extends IBaseCore {

    void replaceAllLocalMusics(List<LocalMusicInfo> musics);

    List<LocalMusicInfo> queryAllLocalMusicInfos();

    void setInPlayerList(long localId, boolean inPlayerList);
}
