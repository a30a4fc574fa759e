/*
 * Stores the whole song list as one list under a single key, so every change reads the list, edits
 * it and writes all of it back. The methods are synchronized on this core, so a write from the
 * scan thread and a player-list edit cannot interleave.
 */
package com.pelridor.xchat_core.player;

import com.pelridor.xchat_core.player.bean.LocalMusicInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

import java.util.ArrayList;
import java.util.List;

import storage.kv.MmkvStore;

/**
 * Keeps the scanned songs in the key-value store.
 */
public class PlayerDbCoreImpl extends AbstractBaseCore implements IPlayerDbCore {

    private static final String KEY_LOCAL_MUSICS = "player_local_musics";

    /**
     * A new scan keeps the player-list marks of the songs still found.
     */
    @Override
    public synchronized void replaceAllLocalMusics(List<LocalMusicInfo> musics) {
        List<LocalMusicInfo> old = queryAllLocalMusicInfos();
        // Matching is by id. A rescanned song with a known id keeps its old mark, a new one keeps
        // the mark it came with, and songs missing from the scan drop out.
        for (LocalMusicInfo music : musics) {
            for (LocalMusicInfo previous : old) {
                if (previous.getLocalId() == music.getLocalId()) {
                    music.setInPlayerList(previous.isInPlayerList());
                    break;
                }
            }
        }
        MmkvStore.putList(KEY_LOCAL_MUSICS, musics);
    }

    @Override
    public synchronized List<LocalMusicInfo> queryAllLocalMusicInfos() {
        return new ArrayList<>(MmkvStore.getList(KEY_LOCAL_MUSICS, LocalMusicInfo.class));
    }

    @Override
    public synchronized void setInPlayerList(long localId, boolean inPlayerList) {
        List<LocalMusicInfo> musics = queryAllLocalMusicInfos();
        for (LocalMusicInfo music : musics) {
            // An unknown id changes nothing, but the list is still written back.
            if (music.getLocalId() == localId) {
                music.setInPlayerList(inPlayerList);
            }
        }
        MmkvStore.putList(KEY_LOCAL_MUSICS, musics);
    }
}
