/*
 * URL scheme prefixes that already include the "://" separator, so a host name can be appended
 * directly to getString().
 */
package app.areainfo.convert2;

public enum UrlScheme {
    HTTP("http://"),
    HTTPS("https://");

    private final String string;

    UrlScheme(String string) {
        this.string = string;
    }

    public final String getString(){
        return this.string;
    }

}
