/*
 * Declares only a file-private TAG log constant.
 */
package com.pelridor.xchat_core.mvi.repository

private const val TAG: String = "HomePageRepository"
