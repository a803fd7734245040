/*
 * Mutable set of four independent flags, webLoad, download, upload and telveVo, with value
 * equality over all of them. The no-arg constructor starts every flag false, and each flag has its
 * own getter and setter.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ［測定結果を表すデータ
 *
 */
public final class CounterResultData
{
    /**
     * Each flag can be changed in place by its setter, so an instance used as a hash key must not
     * be modified while stored.
     */
    private boolean webLoad;
    private boolean download;
    private boolean upload;
    private boolean telveVo;

    public CounterResultData(boolean webLoad, boolean download, boolean upload, boolean telveVo)
    {
        this.webLoad = webLoad;
        this.download = download;
        this.upload = upload;
        this.telveVo = telveVo;
    }

    public CounterResultData()
    {
        this(false, false, false, false);
    }

    public final boolean getWebLoad()
    {
        return this.webLoad;
    }

    public final void setWebLoad(boolean value)
    {
        this.webLoad = value;
    }

    public final boolean getDownload()
    {
        return this.download;
    }

    public final void setDownload(boolean value)
    {
        this.download = value;
    }

    public final boolean getUpload()
    {
        return this.upload;
    }

    public final void setUpload(boolean value)
    {
        this.upload = value;
    }

    public final boolean getTelveVo()
    {
        return this.telveVo;
    }

    public final void setTelveVo(boolean value)
    {
        this.telveVo = value;
    }


    @NonNull
    @Override
    public final String toString()
    {
        return "CounterResultData(webLoad=" + this.webLoad + ", " +
               "download=" + this.download + ", " +
               "upload=" + this.upload + ", " +
               "telveVo=" + this.telveVo + ")";
    }

    @Override
    public final int hashCode()
    {
        // Each flag maps to 1 or 0 and folds with multiplier 31; with all four true the steps give
        // 1, 32, 993 and finally 30784.
        int result = this.webLoad ? 1 : 0;
        result = result * 31 + (this.download ? 1 : 0);
        result = result * 31 + (this.upload ? 1 : 0);
        result = result * 31 + (this.telveVo ? 1 : 0);
        return result;
    }

    @Override
    public final boolean equals(@Nullable Object other)
    {
        if(this == other) { return true; }

        if(!(other instanceof CounterResultData)) { return false; }

        CounterResultData that = (CounterResultData) other;
        // Equality compares all four flags and nothing else, so two instances are equal exactly
        // when every flag matches.
        return this.webLoad == that.webLoad &&
               this.download == that.download &&
               this.upload == that.upload &&
               this.telveVo == that.telveVo;
    }
}
