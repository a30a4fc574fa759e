package com.pelridor.xchat_core.room.bean

import androidx.annotation.Keep

/**
 * Here uid is an Int, while the banner beans use Long, so larger ids do not fit.
 */
@Keep
data class Cp(
	val avatar:String,
	val cpLevel:Int,
	val cpScore:Int,
	val cpUrl:String,
	val erbanNo:Int,
	val nick:String,
	val uid:Int
)

/*
avatar	头像
cpLevel	CP等级
cpScore	CP分值
cpUrl	CP
nick	昵称
uid	用户ID
 */
