package app.listener

/** A user was picked from a list. */
fun interface OnUserSelectListener {
    fun onUserSelected(uid: String, userName: String)
}
