package app.tls;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted CA certificate that issued and signed a certificate.
 */
public interface AuthType {
    // null when no trusted certificate issued cert
    X509Certificate findIssuer(X509Certificate cert);
}
