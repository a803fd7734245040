package app.model

import app.signal.CnnData

/**
 * Kotlin extension form of [TelecomDataKt.toTelecomData] (the Kotlin callers use `cnnData.toTelecomData()`).
 */
fun CnnData.toTelecomData(): TelecomData = TelecomDataKt.toTelecomData(this)
