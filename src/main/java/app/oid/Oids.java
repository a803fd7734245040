package app.oid;

import stream.n_2;

/**
 * Interface fields are implicitly static final, so both initializers run once, in textual order,
 * when Oids is first initialized.
 */
public interface Oids {
    n_2 baseOid = createBaseOid();

    /**
     * Builds each n_2 in source order; only the 1.3.6.1.4.1.11591.12.2 instance is returned and
     * kept as baseOid.
     */
    static n_2 createBaseOid() {
        n_2 oid_1_3_6_1_4_1_11591_1 = new n_2("1.3.6.1.4.1.11591.1");

        n_2 oid_1_3_6_1_4_1_11591_2 = new n_2("1.3.6.1.4.1.11591.2");
        n_2 oid_1_3_6_1_4_1_11591_2_1 = new n_2("1.3.6.1.4.1.11591.2.1");
        n_2 oid_1_3_6_1_4_1_11591_2_1_1 = new n_2("1.3.6.1.4.1.11591.2.1.1");
        n_2 oid_1_3_6_1_4_1_11591_3 = new n_2("1.3.6.1.4.1.11591.3");

        n_2 oid_1_3_6_1_4_1_11591_12 = new n_2("1.3.6.1.4.1.11591.12");
        n_2 oid_1_3_6_1_4_1_11591_12_2 = new n_2("1.3.6.1.4.1.11591.12.2");
        return oid_1_3_6_1_4_1_11591_12_2;
    }

    /**
     * Runs after createBaseOid because it is declared later; it is true once initOids completes.
     */
    boolean oidsReady = initOids();

    static boolean initOids() {
        n_2 oid_1_3_6_1_4_1_11591_13 = new n_2("1.3.6.1.4.1.11591.13");

        n_2 oid_1_3_6_1_4_1_11591_13_2 = new n_2("1.3.6.1.4.1.11591.13.2");
        n_2 oid_1_3_6_1_4_1_11591_13_2_1 = new n_2("1.3.6.1.4.1.11591.13.2.1");
        n_2 oid_1_3_6_1_4_1_11591_13_2_2 = new n_2("1.3.6.1.4.1.11591.13.2.2");
        n_2 oid_1_3_6_1_4_1_11591_13_2_3 = new n_2("1.3.6.1.4.1.11591.13.2.3");
        n_2 oid_1_3_6_1_4_1_11591_13_2_4 = new n_2("1.3.6.1.4.1.11591.13.2.4");
        n_2 oid_1_3_6_1_4_1_11591_13_2_21 = new n_2("1.3.6.1.4.1.11591.13.2.21");
        n_2 oid_1_3_6_1_4_1_11591_13_2_22 = new n_2("1.3.6.1.4.1.11591.13.2.22");
        n_2 oid_1_3_6_1_4_1_11591_13_2_23 = new n_2("1.3.6.1.4.1.11591.13.2.23");
        n_2 oid_1_3_6_1_4_1_11591_13_2_24 = new n_2("1.3.6.1.4.1.11591.13.2.24");
        n_2 oid_1_3_6_1_4_1_11591_13_2_41 = new n_2("1.3.6.1.4.1.11591.13.2.41");
        n_2 oid_1_3_6_1_4_1_11591_13_2_42 = new n_2("1.3.6.1.4.1.11591.13.2.42");
        n_2 oid_1_3_6_1_4_1_11591_13_2_43 = new n_2("1.3.6.1.4.1.11591.13.2.43");
        n_2 oid_1_3_6_1_4_1_11591_13_2_44 = new n_2("1.3.6.1.4.1.11591.13.2.44");

        n_2 oid_1_3_6_1_4_1_11591_14 = new n_2("1.3.6.1.4.1.11591.14");
        n_2 oid_1_3_6_1_4_1_11591_14_1 = new n_2("1.3.6.1.4.1.11591.14.1");

        // Always true; any exception from an n_2 constructor propagates instead.
        return true;
    }
}
