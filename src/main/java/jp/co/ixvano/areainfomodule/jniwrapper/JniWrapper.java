/*
 * Loads a native library when the class initializes and exposes one native method through a single
 * shared instance.
 */
package jp.co.ixvano.areainfomodule.jniwrapper;

import android.content.Context;

import app.module.BuiltInSettings;

import kotlin.jvm.internal.Intrinsics;

/**
 * JNIラッパー
 */
public final class JniWrapper {

    static {
        // native libs
        String libName = BuiltInSettings.INSTANCE.getJniLibName();
        // Fails fast if the configured library name is null.
        Intrinsics.checkNotNull(libName);
        System.loadLibrary(libName);
    }

    public static final JniWrapper INSTANCE = new JniWrapper();

    private JniWrapper() {
    }

    /*
     * ネイティブライブラリからデータを取得する。
     */
    public final native byte[] a(Context context);
}
