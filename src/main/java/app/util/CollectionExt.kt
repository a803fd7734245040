@file:JvmName("CollectionExtKt")

package app.util

// CollectionUtils.containsAny for Kotlin callers
fun List<*>?.containsAny(elements: Collection<*>): Boolean = CollectionUtils.containsAny(this, elements)
