/*
 * Loads module configuration once, during class initialization, from named static constants read
 * through StaticFieldReader, and exposes it through getters on INSTANCE. For telveVo, module
 * throughput and browser loading, the stored enabled flag is true only when the use flag is true
 * and its default constant reads true. A failed read aborts class initialization. setModuleEnabled
 * forwards to the ModuleController for a context.
 */
package app.module;

import android.content.Context;

import app.module2.ModuleController;
import app.util.StaticFieldReader;
import kotlin.jvm.internal.Intrinsics;

public final class BuiltInSettings {
    public static final BuiltInSettings INSTANCE = new BuiltInSettings();

    private static String apiBaseUrl;
    private static String logServerBaseUrl;
    private static String jniLibName;
    private static String moduleInfoAuthority;
    private static boolean contentionControlEnabled;
    private static boolean useTelveVo;
    private static boolean telveVoEnabled;
    private static boolean useModuleThroughput;
    private static boolean moduleThroughputEnabled;
    private static boolean useBrowserLoading;
    private static boolean browserLoadingEnabled;
    private static boolean useFreeThroughput;
    private static boolean researcher;
    private static String externalReferenceAuthority;
    private static boolean useExternalReferenceProvider;

    static {
        // One reader serves every lookup, and each lookup names the same settings class and one
        // constant in it.
        StaticFieldReader reader = new StaticFieldReader();
        // An exception from any read is rethrown as a RuntimeException, so class initialization
        // fails with ExceptionInInitializerError and later uses of the class fail too.
        try {
            apiBaseUrl = reader.readString(
                    "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                    "API_SERVER_BASE_URL");
            logServerBaseUrl = reader.readString(
                    "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                    "LOG_SERVER_BASE_URL");
            jniLibName = reader.readString(
                    "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                    "JNI_LIB_NAME");
            moduleInfoAuthority = reader.readString(
                    "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                    "MODULE_INFO_AUTHORITY");
            // The third argument is the default handed to the reader: true here, false for every
            // other flag in this block.
            contentionControlEnabled = reader.readBoolean(
                    "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                    "CONTENTION_CONTROL_ENABLED", true);
            // useTelveVo comes from the USE_UDP_RTT constant; the enabled default below is read
            // only when this is true, because && short-circuits.
            useTelveVo = reader.readBoolean(
                    "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                    "USE_UDP_RTT", false);
            // Mask 4 leaves the default value argument to the reader
            telveVoEnabled = useTelveVo && StaticFieldReader.readBoolean$default(reader,
                    "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                    "DEFAULT_UDP_RTT_ENABLED", false, 4, null);
            // If USE_MODULE_THROUGHPUT reads false, moduleThroughputEnabled is false and its
            // default constant is never read.
            useModuleThroughput = reader.readBoolean(
                    "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                    "USE_MODULE_THROUGHPUT", false);
            moduleThroughputEnabled = useModuleThroughput && StaticFieldReader.readBoolean$default(reader,
                    "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                    "DEFAULT_MODULE_THROUGHPUT_ENABLED", false, 4, null);
            // Example: USE_BROWSER_LOADING true and DEFAULT_BROWSER_LOADING_ENABLED false give
            // useBrowserLoading true and browserLoadingEnabled false.
            useBrowserLoading = reader.readBoolean(
                    "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                    "USE_BROWSER_LOADING", false);
            browserLoadingEnabled = useBrowserLoading && StaticFieldReader.readBoolean$default(reader,
                    "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                    "DEFAULT_BROWSER_LOADING_ENABLED", false, 4, null);
            useFreeThroughput = reader.readBoolean(
                    "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                    "USE_FREE_THROUGHPUT", false);
            if (useFreeThroughput) {
                StaticFieldReader.readBoolean$default(reader,
                        "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                        "DEFAULT_FREE_THROUGHPUT_ENABLED", false, 4, null);
            }
            researcher = reader.readBoolean(
                    "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                    "IS_RESEARCHER", false);
            if (researcher) {
                StaticFieldReader.readBoolean$default(reader,
                        "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                        "DEFAULT_IS_RESEARCHER_ENABLED", false, 4, null);
            }
            // externalReferenceAuthority stays null unless USE_EXTERNAL_REFERENCE_PROVIDER reads
            // true, so callers must handle null.
            useExternalReferenceProvider = reader.readBoolean(
                    "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                    "USE_EXTERNAL_REFERENCE_PROVIDER", false);
            externalReferenceAuthority = useExternalReferenceProvider
                    ? reader.readString(
                            "jp.co.ixvano.areainfomodule.BuiltInModuleSetting",
                            "EXTERNAL_REFERENCE_AUTHORITY")
                    : null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private BuiltInSettings() {
    }

    /**
     * The fields are private and assigned only in the static block, so these getters return values
     * fixed at class initialization.
     */
    public final String getApiBaseUrl() { return apiBaseUrl; }
    public final String getLogServerBaseUrl() { return logServerBaseUrl; }
    public final String getJniLibName() { return jniLibName; }
    public final String getModuleInfoAuthority() { return moduleInfoAuthority; }
    public final boolean getContentionControlEnabled() { return contentionControlEnabled; }
    public final boolean getUseTelveVo() { return useTelveVo; }
    public final boolean getTelveVoEnabled() { return telveVoEnabled; }
    public final boolean getUseModuleThroughput() { return useModuleThroughput; }
    public final boolean getModuleThroughputEnabled() { return moduleThroughputEnabled; }
    public final boolean getUseBrowserLoading() { return useBrowserLoading; }
    public final boolean getBrowserLoadingEnabled() { return browserLoadingEnabled; }
    public final boolean getUseFreeThroughput() { return useFreeThroughput; }
    public final boolean getResearcher() { return researcher; }
    public final String getExternalReferenceAuthority() { return externalReferenceAuthority; }
    public final boolean getUseExternalReferenceProvider() { return useExternalReferenceProvider; }

    /**
     * context must be non-null; the flag goes to the ModuleController instance obtained for that
     * context and is not stored here.
     */
    public final void setModuleEnabled(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        ModuleController.companion.getInstance(context).setEnabled(enabled);
    }
}
