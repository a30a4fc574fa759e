/*
 * Marker interface with no members for implementers to supply.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

interface SeatEventCallback
