/*
 * Keeps named boolean flags per app id in nested concurrent maps. Each write replaces an app's
 * whole set, and each read returns a copied list.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {

    private val gateKeeperMap = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    operator fun get(appId: String): List<GateKeeper>? {
        val keeperConcurrentHashMap = gateKeeperMap[appId]
        keeperConcurrentHashMap ?: return null
        // Copies values into a fresh list so callers never hold the live map; the order follows
        // map iteration, not insertion.
        val gateKeepers = ArrayList<GateKeeper>(keeperConcurrentHashMap.size)
        for ((_, gateKeeper) in keeperConcurrentHashMap) {
            gateKeepers.add(gateKeeper)
        }
        return gateKeepers
    }

    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val keeperConcurrentHashMap: ConcurrentHashMap<String, GateKeeper> =
            ConcurrentHashMap<String, GateKeeper>()
        for (gateKeeper in gateKeeperList) {
            // Duplicate names collapse, and the later entry in the list wins.
            keeperConcurrentHashMap[gateKeeper.name] = gateKeeper
        }
        // Filled before publishing, so readers never see a half-built set.
        gateKeeperMap[appId] = keeperConcurrentHashMap
    }

}
