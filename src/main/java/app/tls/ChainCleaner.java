/*
 * Abstract type for cleaning a certificate list; Companion.get builds the concrete one by wrapping
 * the current OkHttp platform's chain cleaner for a trust manager in a PlatformChainCleaner.
 */
package app.tls;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.platform.Platform;

public abstract class ChainCleaner {
    public static final Companion Companion = new Companion();


    public abstract List<Certificate> clean(List<? extends Certificate> list, String str);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Each call builds a new cleaner; nothing is cached.
         */
        public final ChainCleaner get(X509TrustManager trustManager) {
            Intrinsics.checkParameterIsNotNull(trustManager, "trustManager");
            return new PlatformChainCleaner(Platform.Companion.get().buildCertificateChainCleaner(trustManager));
        }
    }
}
