/*
 * Two run states, stopped and running, carrying the fixed integer codes 0 and 1.
 */
package app.model;

public enum RunState {
    /**
     * 정지
     */
    STOPPED(0),
    /**
     * 동작
     */
    RUNNING(1);
    private final int integer;
    
    RunState(int integer) {
        this.integer = integer;
    }
    
    public final int getInteger() {
        return integer;
    }
}
