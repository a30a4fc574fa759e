/*
 * Immutable named boolean flag, stored by name in GateKeeperRegistry.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
