/*
 * Tracks rejection timestamps for notices and campaigns, creates a Campaign from a list mode and
 * an int, exposes NoticeResponseData state, and starts or stops a session as Completables;
 * ViewModelProviderFactory supplies NoticeRepository.
 */
package app.presenter;

import app.areainfo.convert.EntityMapper;
import app.map.data.Campaign;
import app.map.data.NoticeResponseData;

public interface SessionController {

    void reset();

    Campaign createRecord(EntityMapper.ListMode modeLevel, int i);

    void setCampaignLastRejectedAt(long time);

    long getNoticeLastRejectedAt();

    void setNoticeLastRejectedAt(long time);

    NoticeResponseData getState();

    io.reactivex.Completable startSession();

    io.reactivex.Completable stopSession();
}
