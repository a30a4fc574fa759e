/*
 * Shows a list of languages from an activity-scoped view model so the user can pick one, with the
 * kind of language (first or second) given by the argument type 1 or 2. onBeforeRequest asks the
 * view model for the list. onBindViews then collects two flows: the list, which updateLanguageList
 * marks with the user's current language, and the result of saving a choice. A tap records the
 * choice in the shared selectedLanguage and sends the update. On success the fragment broadcasts
 * that choice under a type-specific event and closes.
 */
package com.mivafen.mobile.ui.me.user.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseRvListFragment
import com.mivafen.mobile.ui.me.user.adapter.SecondLanguageSelectAdapter
import com.mivafen.mobile.ui.me.user.viewmodel.SecondLanguageViewModel
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.LanguageInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SecondLanguageSelectFragment() : BaseRvListFragment<LanguageInfo>() {

    /**
     * The language type goes into the arguments, so the fragment that the system re-creates
     * through the no-argument constructor keeps it.
     */
    constructor(languageType: Int) : this() {
        arguments = Bundle().apply { putInt("LANGUAGE_TYPE", languageType) }
    }

    /**
     * Read from the arguments on every access, so requireArguments throws if the fragment has no
     * arguments.
     */
    private val languageType: Int get() = requireArguments().getInt("LANGUAGE_TYPE")          //  1: 母语  2: 第二语言

    /**
     * Activity-scoped, so selectedLanguage is shared with everything else in the hosting activity
     * that uses this view model.
     */
    private val languageViewModel by activityViewModels<SecondLanguageViewModel>()

    override fun onBeforeRequest() {
        languageViewModel.getLanguageList()
    }

    override fun createAdapter(): BaseQuickAdapter<LanguageInfo, *> {
        return SecondLanguageSelectAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (languageType == 1) {
                    // Clear the previous mark before moving it; indexOf gives -1 when nothing was
                    // selected yet or the old item is not in the current data, and then no row is
                    // redrawn.
                    languageViewModel.selectedLanguage?.isSelect = false
                    val indexOf = data.indexOf(languageViewModel.selectedLanguage)
                    if (indexOf >= 0) {
                        notifyItemChanged(indexOf)
                    }

                    val info = data[position]
                    languageViewModel.selectedLanguage = info
                    languageViewModel.selectedLanguage?.isSelect = true
                    notifyItemChanged(position)
                    this@SecondLanguageSelectFragment.showLoading()
                    // The type passed along is 1 here and 2 in the other branch; these branches
                    // differ only in that value.
                    languageViewModel.updateSecondLanguage(info.language, 1)
                } else {
                    languageViewModel.selectedLanguage?.isSelect = false
                    val indexOf = data.indexOf(languageViewModel.selectedLanguage)
                    if (indexOf >= 0) {
                        notifyItemChanged(indexOf)
                    }

                    val info = data[position]
                    languageViewModel.selectedLanguage = info
                    languageViewModel.selectedLanguage?.isSelect = true
                    notifyItemChanged(position)
                    this@SecondLanguageSelectFragment.showLoading()
                    languageViewModel.updateSecondLanguage(info.language, 2)
                }
            }
        }
    }

    override fun onBindViews() {
        super.onBindViews()

        // Each flow gets its own child coroutine because collect suspends for as long as its flow
        // keeps emitting, so one coroutine could not collect both. Both stop with the view's
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                languageViewModel.languageList.collect {
                    updateLanguageList(it.data)
                }
            }

            launch {
                languageViewModel.updateResult.collect {
                    if (it.isSuccess) {
                        // If the view is destroyed during this wait, the coroutine is cancelled
                        // and neither the event nor finish happens.
                        delay(500L)
                        if (languageType == 2) {
                            // The payload is the item the last tap stored in the view model.
                            this@SecondLanguageSelectFragment.send("LANGUAGE_CHANGE_SECOND_TYPE", languageViewModel.selectedLanguage)
                        } else {
                            this@SecondLanguageSelectFragment.send("LANGUAGE_CHANGE_FIRST_TYPE", languageViewModel.selectedLanguage)
                        }
                        finish()
                    }
                }
            }
        }
    }

    private fun updateLanguageList(langList: List<LanguageInfo>?) {
        // Empty when there is no current user or no stored language, which leads to the plain list
        // below.
        val sharedLanguage = if (languageType == 1) {
            CoreManager.getCore(IUserCore::class.java).currentUserInfo?.language?.firstLanguage ?: ""
        } else {
            CoreManager.getCore(IUserCore::class.java).currentUserInfo?.language?.secondLanguage ?: ""
        }
        // null when there is no current language or no list to mark it in
        val handled = sharedLanguage.takeIf { it.isNotEmpty() }
            ?.let {
                // forEach runs only if some item matches, and then returns Unit, so handled is
                // non-null. Example: current "en" and the list holds "en" gives a title row, a
                // copy of the "en" item, a second title row, then the full list with "en" marked.
                langList?.takeIf { list -> list.any { info -> info.language == it } }?.forEach { info ->
                    if (info.language == it) {
                        info.isSelect = true
                        languageViewModel.selectedLanguage = info

                        val newList = ArrayList<LanguageInfo>()
                        newList.add(LanguageInfo().apply {
                            // Title rows and the copy row are fresh objects, not the items from
                            // langList.
                            itemType = 1001
                            title = getString(R.string.my_language)
                        })
                        newList.add(LanguageInfo().apply {
                            itemType = 1002
                            name = info.name
                            language = info.language
                        })
                        newList.add(LanguageInfo().apply {
                            itemType = 1001
                            title = getString(R.string.more_selections)
                        })
                        // The full list is appended unchanged, so the current language shows
                        // twice: as the copy and as the marked original.
                        newList.addAll(langList.orEmpty())
                        this.setListData(newList)
                    }
                }
            }
        if (handled.isNull()) {
            this.setListData(langList)
        }

        // Called on both paths because the whole list arrives in one response.
        this.adapter.loadMoreEnd()
    }

    override fun getViewModel() = languageViewModel
}
