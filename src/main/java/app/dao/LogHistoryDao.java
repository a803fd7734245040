package app.dao;

import app.data.TestResultRepository;
import app.entity.TelveVoResultSubEntity;

import io.reactivex.Maybe;

/**
 * The UDP-RTT DAO of log.db; the same queries as module.log.db's {@link TestResultRepository},
 * plus the execute result and RTT average of one measurement.
 */
public abstract class LogHistoryDao extends TestResultRepository {
    public abstract Maybe<TelveVoResultSubEntity> getExecuteSummary(String telveVoId);
}
