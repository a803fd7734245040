package app.writer;

/**
 * A log writer that writes the logs of one recorder service, set before each pack.
 */
public interface ServiceAwareWriter {

    void setServiceId(String serviceId);
}
