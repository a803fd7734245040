package log.upload;

/**
 * Job ids of the manual log send (SendManualLogJob). They stay clear of the module's ids (50-55)
 * and the recorder's (301-306).
 */
public enum ManualLogSendType {
    SEND_MANUAL_LOG_PERIODIC(56),
    SEND_MANUAL_LOG_DELAY(57);

    private final int integer;

    ManualLogSendType(int integer) {
        this.integer = integer;
    }

    public final int getInteger() {
        return this.integer;
    }
}
