/*
 * Forwards each logging call and the private field lookup to DebugKt unchanged, so Kotlin code can
 * call them as top-level functions.
 */
@file:JvmName("DebugExtKt")

package app.util

/*
 * The logging functions of DebugKt for Kotlin callers.
 */

fun logMessage(tag: String, message: String?) = DebugKt.logMessage(tag, message)

fun logException(e: Exception) = DebugKt.logException(e)

fun logThrowable(t: Throwable) = DebugKt.logThrowable(t)

/**
 * Without this name, the extension and the top-level logThrowable(Throwable) would compile to the
 * same static JVM signature and clash.
 */
@JvmName("logThrowableOf")
fun Throwable.logThrowable() = DebugKt.logThrowable(this)

@Suppress("UNCHECKED_CAST")
fun <T> getPrivateField(target: Any, name: String): T? = DebugKt.getPrivateField(target, name) as T?
