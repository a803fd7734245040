/*
 * Integer job identifiers: launch and send-log use fixed numbers, while the four location ids take
 * their codes from ErrorCode, read through getId.
 */
package app.executor;

import app.model2.ErrorCode;

public enum JobId {

    LAUNCH(301),

    SEND_LOG(302),

    LOCATION_1ST(ErrorCode.ID303.getCode()),

    LOCATION_2ND(ErrorCode.ID304.getCode()),

    LOCATION_3RD(ErrorCode.ID305.getCode()),

    LOCATION_4TH(ErrorCode.ID306.getCode());

    private final int integer;

    JobId(int integer) {
        this.integer = integer;
    }

    public final int getId() {
        return integer;
    }
}
