/*
 * Serializable holder of one scanned song, filled by PlayerCoreImpl's scan and stored as a list by
 * PlayerDbCoreImpl; localId is the key both cores match songs by.
 */
package com.pelridor.xchat_core.player.bean;

import java.io.Serializable;

/**
 * A song found on the device (by the media scan) and whether it is in the room player's list.
 */
public class LocalMusicInfo implements Serializable {

    /**
     * The media store row id; the stored list, player-list edits and playNext all match songs on
     * it.
     */
    private long localId;
    private String songName;
    private String artistNames;
    /**
     * Copied from the media store's duration column unchanged.
     */
    private long duration;
    private String localUri;
    /**
     * The only field the scan does not set; it survives rescans through replaceAllLocalMusics.
     */
    private boolean isInPlayerList;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getArtistNames() {
        return artistNames;
    }

    public void setArtistNames(String artistNames) {
        this.artistNames = artistNames;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public boolean isInPlayerList() {
        return isInPlayerList;
    }

    public void setInPlayerList(boolean inPlayerList) {
        isInPlayerList = inPlayerList;
    }
}
