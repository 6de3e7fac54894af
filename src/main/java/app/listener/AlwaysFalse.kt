/*
 * A shared function object that takes no arguments and always returns false.
 */
package app.listener

object AlwaysFalse : () -> Boolean {
    override fun invoke(): Boolean = false
}
