/*
 * Marker interface that lets act list rows act as multi-type adapter items.
 */
package com.mivafen.mobile.ui.home.fragment.act

import com.chad.library.adapter.base.entity.MultiItemEntity

interface ActListItem: MultiItemEntity {
}
