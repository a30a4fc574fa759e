/*
 * Rank list holder that keeps its PkAudioListItemBinding as a public property.
 */
package com.mivafen.mobile.ui.home.fragment

import app.binding.PkAudioListItemBinding

class WealthViewHolder(val binding: PkAudioListItemBinding) : BaseRankViewHolder(binding)
