package app.logwriter;

import android.content.Context;

import app.crypto2.LogWriter;
import app.presenter.ViewModelProviderFactory;
import app.sendlog.test.RatLogWriterImpl;
import app.sendlog.test.TelveVoLogWriterImpl;
import app.sendlog.test.ThroughputLogWriterImpl;

/**
 * Writers of the manual-measurement log (log.db) for the manual log send: UDP-RTT, throughput and
 * the cell info recorded with them (measure type 0, as the manual CellInfoRepository stores it).
 */
public final class WriterFactory {
    private final Context context;

    public WriterFactory(Context context) {
        this.context = context;
    }

    public LogWriter[] createWriters() {
        ViewModelProviderFactory factory = new ViewModelProviderFactory(context);
        return new LogWriter[]{
                new TelveVoLogWriterImpl(factory.createByName("ManualTelveVo")),
                new ThroughputLogWriterImpl(factory.createByName("ManualThroughput")),
                new RatLogWriterImpl(new Integer[]{0}, factory.createByName("Rat"))
        };
    }
}
