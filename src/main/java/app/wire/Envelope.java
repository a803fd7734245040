package app.wire;

import java.io.IOException;

import stream.s_2;

import y6.e_2;
import y6.i_2;

/** Wrapper around a parsed structure and its encoding. */
public class Envelope {

    private e_2 value;

    public Envelope(e_2 value) {
        this.value = value;
        value.A().q();
    }

    /** Deserialize from bytes. */
    public Envelope(byte[] ba) throws IOException {
        this(parse(ba));
    }

    /**
     * Parsing can fail with unchecked ClassCastException or IllegalArgumentException; both are
     * rethrown as MalformedDataException so callers only handle IOException.
     */
    private static e_2 parse(byte[] ba) throws IOException {
        try {
            return e_2.q(s_2.A(ba));
        } catch (ClassCastException e) {
            throw new MalformedDataException("malformed data: " + e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            throw new MalformedDataException("malformed data: " + e.getMessage(), e);
        }
    }

    /** Serialize. */
    public byte[] toBytes() throws IOException {
        return value.l();
    }

    public i_2 getHeader() {
        return this.value.v();
    }

    public e_2 getMessage() {
        return this.value;
    }

    /**
     * Equality and hash code both delegate to the wrapped value, so two envelopes are equal
     * exactly when their values are.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof Envelope)) {
            return false;
        }

        Envelope other = (Envelope) o;
        return this.value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

}
