/*
 * MVP view contract that a presenter fills with invitation data, bonus records with their totals,
 * and loading state. Every method has an empty default body, so an implementer overrides only the
 * updates it displays.
 */
package app.invitation

import com.pelridor.erban.libcommon.base.MvpView
import com.pelridor.xchat_core.invitation.BonusInfo
import com.pelridor.xchat_core.invitation.InvitationCardResult
import com.pelridor.xchat_core.invitation.InvitationInfo
import com.pelridor.xchat_core.invitation.InvitationListResult
import com.pelridor.xchat_core.user.bean.UserInvitationInfo

interface InvitationView : MvpView {
    /**
     * The parameter is nullable, so implementations must handle a missing result.
     */
    fun showInvitationCard(invitationCardResult: InvitationCardResult?) {}

    fun showInvitationList(invitationListResult: InvitationListResult?) {}

    fun showInvitationInfo(invitationInfo: InvitationInfo) {}

    fun showUserInvitations(invitationRecords: List<UserInvitationInfo?>?) {}

    fun showBonus(bonusRecords: List<BonusInfo?>?, bonusNew: String, bonusTotal: String) {}

    fun onLoadingChanged(loading: Boolean) {}
}
