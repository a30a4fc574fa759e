/*
 * Gson model of a cp record. It holds profile fields, declaration text in several variants, level
 * and score, experience bounds and keep-level progress. Each field reads the JSON key of the same
 * name.
 */
package com.mivafen.mobile.ui.cp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The class has no no-arg constructor, so Gson's reflective parsing does not enforce Kotlin
 * nullability. A missing key leaves a String field null and a number field zero.
 */
@Keep
data class CpInfo(
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("cpDeclaration")
    val cpDeclaration: String,
    @SerializedName("cpDate")
    val cpDate: Int, //运行天数
    @SerializedName("cpDeclarationAr")
    val cpDeclarationAr: String,
    @SerializedName("cpDeclarationEn")
    val cpDeclarationEn: String,

    @SerializedName("cpLevel")
    val cpLevel: Int,

    @SerializedName("cpScore")
    val cpScore: Double,

    @SerializedName("gender")
    val gender: Double,

    @SerializedName("nick")
    val nick: String,

    @SerializedName("uid")
    val uid: Long,
    @SerializedName("needMax")
    val needMax: Int,//升级需要经验
    @SerializedName("needMin")
    val needMin: Int,//升级需要经验

    @SerializedName("keepDate")
    val keepDate: Int,//保级天数
    @SerializedName("keepFinish")
    val keepFinish: Int,//保级完成
    @SerializedName("keepLevel")
    val keepLevel: Int,//保级等级
)
