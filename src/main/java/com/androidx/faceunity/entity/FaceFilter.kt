package com.androidx.faceunity.entity

import com.mivafen.mobile.R

/** A filter of FaceFilterConfig: key is the FaceUnity filter name, type its FaceBeautyType. */
class FaceFilter(key: String, val type: Int, name: String) : FilterItem(key, R.drawable.ic_beauty_filter, name)
