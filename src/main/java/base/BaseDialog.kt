package base

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

/**
 * Base of the app's centred popups. Once the layout (getImplLayoutId) is in place, onCreate runs
 * initView, initData and bindContent, each a no-op unless a dialog overrides it.
 */
open class BaseDialog(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        bindContent()
    }

    open fun initView() {}

    open fun initData() {}

    open fun bindContent() {}

    fun dismissDialog() = dismiss()
}
