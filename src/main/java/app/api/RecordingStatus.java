package app.api;

/**
 * State of a background worker (GetSetting, Location or SendLog).
 */
public interface RecordingStatus {

    /**
     * Built by ViewModelFactory.getSender, which creates a new worker repo on every call.
     */
    long getTotal();

    void setElapsed(long elapsed);

    long getElapsed();

    boolean isActive();

    Long getId();

    void setCode(int type);

    int getCode();
}
