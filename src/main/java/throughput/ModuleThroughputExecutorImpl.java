/*
 * Configures the shared throughput measurer for the ThroughputApi, ThroughputError and
 * TelveVoSettingData types. It gives the measurer one downloader, one uploader, and separate
 * download and upload calculators. The shorter constructor builds the standard parts and delegates
 * to the full one. The full constructor accepts every part, so callers can supply their own
 * downloader, uploader or calculators.
 */
package throughput;

import app.api.ResultRepository;

import app.throughput.DownloadThroughputCalculator;
import app.throughput.ThroughputCalculator;
import app.throughput.UploadThroughputCalculator;

import app.crypto2.ItemProvider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.model.ClientData;
import app.model.ThroughputApi;
import app.model.ThroughputError;
import app.model.TelveVoSettingData;

import app.repository.ThroughputRepository;

import app.optimization.Optimizer;

import app.util.SystemClockSource;

public final class ModuleThroughputExecutorImpl extends BaseThroughputMeasurer
        <ThroughputApi, ThroughputError, TelveVoSettingData> {

    static {
        new Companion(null);
    }

    public ModuleThroughputExecutorImpl(
            ResultRepository<ThroughputApi, ThroughputError, TelveVoSettingData> repo,
            ThroughputRepository calcRepo, Optimizer repo_,
            ItemProvider collector,
            ClientData clientData)
    {
        // The downloader and the uploader each get their own SystemClockSource, and both
        // calculators share calcRepo and the optimizer.
        this(
            repo,
            new ModuleDownloaderImpl(new SystemClockSource()),
            new UploaderImpl(new SystemClockSource()),
            new DownloadThroughputCalculator(calcRepo, repo_),
            new UploadThroughputCalculator(calcRepo, repo_),
            collector, clientData
        );
    }

    public ModuleThroughputExecutorImpl(
            ResultRepository<ThroughputApi, ThroughputError, TelveVoSettingData> repo,
            Downloader downloader,
            Uploader uploader,
            ThroughputCalculator downloadCalculator,
            ThroughputCalculator uploadCalculator,
            ItemProvider collector,
            ClientData clientData)
    {
        // The base class takes a list of uploaders, so the single uploader is wrapped in a
        // one-element list.
        super(
                "ModuleThroughputExecutorImpl",
                repo, downloader,
                CollectionsKt.listOf(uploader),
                downloadCalculator, uploadCalculator,
                collector, clientData
        );
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
