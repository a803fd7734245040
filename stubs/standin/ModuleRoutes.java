package standin;

/**
 * Stand-in for the module log server's sendLogModule (areainfomodule and throughputrecorder): the upload is
 * kept and decrypted as StandInServer does for every log upload, and the answer carries the interval until the
 * next send (sendLogTime, ms), which both modules read from SendLogModuleResponse.
 */
final class ModuleRoutes {
    static final long SEND_LOG_TIME = 43200000L;

    private ModuleRoutes() {
    }

    static void install(StandInServer server) {
        server.on("sendLogModule", (exchange, request) -> {
            for (byte[] part : request.parts.values()) {
                request.logFiles.addAll(StandInServer.openLog(part));
            }
            return StandInServer.json(exchange, request.logFiles.isEmpty() ? "{\"result\":1}"
                    : "{\"result\":0,\"sendLogTime\":" + SEND_LOG_TIME + "}");
        });
    }
}
