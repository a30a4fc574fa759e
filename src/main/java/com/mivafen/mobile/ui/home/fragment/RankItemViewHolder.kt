/*
 * Rank list holder that keeps its PkAudioItemBinding as a public property.
 */
package com.mivafen.mobile.ui.home.fragment

import app.binding.PkAudioItemBinding

class RankItemViewHolder(val binding: PkAudioItemBinding) : BaseRankViewHolder(binding)
