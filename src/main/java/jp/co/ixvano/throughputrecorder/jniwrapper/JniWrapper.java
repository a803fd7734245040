/*
 * Loads a native library during class initialization and exposes one native method through a
 * shared instance, so the library is loaded before any call to a.
 */
package jp.co.ixvano.throughputrecorder.jniwrapper;

import android.content.Context;

import java.util.Objects;

import lib.NativeLibrary;

/**
 * JNI 呼び出しサービスクラス.
 */
public final class JniWrapper {

    static {
        // SO 読込み
        String name = NativeLibrary.Companion.getName();
        // A null name throws here, which fails class initialization before loadLibrary runs.
        Objects.requireNonNull(name);
        System.loadLibrary(name);
    }

    /**
     * コンストラクタ(private).
     */
    private JniWrapper() {
    }

    /**
     * インスタンス.
     */
    public static final JniWrapper INSTANCE = new JniWrapper();

    /**
     * ネイティブ処理を呼び出す.
     *
     * @param context Context
     * @return バイナリデータ
     */
    public final native byte[] a(final Context context);
}
