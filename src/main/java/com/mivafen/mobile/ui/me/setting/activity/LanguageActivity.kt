/*
 * Lists the supported languages plus a fixed set of extra entries and marks the current one.
 * Tapping a row sends its code to the presenter's updateMicLayout. The onLanguageChanged callback
 * then saves and applies the locale, notifies language clients, redraws the list and restarts the
 * app from the splash screen. One lazily built list is shared by the selection logic and the
 * adapter, so flag changes show once the adapter is notified.
 */
package com.mivafen.mobile.ui.me.setting.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpListActivity
import com.mivafen.mobile.ui.launch.activity.SplashActivity
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import com.mivafen.mobile.ui.me.setting.adapter.LanguageAdapter
import com.qualerix.androidx.international.utils.LanguageStorage
import com.qualerix.androidx.international.utils.LanguageUtils
import com.pelridor.xchat_core.setting.ILanguageClient
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import app.language.LanguageCode
import app.language.LanguageOption
import app.invitation.MineView
import mvp.BindPresenter

@BindPresenter(MinePresenter::class)
class LanguageActivity : BaseMvpListActivity<LanguageAdapter, MineView, MinePresenter>(), MineView {
    /**
     * Built once with no locking: the library's list followed by the addDefaultLanguages entries,
     * with no check for codes already present.
     */
    private val languages: List<LanguageOption> by lazy(LazyThreadSafetyMode.NONE) {
        val languages: MutableList<LanguageOption> = LanguageUtils.getSupportedLanguages().toMutableList()
        addDefaultLanguages(languages)
        languages
    }

    private fun switchLanguage(updateLanguageCode: String) {
        getDialogManager().showProgressDialog()
        getMvpPresenter().updateMicLayout(updateLanguageCode)
    }

    /**
     * MineView callback carrying the code that was sent to updateMicLayout.
     */
    override fun onLanguageChanged(updateLanguageCode: String) {
        LanguageStorage.saveLanguage(this, updateLanguageCode)
        LanguageUtils.applyLocale(this, LanguageUtils.localeForCode(updateLanguageCode))
        CoreManager.notifyClients(ILanguageClient::class.java, "languageModify")
        refreshLanguageSelection()
        // Every row is redrawn, because any item's select flag may have changed on the shared
        // list.
        adapter.notifyItemRangeChanged(0, languages.size)
        
        // After 200 ms the splash screen is started and this activity finishes, so the UI is
        // rebuilt under the new locale.
        recyclerView.postDelayed({
            SplashActivity.start(this)
            finish()
        }, 200)

    }

    private fun refreshLanguageSelection() {
        // A saved choice wins; if none is saved, the locale currently in effect is used.
        var current = LanguageStorage.getSavedLanguage(this)
        if (StringUtils.isEmpty(current)) {
            current = LanguageUtils.currentLanguageCode()
        }
        // Every option whose code matches is selected, so duplicate codes light up together and an
        // unmatched code selects none.
        languages.forEach { it.select = it.languageCode == current }
    }

    override fun initListViews() {
        super.initListViews()
        toolbar.setTitleColor(ContextCompat.getColor(this, R.color.black))
        toolbar.setLeftImgRes(R.drawable.arrow_left_black)
    }

    override fun createAdapter(): LanguageAdapter {
        return LanguageAdapter()
    }

    override fun onLoadData() {
        refreshLanguageSelection()
        // The lazy list itself is handed over, so refreshLanguageSelection changes show after a
        // notify.
        adapter.setNewData(languages)
        adapter.disableLoadMoreIfNotFullPage(recyclerView)
    }

    override fun onBeforeListeners() {
        adapter.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (isAdapterEmpty()) {
            return
        }
        val data = this.adapter.data
        // An out-of-range position such as -1 yields null, and the click is ignored.
        val item = if (position >= 0 && position < data.size) data[position] else null
        // Items with an empty or null code are skipped, which is what lets the !! hold.
        item?.takeIf { StringUtils.isNotEmpty(it.languageCode) }?.let {
            switchLanguage(it.languageCode!!)
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.menu_language)
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isShowLoadingOnRefresh(): Boolean {
        return false
    }

    override fun blackStatusBar(): Boolean {
        return true
    }

    companion object {
        /**
         * Appends six entries with native-script labels, all unselected; the first takes its code
         * from LanguageCode.Turkish and the rest use literal codes.
         */
        fun addDefaultLanguages(languages: MutableList<LanguageOption>) {
            languages.apply {
                add(LanguageOption(LanguageCode.Turkish.code, "Türkiye", false))
                add(LanguageOption("hi", "हिंदी", false))
                add(LanguageOption("ru", "Русский", false))
                add(LanguageOption("fr", "France", false))
                add(LanguageOption("fa", "فارسی", false))
                add(LanguageOption("ur", "اردو", false))
            }
        }

        /**
         * Plain launch with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LanguageActivity::class.java))
        }
    }
}
