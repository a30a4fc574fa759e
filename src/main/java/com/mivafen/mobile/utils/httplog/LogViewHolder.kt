/*
 * Wraps the item binding so the adapter sets row views directly.
 */
package com.mivafen.mobile.utils.httplog

import androidx.recyclerview.widget.RecyclerView
import app.binding.HttpLogItemBinding

class LogViewHolder(val binding: HttpLogItemBinding) :
    RecyclerView.ViewHolder(binding.root)
