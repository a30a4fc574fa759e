/*
 * Shows a user's private photos in a list, or an empty-state view when there are none.
 * updatePhotos may be called before the view exists. In that case it only stores the user info and
 * the editable flag, and onViewCreated then replays the stored call once and clears the stored
 * info.
 */
package com.mivafen.mobile.ui.me.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentUserInfoPhotoBinding
import com.pelridor.erban.libcommon.base.fragment.BaseSimplifyFragment
import com.pelridor.xchat_core.user.bean.UserInfo

class UserInfoPhotoFragment : BaseSimplifyFragment() {

    private var binding: FragmentUserInfoPhotoBinding? = null

    private var userInfo: UserInfo? = null
    private var isEditable: Boolean = true

    fun updatePhotos(userInfo: UserInfo?, isEditable: Boolean) {
        this.userInfo = userInfo
        this.isEditable = isEditable
        this.binding?.apply {
            this.rvPhotos.bindUserInfo(userInfo, isEditable)
            // Null user info is treated the same as an empty photo list. The empty view is added
            // only while its container has no children, so repeated calls do not stack copies.
            if (userInfo?.privatePhoto.isNullOrEmpty()) {
                this.rvPhotos.visibility = View.GONE
                this.flEmpty.visibility = View.VISIBLE
                if (this.flEmpty.childCount == 0) {
                    this.flEmpty.addView(getEmptyView())
                }
            } else {
                this.rvPhotos.visibility = View.VISIBLE
                this.flEmpty.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentUserInfoPhotoBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userInfo?.let {
            updatePhotos(it, this.isEditable)
            // Cleared after the replay, so a view created later does not reapply this data.
            // isEditable keeps its last value.
            userInfo = null
        }
    }
}
