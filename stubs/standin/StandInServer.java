package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's servers (UI, module, recorder, ranking and log APIs, the speed-test targets and the
 * UDP echo port), on 127.0.0.1. An API answer is the JSON object in stubs/standin/data/NAME.json for the path's
 * last segment NAME, with what the request decides filled in by the handlers below; a speed-test download of
 * /download/N streams N bytes, an upload is read to its end, a log upload is stored and decrypted with the
 * server's private key (stubs/standin/data/private.der; the public half is what the native stand-in hands
 * the app).
 */
public final class StandInServer {
    public static final int HTTP_PORT = 18080;
    public static final int UDP_PORT = 18081;
    public static final File DATA = new File("stubs/standin/data");
    static final long LATENCY_MS = 100;

    private static StandInServer running;

    private final HttpServer http;
    private final DatagramSocket udp;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    /** Bytes of speed-test downloads sent and of request bodies read, as a phone's traffic counters see them. */
    public static final java.util.concurrent.atomic.AtomicLong SENT = new java.util.concurrent.atomic.AtomicLong();
    public static final java.util.concurrent.atomic.AtomicLong READ = new java.util.concurrent.atomic.AtomicLong();

    /** One request the server took: its path, User-Agent, query or form values and, for an upload, its parts. */
    public static final class Received {
        public final String path;
        public final String userAgent;
        public final Map<String, String> params;
        public final Map<String, byte[]> parts;
        /** For a log upload: the names of the files in the decrypted log zip. */
        public final List<String> logFiles = new ArrayList<>();

        Received(String path, String userAgent, Map<String, String> params, Map<String, byte[]> parts) {
            this.path = path;
            this.userAgent = userAgent;
            this.params = params;
            this.parts = parts;
        }
    }

    public interface Handler {
        byte[] handle(HttpExchange exchange, Received request) throws Exception;
    }

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), HTTP_PORT), 50);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        // speed-test targets: GET /download/N streams N bytes; an upload is read to its end
        on("/download/", (exchange, request) -> {
            long size = Long.parseLong(request.path.substring(request.path.lastIndexOf('/') + 1));
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, size);
            latency();
            byte[] block = new byte[8192];
            try (OutputStream out = exchange.getResponseBody()) {
                for (long left = size; left > 0; left -= block.length) {
                    out.write(block, 0, (int) Math.min(block.length, left));
                    SENT.addAndGet(Math.min(block.length, left));
                }
            }
            return new byte[0];
        });
        on("/upload", (exchange, request) -> "{\"result\":0}".getBytes(StandardCharsets.UTF_8));
        // a log upload is kept with the names of the files it carried, once decrypted
        Handler logUpload = (exchange, request) -> {
            for (byte[] part : request.parts.values()) {
                request.logFiles.addAll(openLog(part));
            }
            return json(exchange, request.logFiles.isEmpty() ? "{\"result\":1}" : "{\"result\":0}");
        };
        on("sendLogManualThroughput", logUpload);
        udp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), UDP_PORT));
        Thread echo = new Thread(this::echo, "stand-in-udp-echo");
        echo.setDaemon(true);
        echo.start();
        http.start();
        ModuleRoutes.install(this);
        UiRoutes.install(this);
        RankingRoutes.install(this);
        MapRoutes.install(this);
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer();
        }
        return running;
    }

    /** The requests taken so far, oldest first. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Forgets what earlier tests left: the requests taken and the ranking posts. */
    public void reset() {
        received.clear();
        RankingRoutes.POSTS.clear();
    }

    /**
     * A phone network's round trip: a speed-test transfer's first bytes move LATENCY_MS after its request. Over
     * loopback a whole transfer would otherwise end within milliseconds, before the app's first traffic sample.
     */
    private static void latency() throws InterruptedException {
        Thread.sleep(LATENCY_MS);
    }

    /** Sets the handler for paths ending in name (an API name, or a path prefix that starts with "/"). */
    public void on(String name, Handler handler) {
        handlers.put(name, handler);
    }

    private void echo() {
        byte[] buffer = new byte[65536];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                udp.send(new DatagramPacket(packet.getData(), packet.getLength(), packet.getSocketAddress()));
            } catch (SocketException e) {
                return;
            } catch (IOException e) {
                // a lost packet is what UDP allows
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            if (path.endsWith("/upload")) {
                latency();
            }
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, byte[]> parts = new LinkedHashMap<>();
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, parts);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Received request = new Received(path, exchange.getRequestHeaders().getFirst("User-Agent"), params, parts);
            received.add(request);
            String name = path.substring(path.lastIndexOf('/') + 1);
            Handler handler = handlers.get(name);
            for (Map.Entry<String, Handler> prefix : handlers.entrySet()) {
                if (handler == null && prefix.getKey().startsWith("/") && path.startsWith(prefix.getKey())) {
                    handler = prefix.getValue();
                }
            }
            byte[] answer;
            if (handler != null) {
                answer = handler.handle(exchange, request);
            } else if (new File(DATA, name + ".json").isFile()) {
                answer = Files.readAllBytes(new File(DATA, name + ".json").toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            } else {
                answer = null;
            }
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
            } else if (answer.length > 0 || exchange.getResponseCode() == -1) {
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
            READ.addAndGet(n);
        }
        return out.toByteArray();
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: text parts go to params, file parts (with a filename) to parts. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> parts) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (headers.contains("filename=")) {
                parts.put(name, content);
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(key + "=\"");
        return at < 0 ? "" : headers.substring(at + key.length() + 2, headers.indexOf('"', at + key.length() + 2));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * Opens an uploaded log: a zip holding "key" (the AES key, RSA-OAEP-SHA256 with the server's public key)
     * and "log" (the log zip, AES-CBC with the IV in front); returns the names of the files in the log zip.
     */
    public static List<String> openLog(byte[] upload) throws Exception {
        Map<String, byte[]> outer = unzip(upload);
        return new ArrayList<>(unzip(open(outer.get("key"), outer.get("log"))).keySet());
    }

    /** Opens a sealed value: the AES key unwrapped with the server's private key, then the value decrypted with it. */
    static byte[] open(byte[] wrapped, byte[] sealed) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Files.readAllBytes(new File(DATA, "private.der").toPath())));
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
        rsa.init(Cipher.DECRYPT_MODE, key, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256,
                PSource.PSpecified.DEFAULT));
        byte[] aesKey = rsa.doFinal(wrapped);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(sealed, 0, 16));
        return aes.doFinal(sealed, 16, sealed.length - 16);
    }

    static Map<String, byte[]> unzip(byte[] zip) throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    String name = entry.getName();
                    entries.put(name.substring(name.lastIndexOf('/') + 1), readAll(in));
                }
            }
        }
        return entries;
    }

    static byte[] json(HttpExchange exchange, String text) {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
