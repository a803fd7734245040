/*
 * Abstract q1_2 subclass built only through a public marker-taking constructor that chains to the
 * private one.
 */
package app.compat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import wc.q1_2;

public abstract class AbstractBase extends q1_2 {
    private AbstractBase() {
    }

    public AbstractBase(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
