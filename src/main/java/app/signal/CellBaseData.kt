/*
 * Carries one cell's registration state, identifiers, timing advance, band list and network type
 * in mutable, mostly nullable fields, and defines equality and hashing by value, comparing the
 * bands array by its contents.
 */
package app.signal

import app.config.NetworkType

data class CellBaseData(
        var registered: Boolean = false,
        var connection: Int? = null,
        var stamp: Long? = null,
        var tac: Int? = null,
        var pci: Int? = null,
        var earfcn: Int? = null,
        var tadv: Int? = null,
        var cid: Long? = null,
        var bandwidth: Int? = null,
        var bands: IntArray = IntArray(0),
        var typeByInterface: NetworkType = NetworkType.UNKNOWN
) {

    // bandwidth takes no part in equality or the hash
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CellBaseData

        if (registered != other.registered) return false
        if (connection != other.connection) return false
        if (stamp != other.stamp) return false
        if (tac != other.tac) return false
        if (pci != other.pci) return false
        if (earfcn != other.earfcn) return false
        if (tadv != other.tadv) return false
        if (cid != other.cid) return false
        // contentEquals compares bands element by element; the generated data class equals would
        // compare the array by reference and treat two equal band lists as different.
        if (!bands.contentEquals(other.bands)) return false
        if (typeByInterface != other.typeByInterface) return false

        return true
    }

    override fun hashCode(): Int {
        var result = registered.hashCode()
        // A null Int field adds 0 to the hash, the same as a field holding 0, so such pairs
        // collide, but equals still tells them apart because null != 0.
        result = 31 * result + (connection ?: 0)
        result = 31 * result + (stamp?.hashCode() ?: 0)
        result = 31 * result + (tac ?: 0)
        result = 31 * result + (pci ?: 0)
        result = 31 * result + (earfcn ?: 0)
        result = 31 * result + (tadv ?: 0)
        result = 31 * result + (cid?.hashCode() ?: 0)
        result = 31 * result + bands.contentHashCode()
        result = 31 * result + typeByInterface.hashCode()
        return result
    }
}
