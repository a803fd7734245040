/*
 * Holds one string, read once from BuiltInSettings.INSTANCE.getModuleInfoAuthority() when the
 * class is initialised, and returns it through a static getter and an equivalent Companion getter.
 */
package app.data;

import app.module.BuiltInSettings;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ModuleConstants {
    public static final Companion companion = new Companion(null);
    
    private static final String tag = BuiltInSettings.INSTANCE.getModuleInfoAuthority();

    public static final class Companion {
        private Companion() {}
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        public final String getTag() {
            return ModuleConstants.getTag();
        }
    }
    
    public static final String getTag() {
        return tag;
    }
}
