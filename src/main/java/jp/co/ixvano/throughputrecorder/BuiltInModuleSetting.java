/*
 * Holds fixed string constants: the native library name and the base addresses of two local web
 * APIs.
 */
package jp.co.ixvano.throughputrecorder;

public class BuiltInModuleSetting {
    public static final String JNI_LIB_NAME = "dmodule-jni";
    public static final String API_SERVER_BASE_URL = "http://127.0.0.1:18080/DModuleWebApi";
    public static final String LOG_SERVER_BASE_URL = "http://127.0.0.1:18080/AreaInfoWebApi/";
}
