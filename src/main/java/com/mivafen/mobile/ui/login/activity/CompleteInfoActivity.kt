/*
 * Asks a newly registered user to pick a gender and sends that choice as a user-info update.
 * Checking a radio button sets the gender code and enables the submit button. The button builds a
 * UserInfo and sends it through the user core. The two CoreEvent handlers receive the result: on
 * success they log a gender-specific analytics event, open the main screen and finish. On error
 * they dismiss the dialog and show the error text.
 */
package com.mivafen.mobile.ui.login.activity

import android.os.Bundle
import android.view.View
import app.binding.CompleteInfoBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.lucky.DaySign
import com.mivafen.mobile.presenter.login.ILoginMvpView
import com.mivafen.mobile.presenter.login.LoginPresenter
import com.mivafen.mobile.ui.MainActivity
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import mvp.BindPresenter

@BindPresenter(
    LoginPresenter::class
)
class CompleteInfoActivity : BaseMvpActivity<ILoginMvpView, LoginPresenter>(),
    ILoginMvpView {

    private val binding: CompleteInfoBinding by com.hi.dhl.binding.databind.ActivityDataBinding(
        this,
        R.layout.activity_complete_info
    )
    /**
     * Gender code sent in the update: 1 for the male radio button and 2 for any other checked id.
     * It starts at 1, but it cannot be submitted until the user checks a button, because the
     * submit button starts disabled.
     */
    private var gender = 1

    override fun blackStatusBar() = true


    @Override
    public override fun onBackPressed() {
        super.onBackPressed()
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setLeftImageVisibility(View.GONE)
        binding.genderGroup.setOnCheckedChangeListener { _, checkedId ->
            updateGenderViews(checkedId)
        }

        // Stays disabled until the first check change, so a submit cannot happen before the user
        // picks a gender.
        binding.loginButton.isEnabled = false
        binding.loginButton.setOnClickListener { onSubmitClick(it) }
    }

    private fun updateGenderViews(checkedId: Int) {
        if (checkedId == R.id.rb_male) {
            binding.leftImage.gone()
            binding.rightImage.visible()
            gender = 1
        } else {
            binding.leftImage.visible()
            binding.rightImage.gone()
            gender = 2
        }
        // Any check enables and selects the button, and nothing in this class disables it again.
        binding.loginButton.isEnabled = true
        binding.loginButton.isSelected = true
    }

    private fun onSubmitClick(view: View) {
        val userInfo = UserInfo()
        userInfo.gender = gender
        userInfo.uid = this.mvpPresenter.currentUserId
        // The update is tagged as coming from a new registration and targets the presenter's
        // current user id.
        userInfo.isNewRegister = true
        CoreManager.getCore(IUserCore::class.java).requestUpdateUserInfo(userInfo)
        // Only a non-male choice (gender 2) triggers the DaySign release, and it runs right after
        // the request is sent, before any result arrives.
        if (gender != 1) {
            DaySign.instance().releaseDialog()
        }
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoUpdate(userInfo: UserInfo?) {
        // The event name is picked from the gender field at result time; for example, gender 2
        // logs "choose_gender_female".
        FirebaseStatisticManager.logEvent(
            if (gender == 1) "choose_gender_male" else "choose_gender_female"
        )
        MainActivity.start(this)
        dismissDialog()
        finish()
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoUpdateError(error: String?) {
        dismissDialog()
        toast(error)
    }

    companion object
}
