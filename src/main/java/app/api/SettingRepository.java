package app.api;

import io.reactivex.Completable;
import io.reactivex.Single;

import jp.co.ixvano.areainfo.server.module.response.v5.getsetting.GetSettingResponse;

/**
 * Saves and fetches the module settings.
 */
public interface SettingRepository {

    /**
     * ViewModelFactory backs this with SettingRepoImpl, which is given new Throughput, TelveVo and
     * MiraRa controllers.
     */
    Completable saveSetting(GetSettingResponse getSettingResponse);

    Single<GetSettingResponse> fetchSetting(String imsi, String token);
}
