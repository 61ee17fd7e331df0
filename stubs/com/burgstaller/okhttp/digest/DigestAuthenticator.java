// Stand-in for okhttp-digest (com.burgstaller:okhttp-digest), which the registry does not serve.
package com.burgstaller.okhttp.digest;

import com.burgstaller.okhttp.CachingAuthenticator;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;
import okio.Buffer;

/**
 * HTTP Digest access authentication (RFC 7616, with the RFC 2069 form when the server offers no
 * qop). Supports MD5, MD5-sess, SHA-256 and SHA-256-sess, and qop auth or auth-int.
 */
public class DigestAuthenticator implements CachingAuthenticator {

    /**
     * Answers a Digest challenge by keeping the first header whose algorithm it supports,
     * resetting the nonce count and signing the rejected request. authenticateWithState later
     * signs new requests from that stored challenge, so it returns null until authenticate has
     * succeeded once. Each signing raises the shared nonce count and draws a fresh random cnonce.
     * Both public methods are synchronized because they share the challenge, the proxy flag and
     * the count. A Digest header already on the rejected request ends the attempt unless the
     * server marks the nonce stale.
     */
    private final Credentials credentials;
    private final SecureRandom random = new SecureRandom();

    private Map<String, String> challenge;
    private boolean proxy;
    private int nonceCount;

    public DigestAuthenticator(Credentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public synchronized Request authenticate(Route route, Response response) throws IOException {
        proxy = response.code() == 407;
        String requestHeader = proxy ? "Proxy-Authorization" : "Authorization";
        List<String> headers = response.headers(proxy ? "Proxy-Authenticate" : "WWW-Authenticate");
        Map<String, String> found = null;
        for (String header : headers) {
            Map<String, String> params = parseChallenge(header);
            if (params != null && algorithmName(params) != null) {
                found = params;
                break;
            }
        }
        if (found == null) {
            return null;
        }
        String previous = response.request().header(requestHeader);
        boolean stale = "true".equalsIgnoreCase(found.get("stale"));
        if (previous != null && previous.regionMatches(true, 0, "Digest", 0, 6) && !stale) {
            // The same credentials were already rejected for this nonce: give up.
            return null;
        }
        challenge = found;
        nonceCount = 0;
        return sign(response.request());
    }

    @Override
    public synchronized Request authenticateWithState(Route route, Request request) throws IOException {
        if (challenge == null) {
            return null;
        }
        return sign(request);
    }

    private Request sign(Request request) throws IOException {
        Map<String, String> params = challenge;
        String algorithm = algorithmName(params);
        String realm = params.getOrDefault("realm", "");
        String nonce = params.getOrDefault("nonce", "");
        String opaque = params.get("opaque");
        String qop = chooseQop(params.get("qop"));

        HttpUrl url = request.url();
        String uri = url.encodedPath() + (url.encodedQuery() != null ? "?" + url.encodedQuery() : "");
        String cnonce = randomHex(16);
        String nc = String.format(Locale.ROOT, "%08x", ++nonceCount);

        String ha1 = hash(algorithm, credentials.getUserName() + ":" + realm + ":" + credentials.getPassword());
        if (algorithm.endsWith("-sess")) {
            ha1 = hash(algorithm, ha1 + ":" + nonce + ":" + cnonce);
        }
        String a2 = request.method() + ":" + uri;
        if ("auth-int".equals(qop)) {
            a2 = a2 + ":" + hash(algorithm, bodyBytes(request.body()));
        }
        String ha2 = hash(algorithm, a2);
        String digest = qop == null
                ? hash(algorithm, ha1 + ":" + nonce + ":" + ha2)
                : hash(algorithm, ha1 + ":" + nonce + ":" + nc + ":" + cnonce + ":" + qop + ":" + ha2);

        StringBuilder header = new StringBuilder("Digest ");
        header.append("username=").append(quote(credentials.getUserName()));
        header.append(", realm=").append(quote(realm));
        header.append(", nonce=").append(quote(nonce));
        header.append(", uri=").append(quote(uri));
        header.append(", response=").append(quote(digest));
        header.append(", algorithm=").append(algorithm);
        if (opaque != null) {
            header.append(", opaque=").append(quote(opaque));
        }
        if (qop != null) {
            header.append(", qop=").append(qop);
            header.append(", nc=").append(nc);
            header.append(", cnonce=").append(quote(cnonce));
        }
        return request.newBuilder()
                .header(proxy ? "Proxy-Authorization" : "Authorization", header.toString())
                .build();
    }

    private static String chooseQop(String offered) {
        if (offered == null) {
            return null;
        }
        boolean authInt = false;
        for (String option : offered.split(",")) {
            String value = option.trim().toLowerCase(Locale.ROOT);
            if (value.equals("auth")) {
                return "auth";
            }
            if (value.equals("auth-int")) {
                authInt = true;
            }
        }
        return authInt ? "auth-int" : null;
    }

    /** The algorithm token to send back, or null when it is not supported. */
    private static String algorithmName(Map<String, String> params) {
        String algorithm = params.get("algorithm");
        if (algorithm == null) {
            return "MD5";
        }
        switch (algorithm.toUpperCase(Locale.ROOT)) {
            case "MD5":
                return "MD5";
            case "MD5-SESS":
                return "MD5-sess";
            case "SHA-256":
                return "SHA-256";
            case "SHA-256-SESS":
                return "SHA-256-sess";
            default:
                return null;
        }
    }

    private static String hash(String algorithm, String data) {
        return hash(algorithm, data.getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(String algorithm, byte[] data) {
        String name = algorithm.startsWith("SHA-256") ? "SHA-256" : "MD5";
        try {
            return toHex(MessageDigest.getInstance(name).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bodyBytes(RequestBody body) throws IOException {
        if (body == null) {
            return new byte[0];
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readByteArray();
    }

    private String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return toHex(data);
    }

    private static String toHex(byte[] data) {
        StringBuilder out = new StringBuilder(data.length * 2);
        for (byte b : data) {
            out.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return out.toString();
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /**
     * Parses "Digest k=v, k="quoted", ..." into lower-case keys; null if the scheme is not Digest.
     */
    static Map<String, String> parseChallenge(String header) {
        String text = header.trim();
        if (text.length() < 6 || !text.regionMatches(true, 0, "Digest", 0, 6)
                || (text.length() > 6 && !Character.isWhitespace(text.charAt(6)))) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        int i = 6;
        int n = text.length();
        while (i < n) {
            while (i < n && (text.charAt(i) == ',' || Character.isWhitespace(text.charAt(i)))) {
                i++;
            }
            int keyStart = i;
            while (i < n && text.charAt(i) != '=' && text.charAt(i) != ',' && !Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            String key = text.substring(keyStart, i).toLowerCase(Locale.ROOT);
            while (i < n && Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            if (i >= n || text.charAt(i) != '=') {
                if (!key.isEmpty()) {
                    params.put(key, "");
                }
                continue;
            }
            i++;
            while (i < n && Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            StringBuilder value = new StringBuilder();
            if (i < n && text.charAt(i) == '"') {
                i++;
                while (i < n && text.charAt(i) != '"') {
                    char c = text.charAt(i);
                    if (c == '\\' && i + 1 < n) {
                        i++;
                        c = text.charAt(i);
                    }
                    value.append(c);
                    i++;
                }
                i++;
            } else {
                while (i < n && text.charAt(i) != ',') {
                    value.append(text.charAt(i));
                    i++;
                }
            }
            if (!key.isEmpty()) {
                params.put(key, value.toString().trim());
            }
        }
        return params;
    }
}
