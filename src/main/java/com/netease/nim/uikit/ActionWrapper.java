package com.netease.nim.uikit;

/**
 * Bridge from the chat UI to the app screens: the app sets an {@link Action}; without one the chat
 * shows the paid-call icon and closes nothing.
 */
public final class ActionWrapper {

    private static Action action;

    private ActionWrapper() {
    }

    public static Action getAction() {
        return action;
    }

    public static void setAction(Action action) {
        ActionWrapper.action = action;
    }

    /** Whether the next video call of the user is free. */
    public static boolean isFreeCall() {
        return action != null && action.isFreeCall();
    }

    /** The icon of the video call action when the call is free. */
    public static int getFreeCallIcon() {
        return action != null ? action.getFreeCallIcon() : R.drawable.nim_video_call_icon;
    }

    public interface Action {
        /** Closes the user page the chat was opened from, before another one is opened. */
        void finishUserInfoPage();

        boolean isFreeCall();

        int getFreeCallIcon();
    }
}
