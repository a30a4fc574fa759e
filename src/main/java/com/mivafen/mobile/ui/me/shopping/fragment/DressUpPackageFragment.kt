package com.mivafen.mobile.ui.me.shopping.fragment

import com.mivafen.mobile.ui.me.shopping.adapter.MallItemAdapter
import com.mivafen.mobile.ui.me.shopping.adapter.DressUpPackageAdapter

/**
 * The backpack page of the dress-up mall: the user's own goods. Ticking an item wears it, and
 * ticking the worn item again takes it off.
 */
class DressUpPackageFragment : DressUpMallFragment() {

    override fun createAdapter(): MallItemAdapter = DressUpPackageAdapter(dressUpType.type).apply {
        itemClickListener = { previewItem(it) }
        onSelected = { info, _, _ -> viewModel?.useDressUp(this@DressUpPackageFragment.dressUpType.type, info.id) }
    }

    companion object {
        fun newInstance(sourceType: SourceType): DressUpPackageFragment =
            DressUpPackageFragment().apply { this.sourceType = sourceType }
    }
}
