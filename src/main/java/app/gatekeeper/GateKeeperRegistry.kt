/*
 * Keeps GateKeeper flags by name in a map open to concurrent access.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {
    val gates = ConcurrentHashMap<String, GateKeeper>()
}
