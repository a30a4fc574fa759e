package com.androidx.faceunity.entity

/** A beauty filter in the filter list: its FaceUnity name, icon and shown name. */
open class FilterItem(val filterName: String, val imageRes: Int, val name: String)
