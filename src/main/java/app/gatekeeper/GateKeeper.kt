/*
 * Holds one named boolean flag as an immutable value.
 */
package app.gatekeeper

data class GateKeeper(
    val name:String,
    val value:Boolean
)
