/*
 * Describes a migration output layout of format version, line size and column names, each
 * defaulting to zero or empty, with equality by column content.
 */
package app.map.data

internal data class MigrationOutputData(
    val formatVersion: Int = 0,
    val lineSize: Int = 0,
    val columns: Array<String> = arrayOf()
) {

    // Compares the columns by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MigrationOutputData

        if (formatVersion != other.formatVersion) return false
        if (lineSize != other.lineSize) return false
        if (!columns.contentEquals(other.columns)) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in declaration order with multiplier 31, using the columns' content
        // hash to stay consistent with equals.
        var result = formatVersion
        result = 31 * result + lineSize
        result = 31 * result + columns.contentHashCode()
        return result
    }
}
