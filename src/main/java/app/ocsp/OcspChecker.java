/*
 * Revocation check for https servers in two steps. initialize loads the platform's trusted CAs
 * into a static set. check, which fails until initialize has succeeded, opens a TLS connection,
 * takes the chain the server presents and runs a PKIX validation with an OCSP revocation checker.
 * Handshake and validation outcomes become status codes, while malformed URLs, connection faults
 * and provider errors become exceptions.
 */
package app.ocsp;

import android.content.Context;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.PKIXRevocationChecker;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.failure.ConversionException;
import app.failure.ProcessingException;
import app.failure.ValidationException;

/**
 * Certificate-revocation check of the servers the app connects to. The certificate chain that an
 * https server presents is validated against the trusted CAs (PKIX), asking the CAs' OCSP
 * responders whether a certificate is revoked. 0 means good; a URL without TLS has no certificate
 * to check.
 */
public final class OcspChecker {
    public static final int STATUS_GOOD = 0;
    public static final int STATUS_REVOKED = 1;
    /**
     * Handshake failure, or a failed validation for any reason other than revocation.
     */
    public static final int STATUS_UNVERIFIED = 2;

    /**
     * Used both as the connect timeout and as the read timeout of the handshake.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * Null until initialize succeeds; a failed initialize leaves the earlier set in place.
     */
    private static Set<TrustAnchor> trustAnchors;

    private OcspChecker() {
    }

    /**
     * Loads the trusted CAs of the platform's default trust manager.
     */
    public static synchronized void initialize(Context context) throws ValidationException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            Set<TrustAnchor> anchors = new HashSet<>();
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    for (X509Certificate ca : ((X509TrustManager) manager).getAcceptedIssuers()) {
                        anchors.add(new TrustAnchor(ca, null));
                    }
                }
            }
            // PKIXParameters rejects an empty anchor set, so the fault is reported here instead.
            if (anchors.isEmpty()) {
                throw new ValidationException("no trusted CA");
            }
            trustAnchors = anchors;
        } catch (GeneralSecurityException e) {
            throw new ValidationException("trust store unavailable", e);
        }
    }

    /**
     * Checks the certificates of the server that url names; with endEntityOnly only the server's
     * own certificate is asked for, else every certificate of the chain.
     */
    public static int check(String url, boolean endEntityOnly)
            throws ValidationException, ConversionException, ProcessingException {
        URL target;
        try {
            target = new URL(url);
        } catch (MalformedURLException e) {
            throw new ConversionException("invalid url: " + url, e);
        }
        // Any other scheme, such as http, returns 0 without opening a connection.
        if (!"https".equalsIgnoreCase(target.getProtocol())) {
            return STATUS_GOOD;
        }
        // Read once, so the null check and the validation use the same set.
        Set<TrustAnchor> anchors = trustAnchors;
        if (anchors == null) {
            throw new ValidationException("OcspChecker is not initialized");
        }
        List<X509Certificate> chain;
        try {
            chain = fetchChain(target);
        } catch (SSLHandshakeException e) {
            return STATUS_UNVERIFIED;
        } catch (IOException e) {
            throw new ProcessingException("no certificate from " + target.getHost(), e);
        }
        try {
            CertPathValidator validator = CertPathValidator.getInstance("PKIX");
            PKIXRevocationChecker revocation = (PKIXRevocationChecker) validator.getRevocationChecker();
            // NO_FALLBACK asks only OCSP, with no CRL fallback, so an unreachable responder fails
            // the validation and gives STATUS_UNVERIFIED.
            EnumSet<PKIXRevocationChecker.Option> options = EnumSet.of(PKIXRevocationChecker.Option.NO_FALLBACK);
            if (endEntityOnly) {
                options.add(PKIXRevocationChecker.Option.ONLY_END_ENTITY);
            }
            revocation.setOptions(options);
            PKIXParameters parameters = new PKIXParameters(anchors);
            // A PKIXRevocationChecker added this way replaces the default revocation checking of
            // the parameters.
            parameters.addCertPathChecker(revocation);
            validator.validate(CertificateFactory.getInstance("X.509").generateCertPath(chain), parameters);
            return STATUS_GOOD;
        } catch (CertPathValidatorException e) {
            // Only a REVOKED reason gives 1; an expired certificate or an unknown issuer gives 2.
            return e.getReason() == CertPathValidatorException.BasicReason.REVOKED ? STATUS_REVOKED : STATUS_UNVERIFIED;
        } catch (GeneralSecurityException e) {
            throw new ProcessingException("revocation check failed", e);
        }
    }

    /**
     * The chain that the server presents, less a self-signed root at its end (the trust anchor).
     */
    private static List<X509Certificate> fetchChain(URL target) throws IOException {
        // URL.getPort is -1 when the url names no port, so https falls back to 443.
        int port = target.getPort() == -1 ? target.getDefaultPort() : target.getPort();
        try (SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket()) {
            socket.connect(new java.net.InetSocketAddress(target.getHost(), port), TIMEOUT_MS);
            // The connect timeout does not cover reads, so the handshake gets its own.
            socket.setSoTimeout(TIMEOUT_MS);
            socket.startHandshake();
            List<X509Certificate> chain = new ArrayList<>();
            for (Certificate certificate : socket.getSession().getPeerCertificates()) {
                chain.add((X509Certificate) certificate);
            }
            int last = chain.size() - 1;
            // last > 0 keeps a lone self-signed certificate, which would otherwise leave an empty
            // path. A longer chain ends below the root, which the anchors supply.
            if (last > 0 && chain.get(last).getSubjectX500Principal().equals(chain.get(last).getIssuerX500Principal())) {
                chain.remove(last);
            }
            return chain;
        }
    }
}
