/*
 * Holds a Bouncy Castle X.509 Certificate structure. The byte constructor parses ASN.1 bytes into
 * it, reporting class-cast and illegal-argument failures as MalformedDataException, and toBytes
 * returns the structure's encoding. getHeader exposes the signature algorithm and getMessage the
 * structure itself; equality and hashing delegate to the Certificate.
 */
package app.wire;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/** Wrapper around a parsed structure and its encoding. */
public class Envelope {

    private Certificate value;

    public Envelope(Certificate value) {
        this.value = value;
        value.getTBSCertificate().getExtensions();
    }

    /** Deserialize from bytes. */
    public Envelope(byte[] ba) throws IOException {
        this(parse(ba));
    }

    private static Certificate parse(byte[] ba) throws IOException {
        try {
            // fromByteArray throws IOException for bytes that are not ASN.1; getInstance throws
            // IllegalArgumentException for a structure that is not a certificate, which is
            // rethrown as MalformedDataException, itself an IOException.
            return Certificate.getInstance(ASN1Primitive.fromByteArray(ba));
        } catch (ClassCastException e) {
            throw new MalformedDataException("malformed data: " + e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            throw new MalformedDataException("malformed data: " + e.getMessage(), e);
        }
    }

    /** Serialize. */
    public byte[] toBytes() throws IOException {
        return value.getEncoded();
    }

    public AlgorithmIdentifier getHeader() {
        return this.value.getSignatureAlgorithm();
    }

    public Certificate getMessage() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof Envelope)) {
            return false;
        }

        Envelope other = (Envelope) o;
        // Equality follows the ASN.1 structure, so envelopes parsed from identical encodings are
        // equal.
        return this.value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

}
