@file:JvmName("NumberExtKt")

package app.util

/*
 * The flag and bit helpers of NumberUtils for Kotlin callers; keys are bit masks.
 */

fun Int.hasFlag(flag: Int): Boolean = NumberUtils.hasFlag(this, flag)

fun Int.isBitSet(flag: Int): Boolean = NumberUtils.hasFlag(this, flag)

fun Int.setBit(flag: Int): Int = NumberUtils.addFlag(this, flag)

fun Int.withFlag(flag: Int): Int = NumberUtils.addFlag(this, flag)

fun Int.clearBit(flag: Int): Int = NumberUtils.removeFlag(this, flag)

// true when none of the given flags is set
fun Int.noBitsOutside(vararg flags: Int): Boolean = flags.none { this and it != 0 }

fun Pair<Int, Int>.toRange(): IntRange = first..second
