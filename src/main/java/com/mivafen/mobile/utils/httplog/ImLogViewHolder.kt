/*
 * Holds an inflated HttpLogItemBinding so code that binds a row reaches its views through the
 * binding.
 */
package com.mivafen.mobile.utils.httplog

import androidx.recyclerview.widget.RecyclerView
import app.binding.HttpLogItemBinding

class ImLogViewHolder(val binding: HttpLogItemBinding) :
    RecyclerView.ViewHolder(binding.root)
