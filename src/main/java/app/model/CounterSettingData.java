/*
 * Settings for counter features, held as four flags: webLoad, download, upload and exceedDayLimit.
 * They come in one of three variants: GeneralCounterSettingData,
 * ResearcherServerCounterSettingData and ResearcherClientCounterSettingData. The sealed base
 * exposes getters and setters for the first three flags but only a setter for exceedDayLimit, plus
 * three combined checks computed through the getters. Each variant stores its own fields and
 * implements equality, hashing and toString over all four flags. An instance of one variant never
 * equals an instance of another, even when every flag matches.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 *  カウンター系（測定・制限）の設定データ
 *
 */
public abstract sealed class CounterSettingData
{
    /**
     * The private constructor leaves only the nested classes able to extend this type, so the
     * three variants below are the complete set.
     */
    private CounterSettingData()
    {
    }

    public abstract boolean getWebLoad();

    public abstract void setWebLoad(boolean value);

    public abstract boolean getDownload();

    public abstract void setDownload(boolean value);

    public abstract boolean getUpload();

    public abstract void setUpload(boolean value);

    /**
     * Code holding only the base type can set exceedDayLimit but must cast to a variant to read
     * it, since each variant declares its own getter.
     */
    public abstract void setExceedDayLimit(boolean value);

    /**
     * True when at least one of download and upload is on; webLoad and exceedDayLimit play no
     * part.
     */
    public final boolean hasDownloadOrUpload()
    {
        return this.getDownload() || this.getUpload();
    }

    /**
     * True only when download and upload are both on; download true with upload false gives false.
     */
    public final boolean isDownloadAndUpload()
    {
        return this.getDownload() && this.getUpload();
    }

    /**
     * True when webLoad, upload and download are all off. exceedDayLimit is not consulted, so an
     * instance with only exceedDayLimit on still counts as all disabled.
     */
    public final boolean isAllDisabled()
    {
        return !this.getWebLoad() && !this.getUpload() && !this.getDownload();
    }

    /**
     * General variant; the two researcher variants match it in fields, defaults and logic,
     * differing only in class name and toString label.
     */
    public static final class GeneralCounterSettingData extends CounterSettingData
    {
        private boolean webLoad;
        private boolean download;
        private boolean upload;
        private boolean exceedDayLimit;

        /**
         * Arguments are in the order webLoad, download, upload, exceedDayLimit, the same in all
         * three variants.
         */
        public GeneralCounterSettingData(boolean webLoad, boolean download, boolean upload, boolean exceedDayLimit)
        {
            this.webLoad = webLoad;
            this.download = download;
            this.upload = upload;
            this.exceedDayLimit = exceedDayLimit;
        }

        /**
         * All flags start false, so isAllDisabled() is true and hasDownloadOrUpload() false until
         * a setter runs.
         */
        public GeneralCounterSettingData()
        {
            this(false, false, false, false);
        }

        @Override
        public boolean getWebLoad()
        {
            return this.webLoad;
        }

        @Override
        public void setWebLoad(boolean value)
        {
            this.webLoad = value;
        }

        @Override
        public boolean getDownload()
        {
            return this.download;
        }

        @Override
        public void setDownload(boolean value)
        {
            this.download = value;
        }

        @Override
        public boolean getUpload()
        {
            return this.upload;
        }

        @Override
        public void setUpload(boolean value)
        {
            this.upload = value;
        }

        public boolean getExceedDayLimit()
        {
            return this.exceedDayLimit;
        }

        @Override
        public void setExceedDayLimit(boolean value)
        {
            this.exceedDayLimit = value;
        }


        @NonNull
        @Override
        public final String toString()
        {
            // Logs show the label CounterGeneralSettingData rather than the class name, so search
            // for that text.
            return "CounterGeneralSettingData(" +
                   "webLoad=" + this.getWebLoad() + ", " +
                   "download=" + this.getDownload() + ", " +
                   "upload=" + this.getUpload() + ", " +
                   "exceedDayLimit=" + this.getExceedDayLimit() + ")";
        }

        @Override
        public final int hashCode()
        {
            // Flags fold as 1 or 0 with multiplier 31 in declaration order; webLoad and upload on
            // with the others off gives 1, 31, 962 and then 29822.
            int result = this.getWebLoad() ? 1 : 0;
            result = result * 31 + (this.getDownload() ? 1 : 0);
            result = result * 31 + (this.getUpload() ? 1 : 0);
            result = result * 31 + (this.getExceedDayLimit() ? 1 : 0);
            return result;
        }

        @Override
        public final boolean equals(@Nullable Object other)
        {
            if(this == other) { return true; }
            // The test is against this exact variant, so a researcher variant with identical flags
            // is unequal even though its hash is the same.
            if(!(other instanceof GeneralCounterSettingData)) { return false; }

            boolean result = this.getWebLoad() == ((GeneralCounterSettingData) other).getWebLoad() &&
                             this.getDownload() == ((GeneralCounterSettingData) other).getDownload() &&
                             this.getUpload() == ((GeneralCounterSettingData) other).getUpload() &&
                             this.getExceedDayLimit() == ((GeneralCounterSettingData) other).getExceedDayLimit();
            return result;
        }
    }

    /**
     * Researcher server variant with the same four flags, defaults and combined checks as the
     * general one, but a distinct type for equality.
     */
    public static final class ResearcherServerCounterSettingData extends CounterSettingData
    {
        private boolean webLoad;
        private boolean download;
        private boolean upload;
        private boolean exceedDayLimit;

        public ResearcherServerCounterSettingData(boolean webLoad, boolean download, boolean upload,
                                                  boolean exceedDayLimit)
        {
            this.webLoad = webLoad;
            this.download = download;
            this.upload = upload;
            this.exceedDayLimit = exceedDayLimit;
        }

        public ResearcherServerCounterSettingData()
        {
            this(false, false, false, false);
        }

        @Override
        public boolean getWebLoad()
        {
            return this.webLoad;
        }

        @Override
        public void setWebLoad(boolean value)
        {
            this.webLoad = value;
        }

        @Override
        public boolean getDownload()
        {
            return this.download;
        }

        @Override
        public void setDownload(boolean value)
        {
            this.download = value;
        }

        @Override
        public boolean getUpload()
        {
            return this.upload;
        }

        @Override
        public void setUpload(boolean value)
        {
            this.upload = value;
        }

        public boolean getExceedDayLimit()
        {
            return this.exceedDayLimit;
        }

        @Override
        public void setExceedDayLimit(boolean value)
        {
            this.exceedDayLimit = value;
        }


        @NonNull
        @Override
        public final String toString()
        {
            // The toString label is CounterResearcherServerSettingData. Hashing follows the
            // general variant, so equal flags give equal hashes across variants.
            return "CounterResearcherServerSettingData(" +
                   "webLoad=" + this.getWebLoad() + ", " +
                   "download=" + this.getDownload() + ", " +
                   "upload=" + this.getUpload() + ", " +
                   "exceedDayLimit=" + this.getExceedDayLimit() + ")";
        }

        @Override
        public final int hashCode()
        {
            int result = this.getWebLoad() ? 1 : 0;
            result = result * 31 + (this.getDownload() ? 1 : 0);
            result = result * 31 + (this.getUpload() ? 1 : 0);
            result = result * 31 + (this.getExceedDayLimit() ? 1 : 0);
            return result;
        }

        @Override
        public final boolean equals(@Nullable Object other)
        {
            if(this == other) { return true; }
            // Only another server variant can compare equal here; a client variant with matching
            // flags returns false.
            if(!(other instanceof ResearcherServerCounterSettingData)) { return false; }

            boolean result = this.getWebLoad() == ((ResearcherServerCounterSettingData) other).getWebLoad() &&
                             this.getDownload() == ((ResearcherServerCounterSettingData) other).getDownload() &&
                             this.getUpload() == ((ResearcherServerCounterSettingData) other).getUpload() &&
                             this.getExceedDayLimit() == ((ResearcherServerCounterSettingData) other).getExceedDayLimit();
            return result;
        }
    }

    /**
     * Researcher client variant, identical in fields and defaults; choosing it over the others
     * changes only type identity, equality and the toString label.
     */
    public static final class ResearcherClientCounterSettingData extends CounterSettingData
    {
        private boolean webLoad;
        private boolean download;
        private boolean upload;
        private boolean exceedDayLimit;

        public ResearcherClientCounterSettingData(boolean webLoad, boolean download, boolean upload,
                                                  boolean exceedDayLimit)
        {
            this.webLoad = webLoad;
            this.download = download;
            this.upload = upload;
            this.exceedDayLimit = exceedDayLimit;
        }

        public ResearcherClientCounterSettingData()
        {
            this(false, false, false, false);
        }

        @Override
        public boolean getWebLoad()
        {
            return this.webLoad;
        }

        @Override
        public void setWebLoad(boolean value)
        {
            this.webLoad = value;
        }

        @Override
        public boolean getDownload()
        {
            return this.download;
        }

        @Override
        public void setDownload(boolean value)
        {
            this.download = value;
        }

        @Override
        public boolean getUpload()
        {
            return this.upload;
        }

        @Override
        public void setUpload(boolean value)
        {
            this.upload = value;
        }

        public boolean getExceedDayLimit()
        {
            return this.exceedDayLimit;
        }

        @Override
        public void setExceedDayLimit(boolean value)
        {
            this.exceedDayLimit = value;
        }


        @NonNull
        @Override
        public final String toString()
        {
            // Printed as CounterResearcherClientSettingData, a label distinct from the class name.
            return "CounterResearcherClientSettingData(" +
                   "webLoad=" + this.getWebLoad() + ", " +
                   "download=" + this.getDownload() + ", " +
                   "upload=" + this.getUpload() + ", " +
                   "exceedDayLimit=" + this.getExceedDayLimit() + ")";
        }

        @Override
        public final int hashCode()
        {
            int result = this.getWebLoad() ? 1 : 0;
            result = result * 31 + (this.getDownload() ? 1 : 0);
            result = result * 31 + (this.getUpload() ? 1 : 0);
            result = result * 31 + (this.getExceedDayLimit() ? 1 : 0);
            return result;
        }

        @Override
        public final boolean equals(@Nullable Object other)
        {
            if(this == other) { return true; }
            // Equality needs the other object to be this client variant and all four flags,
            // exceedDayLimit included, to match.
            if(!(other instanceof ResearcherClientCounterSettingData)) { return false; }

            boolean result = this.getWebLoad() == ((ResearcherClientCounterSettingData) other).getWebLoad() &&
                             this.getDownload() == ((ResearcherClientCounterSettingData) other).getDownload() &&
                             this.getUpload() == ((ResearcherClientCounterSettingData) other).getUpload() &&
                             this.getExceedDayLimit() == ((ResearcherClientCounterSettingData) other).getExceedDayLimit();
            return result;
        }
    }
}
