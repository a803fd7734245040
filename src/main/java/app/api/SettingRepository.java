package app.api;

import io.reactivex.b_2;
import io.reactivex.z_2;

import jp.co.ixvano.areainfo.server.module.response.v5.getsetting.GetSettingResponse;

/**
 * Saves and fetches the module settings.
 */
public interface SettingRepository {

    /**
     * ViewModelFactory backs this with SettingRepoImpl, which is given new Throughput, TelveVo and
     * MiraRa controllers.
     */
    b_2 saveSetting(GetSettingResponse getSettingResponse);

    z_2<GetSettingResponse> fetchSetting(String imsi, String token);
}
