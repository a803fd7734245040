/*
 * Carries the download and upload settings and an access point name across Android Parcels as
 * plain value objects. Each nested type's writeToParcel writes its fields in a fixed order, and
 * its CREATOR reads them back in exactly that order. The outer object nests Download and Upload,
 * and each of those nests its URL records, a Threshold and a WarmUp. Every read branches on SDK 33
 * so that newer devices use the typed readParcelable overloads and older ones use the deprecated
 * class-loader-only forms.
 */
package app.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import app.areainfo.convert2.UpdateMode
import java.util.Arrays

/**
 * Download and Upload may be null: writeParcelable records a null marker and readParcelable
 * returns null for it. accessPointName always comes back non-null, with "" used when the parcel
 * holds a null string.
 */
data class ThroughputSettingData(val download: Download?, val upload: Upload?,
    val accessPointName: String) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no file descriptors; every nested type does the
     * same.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The write order of download, upload and then accessPointName must match the reads in
            // createFromParcel, or every later field is read from the wrong offset.
            writeParcelable(download, 0)
            writeParcelable(this@ThroughputSettingData.upload, 0)
            writeString(accessPointName)
        }
    }

    companion object CREATOR : Parcelable.Creator<ThroughputSettingData> {
        override fun createFromParcel(source: Parcel): ThroughputSettingData {
            // API 33 added readParcelable overloads that take the expected class; the else branch
            // gives the same result on older versions through the deprecated call.
            return if(Build.VERSION.SDK_INT >= 33) {
                ThroughputSettingData(source.readParcelable(Download::class.java.classLoader,
                    Download::class.java),
                    source.readParcelable(Upload::class.java.classLoader,
                        Upload::class.java),
                    source.readString() ?: "")
            } else {
                @Suppress("DEPRECATION")
                ThroughputSettingData(source.readParcelable(Download::class.java.classLoader),
                    source.readParcelable(Upload::class.java.classLoader),
                    source.readString() ?: "")
            }
        }

        override fun newArray(size: Int): Array<ThroughputSettingData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * equals and hashCode are overridden because a data class compares array properties by
     * reference, so two copies built from the same URLs would otherwise be unequal.
     */
    data class Download(val isRun: Boolean, val session: Int, val urls: Array<DownloadUrlData>,
        val threshold: Threshold, val warmUp: WarmUp) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                // isRun travels as the text "true" or "false" rather than as a boolean primitive,
                // and createFromParcel turns it back with toBoolean.
                writeString(isRun.toString())
                writeInt(session)
                writeParcelableArray(urls, 0)
                writeParcelable(threshold, 0)
                writeParcelable(warmUp, 0)
            }
        }

        /**
         * The URL arrays are compared element by element, so two Downloads holding separate arrays
         * that each contain DownloadUrlData("a") are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Download

            if (isRun != other.isRun) return false
            if (session != other.session) return false
            if (!urls.contentEquals(other.urls)) return false
            if (threshold != other.threshold) return false
            if (warmUp != other.warmUp) return false

            return true
        }

        /**
         * The hash uses contentHashCode for the array so it agrees with equals; it combines isRun,
         * session, urls, threshold and warmUp in that order, multiplying by 31 at each step.
         */
        override fun hashCode(): Int {
            var result = isRun.hashCode()
            result = 31 * result + session
            result = 31 * result + urls.contentHashCode()
            result = 31 * result + threshold.hashCode()
            result = 31 * result + warmUp.hashCode()
            return result
        }

        companion object CREATOR : Parcelable.Creator<Download> {
            override fun createFromParcel(source: Parcel): Download {
                // Reads must follow writeToParcel's order of isRun, session, urls, threshold and
                // warmUp. A null isRun string throws IllegalArgumentException from requireNotNull,
                // and toBoolean is true only for "true" in any letter case.
                return Download(requireNotNull(source.readString()).toBoolean(), source.readInt(),
                    requireNotNull(if(Build.VERSION.SDK_INT >= 33) {
                        source.readParcelableArray(DownloadUrlData::class.java.classLoader,
                            DownloadUrlData::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        source.readParcelableArray(
                            DownloadUrlData::class.java.classLoader)
                    }?.let { Arrays.copyOf(it, it.size, Array<DownloadUrlData>::class.java) }),
                    requireNotNull(if(Build.VERSION.SDK_INT >= 33) {
                        // threshold and warmUp are non-null when written, so a null here means the
                        // parcel does not match the write order, and requireNotNull rejects it.
                        source.readParcelable(Threshold::class.java.classLoader,
                            Threshold::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        source.readParcelable<Threshold>(Threshold::class.java.classLoader)
                    }),
                    requireNotNull(if(Build.VERSION.SDK_INT >= 33) {
                        source.readParcelable(WarmUp::class.java.classLoader,
                            WarmUp::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        source.readParcelable<WarmUp>(WarmUp::class.java.classLoader)
                    }))
            }

            override fun newArray(size: Int): Array<Download?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * All six strings are required: they are written in declaration order, and the CREATOR rejects
     * any that reads back as null.
     */
    data class UploadUrlData(val url: String, val keyName: String, val awsAccessKeyId: String,
        val acl: String, val policy: String, val signature: String) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(url)
                writeString(keyName)
                writeString(awsAccessKeyId)
                writeString(acl)
                writeString(policy)
                writeString(signature)
            }
        }

        companion object CREATOR : Parcelable.Creator<UploadUrlData> {
            override fun createFromParcel(source: Parcel): UploadUrlData {
                // The argument order matches writeToParcel, and the reads run left to right, so
                // url is read first and signature last.
                return UploadUrlData(requireNotNull(source.readString()),
                    requireNotNull(source.readString()), requireNotNull(source.readString()),
                    requireNotNull(source.readString()), requireNotNull(source.readString()),
                    requireNotNull(source.readString()))
            }

            override fun newArray(size: Int): Array<UploadUrlData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both values default to 0 and are written as two longs, traffic first and then time.
     */
    data class Threshold(var traffic : Long = 0, var time : Long = 0) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeLong(traffic)
                writeLong(time)
            }
        }

        companion object CREATOR : Parcelable.Creator<Threshold> {
            override fun createFromParcel(source: Parcel): Threshold {
                return Threshold(source.readLong(), source.readLong())
            }

            override fun newArray(size: Int): Array<Threshold?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Upload mirrors Download field for field, except that its URL records are UploadUrlData; its
     * parcel layout, equality and hash follow the same rules.
     */
    data class Upload(val isRun: Boolean, val session: Int, val urls: Array<UploadUrlData>,
        val threshold: Threshold, val warmUp: WarmUp) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(isRun.toString())
                writeInt(session)
                writeParcelableArray(urls, 0)
                writeParcelable(threshold, 0)
                writeParcelable(warmUp, 0)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Upload

            if (isRun != other.isRun) return false
            if (session != other.session) return false
            if (!urls.contentEquals(other.urls)) return false
            if (threshold != other.threshold) return false
            if (warmUp != other.warmUp) return false

            return true
        }

        override fun hashCode(): Int {
            var result = isRun.hashCode()
            result = 31 * result + session
            result = 31 * result + urls.contentHashCode()
            result = 31 * result + threshold.hashCode()
            result = 31 * result + warmUp.hashCode()
            return result
        }

        companion object CREATOR : Parcelable.Creator<Upload> {
            override fun createFromParcel(source: Parcel): Upload {
                // This is the same read sequence as Download: an isRun string, the session int,
                // and then a URL array copied into UploadUrlData[], followed by a Threshold and a
                // WarmUp, with each required value checked for null.
                return Upload(requireNotNull(source.readString()).toBoolean(), source.readInt(),
                    requireNotNull(if(Build.VERSION.SDK_INT >= 33) {
                        source.readParcelableArray(UploadUrlData::class.java.classLoader,
                            UploadUrlData::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        source.readParcelableArray(
                            UploadUrlData::class.java.classLoader)
                    }?.let { Arrays.copyOf(it, it.size, Array<UploadUrlData>::class.java) }),
                    requireNotNull(if(Build.VERSION.SDK_INT >= 33) {
                        source.readParcelable(Threshold::class.java.classLoader,
                            Threshold::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        source.readParcelable<Threshold>(Threshold::class.java.classLoader)
                    }),
                    requireNotNull(if(Build.VERSION.SDK_INT >= 33) {
                        source.readParcelable(WarmUp::class.java.classLoader,
                            WarmUp::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        source.readParcelable<WarmUp>(WarmUp::class.java.classLoader)
                    }))
            }

            override fun newArray(size: Int): Array<Upload?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The mode travels as its int value, followed by traffic and time as longs.
     */
    data class WarmUp(val mode : UpdateMode, val traffic : Long = 0, val time : Long = 0) :
            Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(mode.value)
                writeLong(traffic)
                writeLong(time)
            }
        }

        companion object CREATOR : Parcelable.Creator<WarmUp> {
            override fun createFromParcel(source: Parcel): WarmUp {
                // The mode int must be read before the two longs, because it was written first and
                // the lookup lambda needs it.
                val modeValue = source.readInt()
                // An int that matches no UpdateMode value falls back to NONE instead of failing.
                // For example, an unrecognised value yields WarmUp(NONE, traffic, time), whose
                // isValid is false.
                return WarmUp(UpdateMode.values().find {
                    it.value == modeValue
                } ?: UpdateMode.NONE, source.readLong(), source.readLong())
            }

            override fun newArray(size: Int): Array<WarmUp?> {
                return arrayOfNulls(size)
            }
        }

        // Whether the values needed by the selected mode are set
        fun isValid(): Boolean {
            // The when has no else, so each UpdateMode gets its own rule. FLUX with traffic 100
            // and time 0 gives false because both values must be positive. FIX with time 5 gives
            // true whatever traffic holds, and NONE is never valid.
            return when (mode) {
                UpdateMode.NONE -> {
                    false
                }
                UpdateMode.FLUX -> {
                    0 < traffic && 0 < time
                }
                UpdateMode.FIX -> {
                    0 < time
                }
            }
        }
    }

    /**
     * This holds one URL; a null string read back from the parcel throws through requireNotNull.
     */
    data class DownloadUrlData(val url : String) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<DownloadUrlData> {
            override fun createFromParcel(source: Parcel): DownloadUrlData {
                return DownloadUrlData(requireNotNull(source.readString()))
            }

            override fun newArray(size: Int): Array<DownloadUrlData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
