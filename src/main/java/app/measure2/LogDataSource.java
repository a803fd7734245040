package app.measure2;

/**
 * The RAT record store under the name the repositories and factories use; RatRepoImpl is the
 * implementation.
 */
public interface LogDataSource extends RatRepository {
}
