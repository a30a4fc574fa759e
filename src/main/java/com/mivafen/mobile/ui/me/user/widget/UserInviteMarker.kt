/*
 * Declares an empty interface with no members to implement.
 */
package com.mivafen.mobile.ui.me.user.widget

interface UserInviteMarker
