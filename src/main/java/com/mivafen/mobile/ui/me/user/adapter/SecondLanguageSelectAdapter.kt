/*
 * Renders a language picker that mixes title rows (type 1001) and language rows (type 1002),
 * chosen per item by LanguageInfo.itemType. Any other type binds nothing.
 */
package com.mivafen.mobile.ui.me.user.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.user.bean.LanguageInfo

class SecondLanguageSelectAdapter :
    BaseMultiItemQuickAdapter<LanguageInfo, BaseViewHolder>(mutableListOf()) {
    init {
        addItemType(
            1002,
            R.layout.item_user_second_language_content
        )
        addItemType(
            1001,
            R.layout.item_user_second_language_title
        )
    }

    override fun convert(helper: BaseViewHolder, item: LanguageInfo) {
        when (item.itemType) {
            1001 -> {
                helper.setText(R.id.tv_title, item.title)
            }
            1002 -> {
                // Name and code are joined as "name(code)" only when both are non-empty, so name
                // "English" with language "en" gives "English(en)". Otherwise only the name is
                // shown, even when it is null or empty.
                val languageText =
                    if (!item.name.isNullOrEmpty()&&!item.language.isNullOrEmpty()) {
                        String.format("%s(%s)", item.name, item.language)
                    } else {
                        item.name
                    }
                helper.setText(R.id.tv_language, languageText)
                helper.setVisible(R.id.iv_select, item.isSelect)
            }
            else -> {}
        }
    }
}
