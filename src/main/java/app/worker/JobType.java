/*
 * Gives each job kind a distinct integer from 50 to 55, which workers use as their JobScheduler
 * job id.
 */
package app.worker;

public enum JobType {
    MODULE_INFO_INTENT(50),
    GET_SETTING(51),
    SEND_LOG_PERIODIC(52),
    SEND_LOG_ONE_TIME(53),
    LOCATION(54),
    RESCHEDULE_INTENT(55);

    private final int integer;

    JobType(int integer) {
        this.integer = integer;
    }

    public final int getCode() {
        return this.integer;
    }
}
