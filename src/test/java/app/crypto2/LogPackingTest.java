package app.crypto2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.api.FileUploader;
import app.config.ArchiveWriter;
import app.logsend.LogSendWork;
import app.logsend.WorkFactory;
import app.presenter.FileValidator;
import app.presenter.ViewModelProviderFactory;

import io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import jp.co.ixvano.areainfo.NewProcess;
import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LogPackingTest {

    /** What a measurement log writer leaves for packing: one CSV file in the log directory. */
    private static final LogWriter CSV = new LogWriter() {
        @Override
        public Single<List<Integer>> listLogIds(long timestamp) {
            return Single.just(Collections.emptyList());
        }

        @Override
        public Single<List<Pair<Integer, Integer>>> listSendRanges(long since, long until) {
            return Single.just(Collections.emptyList());
        }

        @Override
        public Single<Pair<Boolean, File[]>> writeArchive(File logDirectory, long endTimeStamp) {
            return Single.fromCallable(() -> {
                File csv = new File(logDirectory, "manual_throughput_" + endTimeStamp + ".csv");
                try (FileOutputStream out = new FileOutputStream(csv)) {
                    out.write("1,t-1,2024/04/01 10:00:00.000,90000000\n".getBytes(StandardCharsets.UTF_8));
                }
                return new Pair<>(true, new File[]{csv});
            });
        }
    };

    @Test
    public void packedLogIsUploadedAndOpensOnTheServer() throws Exception {
        StandInServer server = NewProcess.start();
        Application app = RuntimeEnvironment.getApplication();
        // as SendManualLogJob joins them: the packer over the manager's crypto, whose key comes from the JNI wrapper
        LogSendWork manager = new WorkFactory(app).create(LogSendWork.class);
        LogPacker packer = new MeasureLogPackerImpl(new ArchiveWriter(), manager.getRepo());

        File packed = new LogCleanerImpl().writeAndPack(app.getFilesDir(), 1711933200000L, new LogWriter[]{CSV}, packer)
                .blockingGet().getThird();

        assertEquals(Collections.singletonList("manual_throughput_1711933200000.csv"),
                StandInServer.openLog(Files.readAllBytes(packed.toPath())));
        assertTrue(new ViewModelProviderFactory(app).create(FileValidator.class).isValidFile(packed).blockingGet());
        List<StandInServer.Received> received = server.received();
        StandInServer.Received upload = received.get(received.size() - 1);
        assertTrue(upload.path.endsWith("/sendLogManualThroughput"));
        assertEquals("3", upload.params.get("apiVersion"));
        assertEquals(Collections.singletonList("manual_throughput_1711933200000.csv"), upload.logFiles);
        // the background module sends its logs the same way, through its own log API, and learns when to send next
        FileUploader module = new app.api.ViewModelFactory(app).create(FileUploader.class);
        assertEquals(43200000L, (long) module.upload("device-1", packed).blockingGet());
        received = server.received();
        upload = received.get(received.size() - 1);
        assertTrue(upload.path.endsWith("/sendLogModule"));
        assertEquals("3", upload.params.get("apiVersion"));
        assertEquals(Collections.singletonList("manual_throughput_1711933200000.csv"), upload.logFiles);
    }
}
