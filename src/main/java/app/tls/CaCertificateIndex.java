/*
 * Indexes CA certificates by subject name so that a certificate's issuer can be found: findIssuer
 * looks up candidates under the certificate's issuer name and returns the first whose public key
 * verifies the certificate's signature, or null.
 */
package app.tls;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class CaCertificateIndex implements AuthType {
    private final Map<X500Principal, Set<X509Certificate>> certsByIssuer;


    public CaCertificateIndex(X509Certificate... caCerts) {
        Intrinsics.checkParameterIsNotNull(caCerts, "caCerts");
        // LinkedHashMap and LinkedHashSet keep input order, so among candidates with the same
        // subject the earlier one in caCerts is tried first; equal certificates collapse into one
        // entry.
        Map linkedHashMap = new LinkedHashMap();
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkExpressionValueIsNotNull(subjectX500Principal, "caCert.subjectX500Principal");
            Object obj = linkedHashMap.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(caCert);
        }
        this.certsByIssuer = linkedHashMap;
    }

    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        Intrinsics.checkParameterIsNotNull(cert, "cert");
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        // No CA with a matching subject means null without any signature check.
        Set<X509Certificate> set = this.certsByIssuer.get(issuerX500Principal);
        if (set != null) {
            for (X509Certificate x509Certificate : set) {
                try {
                    // Any exception from verify, such as a wrong key or a bad signature, just
                    // moves on to the next candidate.
                    cert.verify(x509Certificate.getPublicKey());
                    return x509Certificate;
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // Two indexes are equal when their subject-to-certificate maps are equal.
        return (obj == this)
                || ((obj instanceof CaCertificateIndex)
                && Intrinsics.areEqual(((CaCertificateIndex)obj).certsByIssuer, this.certsByIssuer));
    }

    @Override
    public int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}
