/*
 * Declares an empty class that has no members of its own.
 */
package app.belneto.listeners

class BelneToPlaceholder
