/*
 * Write-only settings contract with two boolean flags and two long timestamps;
 * ViewModelProviderFactory supplies MeasurementPrefs for it.
 */
package app.presenter;

public interface ConfigWriter {

    void setAutoUpload(boolean z);

    void setVerbose(boolean z);

    void setNoticeLastRejectedAt(long time);

    void setCampaignLastRejectedAt(long time);
}
