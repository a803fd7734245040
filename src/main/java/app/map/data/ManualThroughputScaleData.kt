/*
 * Holds throughput scale values with a flying flag, where equality compares the scale contents.
 */
package app.map.data

data class ManualThroughputScaleData constructor(val scales: LongArray, val flying: Boolean) {

    // Compares the scales by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ManualThroughputScaleData

        if (!scales.contentEquals(other.scales)) return false

        return flying == other.flying
    }

    override fun hashCode(): Int {
        // Combines the content hash of scales with flying, so instances that are equal also hash
        // alike.
        return scales.contentHashCode() * 31 + flying.hashCode()
    }
}
