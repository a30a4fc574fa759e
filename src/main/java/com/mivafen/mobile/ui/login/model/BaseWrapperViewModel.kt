package com.mivafen.mobile.ui.login.model

import androidx.viewbinding.ViewBinding
import com.mivafen.mobile.ui.wrapper.FirebaseAuthVerifyCodeWrapper
import com.pelridor.xchat_core.ext.WeakReferenceDelegate

/**
 * Each subclass is tied to one view binding type V.
 */
abstract class BaseWrapperViewModel<V : ViewBinding> {

    // Held through a weak reference so the model does not keep the wrapper alive
    private var _wrapper: FirebaseAuthVerifyCodeWrapper? by WeakReferenceDelegate()
}
