package app.dao;

import app.data.ThroughputRepository;

/**
 * The throughput DAO of log.db; the same queries as module.log.db's {@link ThroughputRepository}.
 */
public abstract class HistoryDao extends ThroughputRepository {
}
