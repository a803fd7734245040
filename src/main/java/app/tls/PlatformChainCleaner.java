package app.tls;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * The cleaner that the OkHttp platform builds for a trust manager. An unverifiable chain throws
 * its SSLPeerUnverifiedException through clean unchanged.
 */
final class PlatformChainCleaner extends ChainCleaner {
    private final CertificateChainCleaner cleaner;

    PlatformChainCleaner(CertificateChainCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public List<Certificate> clean(List<? extends Certificate> chain, String hostname) {
        try {
            return this.cleaner.clean(chain, hostname);
        } catch (SSLPeerUnverifiedException e) {
            throw PlatformChainCleaner.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
