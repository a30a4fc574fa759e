package contribute

import com.pelridor.xchat_core.room.bean.pk.ContributeInfo

/**
 * A contributor in a contribution list was tapped. Listeners handle it as onContribute or
 * onItemClick; onContributeClick hands it to both, each a no-op unless overridden.
 */
interface ContributeListener {

    fun onContributeClick(info: ContributeInfo) {
        onContribute(info)
        onItemClick(info)
    }

    fun onContribute(info: ContributeInfo) {}

    fun onItemClick(info: ContributeInfo) {}
}
