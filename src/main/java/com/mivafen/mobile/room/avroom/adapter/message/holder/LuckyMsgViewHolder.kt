/*
 * Wraps the lucky-message item binding so callers can reach its views directly.
 */
package com.mivafen.mobile.room.avroom.adapter.message.holder

import app.binding.ListItemLuckyMsgBinding
import com.chad.library.adapter.base.BaseViewHolder

class LuckyMsgViewHolder(val binding: ListItemLuckyMsgBinding) :
    BaseViewHolder(binding.root)
