/*
 * Callbacks for picking a list index or for dismissal. Both default to doing nothing.
 */
package com.mivafen.mobile.room.avroom.other;

public interface RoomActionListener {


    default void onIndexSelected(int position) {

    }

    default void onDismiss() {

    }

}
