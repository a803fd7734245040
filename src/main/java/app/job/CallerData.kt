/*
 * Carries details about a calling app's request (command type, transfer mode, optional file size,
 * package name, versions, optional JSON) across Android process or component boundaries as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the
 * same order. Enums travel as their string value or label, and a null file size travels as a
 * sentinel long.
 */
package app.job

import android.os.Parcel
import android.os.Parcelable
import app.executor.CommandType
import app.model2.TransferMode

data class CallerData(
    val requestType: CommandType,
    val downloadType: TransferMode,
    val fileSize: Long?,
    val callerPackageName: String,
    val callerApkVersion: Int,
    val appContentsVersion: Int,
    val appContentsJson: String?
) : Parcelable {

    /**
     * Caps the package name at 64 characters. A 70-character name yields its first 64 characters,
     * and a name of exactly 64 comes back unchanged.
     */
    val shortCallerPackageName: String
        get() = if (64 < callerPackageName.length) {
            callerPackageName.substring(0, 64)
        } else {
            callerPackageName
        }

    /**
     * Field order here is the wire format: createFromParcel reads back in this same sequence, so
     * any reorder or insertion must be mirrored there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(requestType.value)
            writeString(downloadType.label)
            // A parcel cannot hold a nullable primitive, so null is written as Long.MIN_VALUE,
            // which createFromParcel turns back into null.
            writeLong(fileSize?: Long.MIN_VALUE)
            writeString(callerPackageName)
            writeInt(callerApkVersion)
            writeInt(appContentsVersion)
            writeString(appContentsJson)
        }
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CallerData> = object : Parcelable.Creator<CallerData> {

            // Rebuilds the object field by field in write order. It throws
            // IllegalArgumentException when the request or download string matches no enum entry,
            // or when the package name is null. appContentsJson may legitimately be null.
            override fun createFromParcel(source: Parcel): CallerData {
                val requestType = source.run {
                    val requestType = readString()
                    CommandType.values().firstOrNull {
                        it.value == requestType
                    } ?: throw IllegalArgumentException("$requestType not found.")
                }
                val downloadType = source.run {
                    val downloadType = readString()
                    TransferMode.values().firstOrNull {
                        it.label == downloadType
                    } ?: throw IllegalArgumentException("$downloadType not found.")
                }
                val fileSize = source.run {
                    // Undoes the sentinel from writeToParcel: Long.MIN_VALUE becomes null, and any
                    // other value is kept as the size.
                    readLong().takeIf { it != Long.MIN_VALUE }
                }
                val callerPackageName = source.readString()
                    ?: throw IllegalArgumentException("callerPackageName is null.")
                val clientPackageVersion = source.readInt()
                val appContentsVersion = source.readInt()
                val appContentsJson = source.readString()
                return CallerData(
                    requestType = requestType,
                    downloadType = downloadType,
                    fileSize = fileSize,
                    callerPackageName = callerPackageName,
                    callerApkVersion = clientPackageVersion,
                    appContentsVersion = appContentsVersion,
                    appContentsJson = appContentsJson
                )
            }

            override fun newArray(size: Int): Array<CallerData?> {
                return arrayOfNulls(size)
            }

        }

    }

}
