/*
 * IOException subtype that carries only a message, with no cause and no extra fields.
 */
package app.areainfo.convert2;

import java.io.IOException;

public final class NetworkException extends IOException {

    public NetworkException(String message) {
        super(message);
    }
}
