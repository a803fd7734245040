/*
 * Bundles a destination file, the files to add and an optional password, with equality and hashing
 * redefined so the array counts by its contents.
 */
package app.signal

import java.io.File

data class ArchiveRenameFilesResource(
        val destination: File,
        val filesSource: Array<FilesToAdd>,
        val password: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ArchiveRenameFilesResource

        if (destination != other.destination) return false
        // The generated data class equality would compare the array by reference, so contentEquals
        // is used to treat arrays with equal elements as equal.
        if (!filesSource.contentEquals(other.filesSource)) return false
        if (password != other.password) return false

        return true
    }

    override fun hashCode(): Int {
        var result = destination.hashCode()
        result = 31 * result + filesSource.contentHashCode()
        result = 31 * result + (password?.hashCode() ?: 0)
        return result
    }
}
