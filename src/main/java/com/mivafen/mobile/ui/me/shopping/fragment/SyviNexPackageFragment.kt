package com.mivafen.mobile.ui.me.shopping.fragment

import com.mivafen.mobile.ui.me.shopping.adapter.MallItemAdapter
import com.mivafen.mobile.ui.me.shopping.adapter.SyviNexPackageAdapter

/**
 * The backpack page of the dress-up mall: the user's own goods. Ticking an item wears it, and
 * ticking the worn item again takes it off.
 */
class SyviNexPackageFragment : SyviNexMallFragment() {

    override fun createAdapter(): MallItemAdapter = SyviNexPackageAdapter(syviNexType.type).apply {
        itemClickListener = { previewItem(it) }
        onSelected = { info, _, _ -> viewModel?.useSyviNex(this@SyviNexPackageFragment.syviNexType.type, info.id) }
    }

    companion object {
        fun newInstance(sourceType: SourceType): SyviNexPackageFragment =
            SyviNexPackageFragment().apply { this.sourceType = sourceType }
    }
}
