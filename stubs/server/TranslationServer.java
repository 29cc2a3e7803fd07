// Stand-in for the translation server that TranslationClient talks to: a small HTTP server on loopback
// that translates each text with Debian's apertium. Start: java stubs/server/TranslationServer.java [port]
// POST /translate {"source":"en","target":"es","texts":[...]} -> 200 {"result":{"texts":[...]}};
// a pair apertium lacks, or a bad request -> 400 {"error":"..."}.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslationServer {
    // the pairs installed (apertium-eng-spa), by ISO 639-1 code, as apertium's ISO 639-3 modes
    private static final Map<String, String> MODES = Map.of("en-es", "eng-spa", "es-en", "spa-eng");
    private static final Pattern FIELD = Pattern.compile("\"(source|target)\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern TEXTS = Pattern.compile("\"texts\"\\s*:\\s*\\[(.*?)]", Pattern.DOTALL);
    private static final Pattern STRING = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate", TranslationServer::handle);
        server.start();
        System.out.println("translation server on http://127.0.0.1:" + port);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String source = null, target = null;
            for (Matcher m = FIELD.matcher(body); m.find(); ) {
                if (m.group(1).equals("source")) source = m.group(2); else target = m.group(2);
            }
            Matcher texts = TEXTS.matcher(body);
            String mode = MODES.get(source + "-" + target);
            if (mode == null || !texts.find()) {
                answer(exchange, 400, "{\"error\":\"unsupported language pair " + quote(source + "-" + target) + "\"}");
                return;
            }
            List<String> out = new ArrayList<>();
            for (Matcher m = STRING.matcher(texts.group(1)); m.find(); ) {
                out.add("\"" + quote(apertium(mode, unquote(m.group(1)))) + "\"");
            }
            answer(exchange, 200, "{\"result\":{\"texts\":[" + String.join(",", out) + "]}}");
        } catch (Exception e) {
            answer(exchange, 500, "{\"error\":\"" + quote(String.valueOf(e.getMessage())) + "\"}");
        }
    }

    private static String apertium(String mode, String text) throws IOException, InterruptedException {
        Process p = new ProcessBuilder("apertium", "-u", mode).start();
        try (OutputStream in = p.getOutputStream()) {
            in.write(text.getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (p.waitFor() != 0) throw new IOException("apertium failed for " + mode);
        return out;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String quote(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
    }

    private static String unquote(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 == s.length()) {
                out.append(c);
                continue;
            }
            char e = s.charAt(++i);
            if (e == 'u' && i + 4 < s.length()) {
                out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e);
            }
        }
        return out.toString();
    }
}
