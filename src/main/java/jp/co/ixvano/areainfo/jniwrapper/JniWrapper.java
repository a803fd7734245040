/*
 * Loads the areainfo-jni native library during class initialization so its native method can be
 * bound.
 */
package jp.co.ixvano.areainfo.jniwrapper;

import android.content.Context;

/**
 * JNIのラッパークラス。
 */
public class JniWrapper {
    static {
        System.loadLibrary("areainfo-jni");
    }

    /**
     * ネイティブ側からバイト列を取得する。
     */
    public static native byte[] b(
            Context context
    );
}
