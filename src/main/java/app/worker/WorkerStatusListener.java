/*
 * Receives a worker's new run state; BaseWorker stores it as the code its scheduling checks read.
 */
package app.worker;

import app.model.RunState;

public interface WorkerStatusListener {
    void onStatusChanged(RunState status);
}
