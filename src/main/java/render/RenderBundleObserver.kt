package render

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.pelridor.xchat_core.manager.IMNetEaseManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Hands the render bundles of the room's video (room event 66: whose frame started to render)
 * to onRender on the main thread, from start() until the owner is destroyed.
 */
class RenderBundleObserver(
    private val owner: LifecycleOwner,
    private val onRender: (Bundle?) -> Unit
) : DefaultLifecycleObserver {

    private var subscription: Disposable? = null

    fun start() {
        subscription?.dispose()
        subscription = IMNetEaseManager.get().chatRoomEventObservable
            .filter { it.event == RENDER_EVENT }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onRender(it.renderBundle) }, { it.printStackTrace() })
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        subscription?.dispose()
        subscription = null
        owner.lifecycle.removeObserver(this)
    }

    private companion object {
        const val RENDER_EVENT = 66
    }
}
