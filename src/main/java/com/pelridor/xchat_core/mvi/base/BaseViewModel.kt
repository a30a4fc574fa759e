/*
 * An open, empty ViewModel subclass, used as a common base type.
 */
package com.pelridor.xchat_core.mvi.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
