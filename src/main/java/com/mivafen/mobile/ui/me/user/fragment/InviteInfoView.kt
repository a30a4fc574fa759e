/*
 * Declares an invite code that an implementer can store and return.
 */
package com.mivafen.mobile.ui.me.user.fragment

interface InviteInfoView {

    fun setInviteCode(code: String?)

    fun getInviteCode(): String?
}
