package app.task;

import java.util.logging.Logger;

/**
 * Holds the logger that the task log lines go to.
 */
public final class TaskRunner {
    public static final Companion companion = new Companion();

    private TaskRunner() {
    }

    public static final class Companion {
        private final Logger logger = Logger.getLogger(TaskRunner.class.getName());

        private Companion() {
        }

        public final Logger getLogger() {
            return this.logger;
        }
    }
}
