/*
 * Supplies the AbstractLogWriter base with the delete and output settings of one recorder service.
 * The id set through ServiceAwareWriter is read each time the base asks for settings, so it must
 * be set before those settings are requested.
 */
package app.writer;

import app.crypto2.AbstractLogWriter;
import app.model2.LogDataMapper;
import app.rx2.DefaultSchedulerProvider;
import app.speedtest.api.SpeedTestGateway;
import app.state.FileInput;
import app.state.FileOutput;

/**
 * Writes the recorder logs of the current service: results (gateway index 0), details (1) and
 * the service row (2); index 0 also deletes the sent service.
 */
public final class RepositoryLogWriter extends AbstractLogWriter implements ServiceAwareWriter {

    /**
     * Volatile, so an id set on one thread is seen by the thread that builds the settings; it is
     * null until setServiceId runs.
     */
    private volatile String serviceId;

    public RepositoryLogWriter(SpeedTestGateway repo) {
        super("RepositoryLogWriter", repo, new DefaultSchedulerProvider());
    }

    @Override
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    protected FileInput[] getDeleteSettings() {
        return new FileInput[]{new FileInput(LogDataMapper.INSTANCE.createBundle(this.serviceId))};
    }

    @Override
    protected FileOutput[] getOutputSettings() {
        // Read once into a local, so all three bundles carry the same id even if setServiceId runs
        // meanwhile.
        String id = this.serviceId;
        return new FileOutput[]{
                new FileOutput("DModuleThroughputResult.1.csv", LogDataMapper.INSTANCE.createBundle(id)),
                new FileOutput("DModuleThroughput.1.csv", LogDataMapper.INSTANCE.createBundle(id)),
                new FileOutput("DModuleService.2.csv", LogDataMapper.INSTANCE.createBundle(id))
        };
    }
}
