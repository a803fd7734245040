/*
 * Gives the native library's name through the static Companion, whose getName returns
 * BuiltInModuleSetting.JNI_LIB_NAME; private constructors keep both classes from being built
 * elsewhere.
 */
package lib;

import jp.co.ixvano.throughputrecorder.BuiltInModuleSetting;

/**
 * Name of the recorder's native library.
 */
public final class NativeLibrary {
    public static final Companion Companion = new Companion();

    private NativeLibrary() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getName() {
            return BuiltInModuleSetting.JNI_LIB_NAME;
        }
    }
}
