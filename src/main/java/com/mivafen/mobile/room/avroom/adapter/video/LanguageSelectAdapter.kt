/*
 * Shows language options as clickable rows and reports the tapped option through a replaceable
 * callback. Each row is bound in convert, and its click goes through the companion's
 * notifySelected, which forwards only non-null options to onLanguageSelected.
 */
package com.mivafen.mobile.room.avroom.adapter.video

import app.language.LanguageCode
import app.language.LanguageOption
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.setting.activity.LanguageActivity
import com.qualerix.androidx.international.utils.LanguageUtils
import com.pelridor.xchat_core.ext.clickSkip

/**
 * The default list is the supported languages without the default one, plus LanguageActivity's
 * extra languages.
 */
class LanguageSelectAdapter(
    data: List<LanguageOption> = getAvailableLanguages()
) : BaseQuickAdapter<LanguageOption, BaseViewHolder>(R.layout.dialog_layout_language_select_item, data) {

    /**
     * Defaults to a no-op, so taps are dropped until a caller assigns a handler.
     */
    var onLanguageSelected: (LanguageOption) -> Unit = ::ignoreLanguage

    override fun convert(helper: BaseViewHolder, item: LanguageOption?) {
        item?.let {
            val languageDisplay = when {
                // With a name of French and code fr, the row reads "French (fr)"; a null or empty
                // name shows only the code.
                it.languageName.isNullOrEmpty().not() -> "${it.languageName} (${it.languageCode})"
                else -> it.languageCode
            }
            // The divider is hidden only on the row whose adapter position equals the last data
            // index.
            helper.setGone(R.id.view_divider, helper.adapterPosition != data.size - 1)
                .setText(R.id.tv_area_name, languageDisplay)
        }
        // The listener is attached even when item is null; notifySelected then ignores the tap.
        helper.itemView.clickSkip { notifySelected(item, this) }
    }

    companion object {
        // Supported languages without the default one, followed by LanguageActivity's extra ones.
        fun getAvailableLanguages(): List<LanguageOption> {
            val languages = LanguageUtils.getSupportedLanguages()
                .filterNot { it.languageCode == LanguageCode.English.getDefaultCode() }
                .toMutableList()
            // Appended before returning, in the same order as LanguageActivity's list.
            LanguageActivity.addDefaultLanguages(languages)
            return languages
        }

        private fun ignoreLanguage(languageInfo: LanguageOption) = Unit

        private fun notifySelected(languageInfo: LanguageOption?, adapter: LanguageSelectAdapter) {
            languageInfo?.let {
                adapter.onLanguageSelected(it)
            }
        }
    }

}
