/*
 * Creates Bouncy Castle ASN1ObjectIdentifier objects for a set of dotted identifiers under
 * 1.3.6.1.4.1.11591 while the interface is initialized. Both constants are set in textual order
 * the first time Oids is initialized: baseOid from createBaseOid, then oidsReady from initOids.
 * Neither is a compile-time constant, so reading either one from another class forces that
 * initialization and runs every constructor call in both methods once.
 */
package app.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface Oids {
    /**
     * Implicitly public static final, as every interface field is, so one instance is shared by
     * every reader.
     */
    ASN1ObjectIdentifier baseOid = createBaseOid();

    /**
     * Builds each ASN1ObjectIdentifier in source order; only the 1.3.6.1.4.1.11591.12.2 instance is
     * returned and kept as baseOid.
     */
    static ASN1ObjectIdentifier createBaseOid() {
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_1 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.1");

        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_2 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.2");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_2_1 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.2.1");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_2_1_1 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.2.1.1");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_3 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.3");

        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_12 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.12");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_12_2 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.12.2");
        return oid_1_3_6_1_4_1_11591_12_2;
    }

    /**
     * Declared after baseOid, so its initializer runs second; if initOids throws, the interface
     * fails to initialize and any later use of Oids raises NoClassDefFoundError.
     */
    boolean oidsReady = initOids();

    /**
     * A malformed dotted string makes its constructor throw, and during interface initialization
     * that reaches the first accessor wrapped in ExceptionInInitializerError.
     */
    static boolean initOids() {
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_13 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13");

        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_13_2 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_13_2_1 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.1");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_13_2_2 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.2");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_13_2_3 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.3");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_13_2_4 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.4");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_13_2_21 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.21");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_13_2_22 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.22");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_13_2_23 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.23");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_13_2_24 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.24");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_13_2_41 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.41");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_13_2_42 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.42");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_13_2_43 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.43");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_13_2_44 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.44");

        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_14 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.14");
        ASN1ObjectIdentifier oid_1_3_6_1_4_1_11591_14_1 = new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.14.1");

        // Always true; any exception from an ASN1ObjectIdentifier constructor propagates instead.
        return true;
    }
}
