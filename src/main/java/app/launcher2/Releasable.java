package app.launcher2;

/**
 * Work held by a job service; the service releases it when the job finishes.
 */
public interface Releasable {

    void release();
}
