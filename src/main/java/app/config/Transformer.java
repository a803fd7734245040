package app.config;

/**
 * Converts one value into another. RatInfoParser implements it to turn registration info into a
 * DataConnectionState.
 */
public interface Transformer<I, O> {

    O transform(I before);
}
