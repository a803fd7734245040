/*
 * Wires the manual throughput measurement: one manual downloader, one manual uploader, and
 * download and upload throughput calculators. These are handed, with the result repository,
 * collector and client data, to the base measurer under the name "ManualThroughputExecutorImpl".
 * The short constructor builds the default parts, and the long one takes each part as an argument
 * so callers can supply their own.
 */
package transfer.manual;

import app.api.ResultRepository;

import app.crypto2.ItemProvider;

import app.map.data.DeviceModeKey;
import app.map.data.ManualThroughputExtraSettingData;
import app.map.data.ThroughputError;

import app.model.ClientData;

import app.throughput.DownloadThroughputCalculator;
import app.throughput.ThroughputCalculator;
import app.throughput.UploadThroughputCalculator;

import app.util.SystemClockSource;

import app.repository.ThroughputRepository;
import app.optimization.Optimizer;

import java.util.Collections;
import java.util.List;

import throughput.BaseThroughputMeasurer;
import throughput.Downloader;
import throughput.Uploader;

public final class ManualThroughputExecutorImpl
        extends BaseThroughputMeasurer<DeviceModeKey, ThroughputError, ManualThroughputExtraSettingData> {
    public ManualThroughputExecutorImpl(final ResultRepository<DeviceModeKey, ThroughputError, ManualThroughputExtraSettingData> repo,
                                        final ThroughputRepository calcRepo,
                                        final Optimizer calcSettings,
                                        final ItemProvider collector,
                                        final ClientData clientData) {
        // The downloader and the uploader each get their own SystemClockSource, while both
        // calculators share calcRepo and calcSettings. The uploader list comes from
        // Collections.singletonList, so it holds exactly one element and cannot be changed.
        this(repo,
                new ManualDownloaderImpl(new SystemClockSource()),
                Collections.singletonList(new ManualUploaderImpl(new SystemClockSource())),
                new DownloadThroughputCalculator(calcRepo, calcSettings),
                new UploadThroughputCalculator(calcRepo, calcSettings),
                collector, clientData);
    }

    /**
     * Accepts a list of any Uploader subtype, so a caller may pass several uploaders, while the
     * short constructor passes exactly one.
     */
    public ManualThroughputExecutorImpl(final ResultRepository<DeviceModeKey, ThroughputError, ManualThroughputExtraSettingData> repo,
                                        final Downloader downloader,
                                        final List<? extends Uploader> uploaders,
                                        final ThroughputCalculator downloadCalculator,
                                        final ThroughputCalculator uploadCalculator,
                                        final ItemProvider collector,
                                        final ClientData clientData) {
        super("ManualThroughputExecutorImpl", repo, downloader, uploaders,
                downloadCalculator, uploadCalculator, collector, clientData);
    }
}
