/*
 * Writes one HTTP/1.1 response to a connection's output stream. Callers set code and headers, then
 * call one of end, send, sendFile or sendStream. Each of these writes the status line and headers
 * once, followed by the body. A second write throws, because writeHead marks the response ended
 * before writing. HEAD requests get the same headers, including Content-Length, but no body.
 */
package http.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The response to one request: a status code, headers and a body, written once by end() or
 * sendFile().
 */
public final class ServerResponse {
    public int code = 200;
    /**
     * Insertion-ordered, so headers are written in the order they were first put.
     */
    public final Map<String, String> headers = new LinkedHashMap<>();
    private final OutputStream out;
    private final String method;
    private boolean ended;

    public ServerResponse(OutputStream out, String method) {
        this.out = out;
        this.method = method;
    }

    public boolean isEnded() {
        return ended;
    }

    /** Ends the response with no body. */
    public void end() throws IOException {
        send("");
    }

    public void send(String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        // Content-Length is the UTF-8 byte count, not the char count: "é" gives 2.
        headers.put("Content-Length", String.valueOf(body.length));
        writeHead();
        if (!"HEAD".equals(method)) {
            out.write(body);
        }
        finish();
    }

    /**
     * Sends the file, or the byte range the request asked for ("bytes=start-end"), so receivers
     * can seek in long videos.
     */
    public void sendFile(File file, String contentType, String range) throws IOException {
        sendStream(() -> new FileInputStream(file), file.length(), contentType, range);
    }

    /** Opens the body's bytes from their start. */
    public interface Source {
        InputStream open() throws IOException;
    }

    /** Sends [length] bytes that [source] opens, or the byte range the request asked for, as sendFile(). */
    public void sendStream(Source source, long length, String contentType, String range) throws IOException {
        // Without a usable Range header, the whole body is sent with the current code. For a
        // length of 1000: "bytes=100-" gives 100-999, "bytes=100-199" gives 100-199, "bytes=-300"
        // gives the last 300 bytes (700-999), and an end past the last byte is clipped to 999.
        long start = 0;
        long end = length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", 2);
            try {
                if (!parts[0].isEmpty()) {
                    start = Long.parseLong(parts[0].trim());
                    if (parts.length > 1 && !parts[1].trim().isEmpty()) {
                        end = Math.min(Long.parseLong(parts[1].trim()), length - 1);
                    }
                } else if (parts.length > 1 && !parts[1].trim().isEmpty()) {
                    start = Math.max(0, length - Long.parseLong(parts[1].trim()));
                }
            } catch (NumberFormatException e) {
                // An unparsable number falls back to the whole body, still answered as 206.
                start = 0;
                end = length - 1;
            }
            // A start at or past the length, e.g. "bytes=1000-" on 1000 bytes, or any range on an
            // empty body, gets 416 with the total length and no body.
            if (start > end || start >= length) {
                code = 416;
                headers.put("Content-Range", "bytes */" + length);
                end();
                return;
            }
            code = 206;
            headers.put("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        long count = end - start + 1;
        headers.put("Content-Type", contentType);
        headers.put("Accept-Ranges", "bytes");
        headers.put("Content-Length", String.valueOf(count));
        writeHead();
        if (!"HEAD".equals(method)) {
            try (InputStream in = source.open()) {
                long skipped = 0;
                // skip may move fewer bytes than asked, so it repeats until start is reached or
                // skip returns nothing.
                while (skipped < start) {
                    long n = in.skip(start - skipped);
                    if (n <= 0) {
                        break;
                    }
                    skipped += n;
                }
                byte[] buffer = new byte[64 * 1024];
                long left = count;
                // Copies in 64 KiB chunks and never reads past count; an early end of stream stops
                // the copy.
                while (left > 0) {
                    int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (n < 0) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    left -= n;
                }
            }
        }
        finish();
    }

    /**
     * Because ended is set before writing, even a failed write counts as sent.
     */
    private void writeHead() throws IOException {
        if (ended) {
            throw new IllegalStateException("response already sent");
        }
        ended = true;
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(code).append(' ').append(reason(code)).append("\r\n");
        headers.put("Connection", "close");
        headers.put("Access-Control-Allow-Origin", "*");
        for (Map.Entry<String, String> header : headers.entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private void finish() throws IOException {
        out.flush();
    }

    /**
     * Any code without a listed phrase gets "OK" below 500 and "Internal Server Error" from 500
     * up.
     */
    static String reason(int code) {
        switch (code) {
            case 200: return "OK";
            case 206: return "Partial Content";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 416: return "Range Not Satisfiable";
            default: return code >= 500 ? "Internal Server Error" : "OK";
        }
    }
}
