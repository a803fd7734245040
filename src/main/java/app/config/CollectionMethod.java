/*
 * Lists the three collection modes that the publishers in this package receive and pass on to
 * their base classes.
 */
package app.config;

public enum CollectionMethod {
    BLOCKING,
    LISTEN,
    INTERVAL
}
