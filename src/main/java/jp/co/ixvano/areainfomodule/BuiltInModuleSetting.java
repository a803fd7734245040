/*
 * Collects the module's build-time configuration as constants: a native library name, default
 * on/off values for four measurements and a researcher option, switches that turn those
 * measurements on, base URLs for the API and log servers, and content-provider authorities. The
 * class has no methods and no mutable state, so readers use the fields directly.
 */
package jp.co.ixvano.areainfomodule;

import app.defaults.Defaults;

public class BuiltInModuleSetting {
    public static final String JNI_LIB_NAME = "areainfomodule-jni";
    /**
     * Unlike its neighbours, this flag is copied from Defaults.DEFAULT_FLAG rather than written as
     * a literal.
     */
    public static final boolean IS_RESEARCHER = Defaults.DEFAULT_FLAG;

    public static final boolean DEFAULT_IS_RESEARCHER_ENABLED = false;
    public static final boolean DEFAULT_FREE_THROUGHPUT_ENABLED = true;
    public static final boolean DEFAULT_MODULE_THROUGHPUT_ENABLED = true;
    public static final boolean DEFAULT_BROWSER_LOADING_ENABLED = true;
    public static final boolean DEFAULT_UDP_RTT_ENABLED = true;

    public static final boolean USE_FREE_THROUGHPUT = true;
    public static final boolean USE_MODULE_THROUGHPUT = true;
    public static final boolean USE_BROWSER_LOADING = true;
    public static final boolean USE_UDP_RTT = true;

    public static final String API_SERVER_BASE_URL = "http://127.0.0.1:18080/AreaInfoWebApi";
    public static final String LOG_SERVER_BASE_URL = "http://127.0.0.1:18080/AreaInfoWebApi";

    public static final String MODULE_INFO_AUTHORITY = "jp.co.ixvano.areainfo.moduleinfo";
    public static final boolean CONTENTION_CONTROL_ENABLED = true;

    public static final boolean USE_EXTERNAL_REFERENCE_PROVIDER = true;
    public static final String EXTERNAL_REFERENCE_AUTHORITY = "jp.co.ixvano.areainfo.externalreference";

}
