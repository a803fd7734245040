/*
 * Holds a run flag, a list of web URL entries and a timeout, and carries them between Android
 * components as a Parcelable. The outer class writes its flag, entry array and timeout in that
 * order, and its CREATOR reads them back in the same order. Each nested entry writes its own
 * fields, with the auth state stored by enum name and booleans stored as text. Equality and
 * hashing go by content, including the array, so a copy rebuilt from a parcel equals its source.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.areainfo.convert2.AuthState
import app.areainfo.convert2.LinkType
import java.util.Arrays

/**
 * 网页加载时间设置
 */
class MiraRaSettingData(
        val isRun: Boolean,
        val urls: Array<WebUrlData>,
        val timeout: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as MiraRaSettingData

        if (isRun != other.isRun) return false
        // Arrays.equals compares entries in order with WebUrlData.equals, so a parcel round trip
        // still counts as equal even though it yields a new array instance.
        if (!Arrays.equals(urls, other.urls)) return false
        if (timeout != other.timeout) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isRun.hashCode()
        // Arrays.hashCode hashes by element content, which keeps hashCode consistent with the
        // content-based equals above.
        result = 31 * result + Arrays.hashCode(urls)
        result = 31 * result + timeout.hashCode()
        return result
    }

    override fun toString(): String = "MiraRaSettingData(isRun=${isRun}, urls=${Arrays.toString(urls)}," +
            " timeout=${timeout})"

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The flag goes in as the text "true" or "false", so createFromParcel must read it with
        // readString().toBoolean() at this same position.
        writeString(isRun.toString())
        writeParcelableArray(urls, 0)
        writeLong(timeout)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MiraRaSettingData> {
            override fun createFromParcel(source: Parcel): MiraRaSettingData = with(source) {
                // readParcelableArray returns an array typed as Parcelable, so Arrays.copyOf
                // builds a real Array<WebUrlData> from it. A missing array or flag string makes
                // requireNotNull throw IllegalArgumentException.
                return MiraRaSettingData(
                        requireNotNull(readString()).toBoolean(),
                        requireNotNull(readParcelableArray(WebUrlData::class.java.classLoader)
                                ?.let { Arrays.copyOf(it, it.size, Array<WebUrlData>::class.java) }),
                        readLong()
                )
            }

            override fun newArray(size: Int): Array<MiraRaSettingData?> = arrayOfNulls(size)
        }
    }

    /**
     * A single configurable URL entry. urlType is NORMAL when isStandard is true or userAgent is
     * empty. For example, isStandard=false with userAgent="" gives NORMAL, and a non-empty
     * userAgent with isStandard=false gives SPECIAL.
     */
    class WebUrlData(
            val rowId: Int,
            val url: String, // URL地址
            val name: String, // 展示名称
            val userAgent: String, // User-Agent
            val requiredAuthentication: AuthState, // 需要验证
            val isUseServerSetting: Boolean, // 是否使用服务器设置
            val isStandard: Boolean // 是否标准
    ) : Parcelable {

        /**
         * 获取 Url 地址类型
         * @see [LinkType.NORMAL]
         * @see [LinkType.SPECIAL]
         */
        val urlType: LinkType
            get() = if (isStandard || userAgent.isEmpty()) LinkType.NORMAL else LinkType.SPECIAL

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebUrlData) return false

            if (rowId != other.rowId) return false
            if (url != other.url) return false
            if (name != other.name) return false
            if (userAgent != other.userAgent) return false
            if (requiredAuthentication != other.requiredAuthentication) return false
            if (isUseServerSetting != other.isUseServerSetting) return false
            if (isStandard != other.isStandard) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes exactly the fields that equals compares, mixing them with the usual
            // multiply-by-31 pattern.
            var result = rowId.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + userAgent.hashCode()
            result = 31 * result + requiredAuthentication.hashCode()
            // 布尔值按 1 / 0 参与计算
            result = 31 * result + (if (isUseServerSetting) 1 else 0)
            result = 31 * result + (if (isStandard) 1 else 0)
            return result
        }

        override fun toString(): String = "WebUrlData(rowId=$rowId, url=$url, name=$name, userAgent=$userAgent, " +
                "requiredAuthentication=$requiredAuthentication, useServerSetting=$isUseServerSetting, " +
                "standard=$isStandard)"

        /**
         * Write order is int, url, name, userAgent, auth name, then two boolean strings. CREATOR
         * reads these positionally, so adding or reordering a field means changing both sides.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(rowId)
            writeString(url)
            writeString(name)
            writeString(userAgent)
            // Storing the enum by name keeps the value independent of constant order, and
            // createFromParcel matches it against AuthState.values().
            writeString(requiredAuthentication.name)
            writeString(isUseServerSetting.toString())
            writeString(isStandard.toString())
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<WebUrlData> {
                override fun createFromParcel(source: Parcel): WebUrlData = with(source) {
                    // The auth string is not passed through requireNotNull, so a null value also
                    // fails to match any name and becomes NO_AUTHENTICATED. The boolean strings
                    // give false for anything other than "true", ignoring case.
                    return WebUrlData(
                            readInt(),
                            requireNotNull(readString()),
                            requireNotNull(readString()),
                            requireNotNull(readString()),
                            // 未知的验证状态按 NO_AUTHENTICATED 处理
                            readString().let { authName -> AuthState.values().firstOrNull { it.name == authName } }
                                    ?: AuthState.NO_AUTHENTICATED,
                            requireNotNull(readString()).toBoolean(),
                            requireNotNull(readString()).toBoolean()
                    )
                }

                override fun newArray(size: Int): Array<WebUrlData?> = arrayOfNulls(size)
            }
        }
    }
}
