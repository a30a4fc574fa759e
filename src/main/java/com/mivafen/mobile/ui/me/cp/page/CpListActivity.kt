/*
 * Hosts a user's CP list together with a guardian-beast panel for the user id passed under "uid".
 * onCreate adds the list fragment, requests guardian details and attaches the LiveData observers.
 * The guardianDetails observer swaps a display or a select fragment into flCpGuardianBeasts, and
 * upStateChange opens level-up or level-down dialogs. Removing a CP goes through a confirm dialog,
 * then viewmodel.removeCp, then the removeResult observer, which prunes the list locally and
 * reloads guardian details. Opening a chat sets needRefresh, so the next onStart reloads both the
 * list and guardian details.
 */
package com.mivafen.mobile.ui.me.cp.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityCpListBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.cp.CpInfo
import com.mivafen.mobile.ui.me.cp.bean.CpRuleInfo
import com.mivafen.mobile.ui.me.cp.dialog.CpGuardianLevelDownDialog
import com.mivafen.mobile.ui.me.cp.dialog.CpGuardianLevelUpDialog
import com.mivafen.mobile.ui.me.cp.dialog.CpRemoveConfirmDialog
import com.mivafen.mobile.ui.me.cp.dialog.CpRuleDialog
import com.mivafen.mobile.ui.me.cp.fragment.CpGuardianBeastsDisplayFragment
import com.mivafen.mobile.ui.me.cp.fragment.CpGuardianBeastsSelectFragment
import com.mivafen.mobile.ui.me.model.CpModel
import com.mivafen.mobile.ui.me.model.UserGuardianInfo
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.NimUIKit
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CpListActivity : BaseClientActivity() {

    private lateinit var binding: ActivityCpListBinding

    private lateinit var viewmodel: CpModel

    /**
     * Defaults to 0 when the extra is missing, and is compared with the current user's uid to
     * decide isSelf.
     */
    private var targetUid = 0L

    /**
     * Set only after a chat is opened and cleared in onStart, so coming back from the chat screen
     * reloads the data once.
     */
    private var needRefresh = false

    private val listFragment = CpListFragment()

    override fun blackStatusBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCpListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewmodel = ViewModelProvider(this)[CpModel::class.java]

        back(binding.appToolBar)

        // Read before initFragment and observeViewModel, because both of them use targetUid.
        targetUid = intent.getLongExtra("uid", 0L)

        initFragment()
        observeViewModel()
        setLinstener()
    }

    override fun onStart() {
        super.onStart()
        // onStart also runs on the first launch, but needRefresh is still false then, so the
        // initial load is not repeated.
        if (needRefresh) {
            listFragment.reloadList()
            needRefresh = false
            loadCpInfo()
            needRefresh = false
        }
    }

    private fun initFragment() {
        listFragment.cpId = targetUid
        // Falls back to 0 when there is no current user info.
        listFragment.userId = CoreManager.getCore(IUserCore::class.java).currentUserInfo?.uid ?: 0L
        listFragment.onAvatarClick = { info -> onCpItemClicked(info) }
        listFragment.onItemClick = { info -> onCpChatClicked(info) }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(binding.flCpList.id, listFragment)
        transaction.commit()
    }

    private fun onCpItemClicked(info: CpInfo) {
        showRemoveConfirmDialog(info.uid, info.avatar, info.nick)
    }

    private fun onCpChatClicked(info: CpInfo) {
        chatCp(info.uid)
        needRefresh = true
    }

    private fun observeViewModel() {
        // The request is issued before the observers attach, which does not lose the result:
        // LiveData hands its latest value to an observer once it becomes active.
        loadCpInfo()
        viewmodel.guardianDetails.observe(this) { result -> onGuardianResult(result) }
        viewmodel.upStateChange.observe(this) { integer -> onGuardianLevelChanged(integer) }
    }

    private fun onGuardianResult(result: ServiceResult<UserGuardianInfo>) {
        if (result.isSuccess && result.data.isNotNull()) {
            // A guardianBeastsId of 1, 2 or 3 shows the display fragment; any other value, null or
            // 0 included, goes to the select page.
            if (result.data?.guardianBeastsId in 1..3) {
                result.data?.let { showGuardianDisplay(it) }
            } else {
                showGuardianSelectPage(result.data)
            }
        }
    }

    private fun onGuardianLevelChanged(integer: Int?) {
        // The level-up or level-down dialog reads whatever guardianDetails holds at that moment;
        // any other value, null included, is only logged.
        when (integer) {
            CpModel.firstNoticeType -> {
                val dialog = CpGuardianLevelUpDialog()
                dialog.guardianInfo = viewmodel.guardianDetails.value?.data
                dialog.show(supportFragmentManager, CpGuardianLevelUpDialog::class.java.simpleName)
            }
            CpModel.secondNoticeType -> {
                val dialog = CpGuardianLevelDownDialog()
                dialog.guardianInfo = viewmodel.guardianDetails.value?.data
                dialog.show(supportFragmentManager, CpGuardianLevelDownDialog::class.java.simpleName)
            }
            else -> {
                LogUtil.d("guardianLevelChangeState", "no change")
            }
        }
    }

    private fun showRemoveConfirmDialog(uid: Long, avatar: String, nick: String) {
        val dialog = CpRemoveConfirmDialog.newInstance(uid, avatar, nick)
        // The dialog passes back the id to remove, which feeds the removeResult flow handled in
        // onRemoveResult.
        dialog.onRemove = { targetId -> removeCp(targetId) }
        dialog.show(supportFragmentManager, CpRemoveConfirmDialog.javaClass.simpleName)
    }

    private fun removeCp(uid: Long) {
        viewmodel.removeCp(uid)
    }

    private fun loadCpInfo() {
        // When there is no current user, the left side is null and the comparison is false, so the
        // viewer is treated as someone else.
        val isSelf = CoreManager.getCore(IUserCore::class.java).currentUserInfo?.uid == targetUid
        viewmodel.loadGuardianDetails(targetUid, isSelf)
    }

    private fun setLinstener() {
        viewmodel.removeResult.observe(this) { pair -> onRemoveResult(pair)}
        // Collected for the lifetime of lifecycleScope, and every emitted error is shown as a
        // toast.
        lifecycleScope.launch {
            viewmodel.errorFlow.collect { toast("$it") }
        }
        binding.tvRule.clickSkip { onRuleClick() }
        viewmodel.cpRules.observe(this) { list -> onRulesLoaded(list) }
        binding.tvCpRank.clickSkip { onRankClick() }
    }

    private fun onRemoveResult(pair: Pair<Boolean, Long>) {
        val isSuccess = pair.first
        val uid = pair.second
        if (isSuccess) {
            // Tells the caller through the result extra that its CP data changed.
            val intent = Intent()
            intent.putExtra("NEED_REFRESH_CP", true)
            setResult(RESULT_OK, intent)
            toast("Remove successfully")

            // Builds a filtered copy first, then refills the same dataList instance the adapter
            // holds. For example, uids [5, 7, 9] with 7 removed becomes [5, 9].
            val newList = listFragment.dataList.filter { cp -> cp.uid != uid}
            listFragment.dataList.clear()
            listFragment.dataList.addAll(newList)
            listFragment.recyclerView.adapter?.notifyDataSetChanged()
            // Guardian details are reloaded because removing a CP can change the guardian state.
            loadCpInfo()
        } else {
            toast("Remove failed")
        }
    }

    private fun onRuleClick() {
        val list = viewmodel.cpRules.value
        // Cached rules open the dialog straight away; otherwise loadCpRule fills cpRules, and the
        // observer set in setLinstener opens the dialog.
        if (list.isNullOrEmpty().not()) {
            showRuleDialog(list!!)
        } else {
            viewmodel.loadCpRule()
        }
    }

    private fun onRulesLoaded(list: List<CpRuleInfo>) {
        showRuleDialog(list)
    }

    private fun onRankClick() {
        CommonWebViewActivity.start(this, BaseUrl.CP_RANK_H5)
    }

    private fun showRuleDialog(rules: List<CpRuleInfo>) {
        val dialog = CpRuleDialog.create()
        dialog.setRules(rules)
        dialog.show(supportFragmentManager, CpRuleDialog::class.java.simpleName)
    }

    private fun chatCp(uid: Long) {
        lifecycleScope.launch {
            // Waits 200 ms before opening the team session keyed by the uid as a string.
            delay(200)
            NimUIKit.startTeamSessionFroCp(this@CpListActivity, uid.toString(), null)
        }
    }

    private fun showGuardianDisplay(info: UserGuardianInfo) {
        val isSelf = CoreManager.getCore(IUserCore::class.java).currentUserInfo?.uid == targetUid
        val fragment = CpGuardianBeastsDisplayFragment.newInstance(isSelf, info)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(binding.flCpGuardianBeasts.id, fragment)
        // commitAllowingStateLoss lets the swap run even if the result arrives after state was
        // saved; that transaction may then be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    private fun showGuardianSelectPage(info: UserGuardianInfo?) {
        val isSelf = CoreManager.getCore(IUserCore::class.java).currentUserInfo?.uid == targetUid
        // Only the owner gets the select fragment; other viewers see just the no-guardian
        // background.
        if (isSelf) {
            val fragment = CpGuardianBeastsSelectFragment()
            // Passes -1 when there is no guardian info.
            fragment.setSelectedLevel(info?.level ?: -1)
            fragment.setCallback { info -> onGuardianSelected(info) }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(binding.flCpGuardianBeasts.id, fragment)
            transaction.commitAllowingStateLoss()
            binding.viewTop.visibility = View.VISIBLE
            binding.viewNoGuardianTopBg.visibility = View.GONE
        } else {
            binding.viewTop.visibility = View.GONE
            binding.viewNoGuardianTopBg.visibility = View.VISIBLE
            binding.viewNoGuardianTopBg.setBackgroundResource(R.mipmap.guardian_top_bg)
        }
    }

    private fun onGuardianSelected(info: UserGuardianInfo) {
        // After a 300 ms delay, the container is cleared and a locally built result with code 200
        // is pushed into guardianDetails. This re-runs onGuardianResult, which shows the display
        // fragment when the chosen id is in 1..3.
        lifecycleScope.launch {
            delay(300)
            binding.flCpGuardianBeasts.removeAllViews()
            val result = ServiceResult<UserGuardianInfo>()
            result.code = 200
            result.data = info
            viewmodel.guardianDetails.value = result
        }
    }

    companion object {
        /**
         * Puts the uid under the same "uid" key that onCreate reads.
         */
        fun start(context: Context, uid: Long) {
            val intent = Intent(context, CpListActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }
}
