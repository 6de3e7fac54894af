/*
 * Supplies the value that request emits before running its block.
 */
package app.net

interface CacheSource {

    fun getCachedValue(): Any

}
