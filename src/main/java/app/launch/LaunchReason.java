package app.launch;

/**
 * Why a recording session ends; only TIMEOUT is stored as StopReason.TIMEOUT.
 */
public enum LaunchReason {
    INTENT,
    TIMEOUT,
    BG_LIMIT,
    ERROR,
    INTERRUPTED
}
