package app.ui.binding

/**
 * Define interface to supply stable id for a type.
 */
interface StableId {
    /**
     * Every item must implement this once the adapter has stable ids enabled.
     */
    fun getStableId(): Long
}
