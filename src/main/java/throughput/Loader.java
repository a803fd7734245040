package throughput;

import java.nio.charset.StandardCharsets;

import app.areainfo.convert2.UpdateMode;
import app.model.ThroughputSettingData.Threshold;
import app.model.ThroughputSettingData.UploadUrlData;
import app.model.ThroughputSettingData.WarmUp;
import app.throughput.ThroughputTotals;

/**
 * Values shared by the downloader and the uploader: the overall timeout, the buffer size, the
 * warm-up limit, the upload frames and the result of one direction.
 */
public final class Loader {

    public static final Loader INSTANCE = new Loader();

    /**
     * Upper bound of one whole transfer, warm-up included.
     */
    private static final long TIMEOUT_MILLIS = 60_000L;

    /**
     * Size of the buffer each read or write task uses.
     */
    private static final int BUFFER_SIZE = 65_536;

    private Loader() {
    }

    public long getTimeoutMillis() {
        return TIMEOUT_MILLIS;
    }

    public int bufferSize() {
        return BUFFER_SIZE;
    }

    /**
     * Only FLUX limits the warm-up by traffic; otherwise null, and the warm-up is bounded by its
     * time alone.
     */
    public Long warmUpTraffic(WarmUp warmUp) {
        return warmUp.getMode() == UpdateMode.FLUX ? Long.valueOf(warmUp.getTraffic()) : null;
    }

    /**
     * The multipart frames written around the upload data: the form fields of the upload URL and
     * the head of the file part before the data, the closing boundary after it. The boundary is
     * the one of the request body.
     */
    public static final class Frames {

        public static final Frames INSTANCE = new Frames();

        private static final String BOUNDARY = "----------V2ymHFg03ehbqgZCaKO6jy";

        private static final String CRLF = "\r\n";

        private Frames() {
        }

        public byte[] header(UploadUrlData urlData) {
            StringBuilder builder = new StringBuilder();
            appendField(builder, "key", urlData.getKeyName());
            appendField(builder, "AWSAccessKeyId", urlData.getAwsAccessKeyId());
            appendField(builder, "acl", urlData.getAcl());
            appendField(builder, "policy", urlData.getPolicy());
            appendField(builder, "signature", urlData.getSignature());
            builder.append(CRLF).append("--").append(BOUNDARY).append(CRLF)
                    .append("Content-Disposition: form-data; name=\"file\"; filename=\"")
                    .append(urlData.getKeyName()).append('"').append(CRLF)
                    .append("Content-Type: application/octet-stream").append(CRLF)
                    .append(CRLF);
            return builder.toString().getBytes(StandardCharsets.UTF_8);
        }

        public byte[] endData() {
            return (CRLF + "--" + BOUNDARY + "--" + CRLF).getBytes(StandardCharsets.UTF_8);
        }

        private static void appendField(StringBuilder builder, String name, String value) {
            builder.append(CRLF).append("--").append(BOUNDARY).append(CRLF)
                    .append("Content-Disposition: form-data; name=\"").append(name).append('"')
                    .append(CRLF).append(CRLF)
                    .append(value);
        }
    }

    /**
     * The result of one direction: the last totals of the sampler, the bytes the tasks moved and
     * the threshold the measurement ran with.
     */
    public static final class LoaderResult {

        private final ThroughputTotals totals;

        private final long size;

        private final Threshold threshold;

        public LoaderResult(ThroughputTotals totals, long size, Threshold threshold) {
            this.totals = totals;
            this.size = size;
            this.threshold = threshold;
        }

        public ThroughputTotals getTotals() {
            return totals;
        }

        public long getSize() {
            return size;
        }

        public Threshold getThreshold() {
            return threshold;
        }

        public ThroughputTotals component1() {
            return totals;
        }

        @Override
        public String toString() {
            return "LoaderResult(totals=" + totals + ", size=" + size + ", threshold=" + threshold
                    + ")";
        }
    }
}
