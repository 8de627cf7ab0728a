// Stand-in server: one HTTP request as the routes see it (path variables, merged query/form/multipart
// parameters, uploaded files, the status to answer with).
package standin;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class Request {

    public String method;
    public String path;
    public Map<String, String> headers = new LinkedHashMap<>();
    public Map<String, String> vars = new LinkedHashMap<>();
    public Map<String, String> params = new LinkedHashMap<>();
    public Map<String, byte[]> files = new LinkedHashMap<>();
    public int status = 200;
    /** Content type of the answer when the default one (from the kind of result) does not fit, else null. */
    public String contentType;
    /** Extra headers to send with the answer (e.g. Content-Range). */
    public Map<String, String> answerHeaders = new LinkedHashMap<>();

    Request(String method, String path) {
        this.method = method;
        this.path = path;
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int dflt) {
        String v = params.get(name);
        if (v == null) {
            return dflt;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return dflt;
            }
        }
    }

    public String log(String line) {
        System.out.println("[stand-in] " + line);
        return line;
    }

    void parseQuery(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    void parseBody(String contentType, byte[] body) {
        if (body == null || body.length == 0 || contentType == null) {
            return;
        }
        String ct = contentType.toLowerCase(Locale.ROOT);
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        } else if (ct.startsWith("multipart/")) {
            int b = ct.indexOf("boundary=");
            if (b >= 0) {
                String boundary = contentType.substring(b + 9).split(";")[0].trim();
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
                parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
    }

    private void parseMultipart(byte[] body, byte[] delim) {
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) {
                return;
            }
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = headerAttr(head, "name");
            String filename = headerAttr(head, "filename");
            if (name != null) {
                if (filename != null) {
                    files.put(name, data);
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[;\\s]" + attr + "=\"([^\"]*)\"", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
