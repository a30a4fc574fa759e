package com.mivafen.mobile.room.avroom.other;

/** Clicks on a room's bottom bar, passed from the bar to its room screen. */
public interface BottomViewListener {
    void onMicClicked();

    void onSpeakerClicked();

    void onCameraClicked();

    void onLianMicroClicked();

    void onGiftClicked();

    void onShareClicked();

    void onToolClicked();

    void onMessageClicked();

    void onGameClicked();

    void onMoreClicked();

    void onExtraAction();

    void onImageMoreClicked();

    void onHandClicked();

    /** Sent by the bar after its mic state was refreshed. */
    default void onRoomStateChanged() {
    }
}
