package app.dao;

import app.data.ThroughputDao;

/**
 * The Rat DAO of log.db; the same queries as module.log.db's {@link ThroughputDao}.
 */
public interface LogEntryDao extends ThroughputDao {
}
