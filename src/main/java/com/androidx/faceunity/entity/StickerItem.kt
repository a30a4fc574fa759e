package com.androidx.faceunity.entity

/** A sticker that can be put on the face: the local path of its FaceUnity bundle. */
open class StickerItem(var bundlePath: String?)
