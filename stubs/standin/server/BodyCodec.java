// Part of the app's server stand-in (standin.server.LoopbackServer), not an app or SDK class: reads the bodies
// the app's clients send and writes replies in the form each client parses.
//
// What the clients send (read from their code):
// - unnamed.JsonRequest (Volley: ApiClient2, ApiRequestManager ...) and unnamed.HttpJsonClient.postGzip (OkHttp):
//   the JSON text packed by com.android.encode.encode24.GZEncodeUtils.aEn3 (gzip, then Base64).
//   JsonRequest sends Volley's JSON content type; HttpJsonClient's media type is a hidden string, so it sends none.
// - unnamed.RequestSender (all of DramaNetModel's requests): HttpJsonClient.enqueuePost(false, ...), plain JSON with
//   no content type.
// - unnamed.ApiRequest.JsonBodyRequest: the body packed by com.talratra.guang.convert.Convert (not readable here
//   unless it is plain JSON or the same gzip+Base64 form).
// - other Volley / OkHttp requests: plain JSON, form fields or nothing.
//
// What they parse:
// - JsonRequest.parseNetworkResponse: GzipUtils.gunzipToString(body) then GZEncodeUtils.aDe3: the packed text,
//   gzipped once more as the body (no Content-Encoding header, so no HTTP layer unzips it on the way).
// - HttpJsonClient: parses the text as JSON when it starts and ends with two hidden marks (both "" at run time, so
//   always), else unpacks it with aDe3: a plain JSON reply works in both cases.
// - ApiRequest.JsonBodyRequest: Convert.decode(text), falling back to the raw text: a plain JSON reply.
// So a packed request that carries a content type (JsonRequest) gets a packed reply; every other one plain JSON.
package standin.server;

import com.android.encode.encode24.GZEncodeUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

final class BodyCodec {

    /** How a request body was written. */
    enum Form { NONE, JSON, PACKED, GZIP, FORM, OPAQUE }

    /** A request body as far as it can be read. */
    static final class Body {
        final Form form;
        final JsonElement json;
        final String text;

        Body(Form form, JsonElement json, String text) {
            this.form = form;
            this.json = json;
            this.text = text;
        }
    }

    private BodyCodec() {
    }

    static Body read(byte[] raw) {
        if (raw == null || raw.length == 0) {
            return new Body(Form.NONE, null, "");
        }
        if (raw.length > 2 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) {
            String text = gunzip(raw);
            JsonElement json = text == null ? null : parseJson(text);
            return json != null ? new Body(Form.GZIP, json, text) : new Body(Form.OPAQUE, null, "");
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        JsonElement json = parseJson(text);
        if (json != null) {
            return new Body(Form.JSON, json, text);
        }
        String unpacked = unpack(text);
        if (unpacked != null) {
            json = parseJson(unpacked);
            if (json != null) {
                return new Body(Form.PACKED, json, unpacked);
            }
        }
        if (text.indexOf('=') > 0 && text.indexOf(' ') < 0) {
            return new Body(Form.FORM, formToJson(text), text);
        }
        return new Body(Form.OPAQUE, null, text);
    }

    /** The reply bytes in the form the sending client parses (see the top of this file). */
    static byte[] write(String json, boolean packed) {
        if (!packed) {
            return json.getBytes(StandardCharsets.UTF_8);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(GZEncodeUtils.aEn3(json).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Whether the reply is packed: the request was packed and came with a content type (Volley's JsonRequest). */
    static boolean repliesPacked(Body request, String contentType) {
        return request.form == Form.PACKED && contentType != null && !contentType.trim().isEmpty();
    }

    static JsonElement parseJson(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        if (!(t.startsWith("{") && t.endsWith("}")) && !(t.startsWith("[") && t.endsWith("]"))) {
            return null;
        }
        try {
            return JsonParser.parseString(t);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String unpack(String text) {
        if (text.isEmpty() || !text.matches("[A-Za-z0-9+/=\\r\\n]+")) {
            return null;
        }
        try {
            return GZEncodeUtils.aDe3(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String gunzip(byte[] raw) {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(raw))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    static JsonObject formToJson(String form) {
        JsonObject fields = new JsonObject();
        if (form == null || form.isEmpty()) {
            return fields;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                key = URLDecoder.decode(key, "UTF-8");
                value = URLDecoder.decode(value, "UTF-8");
            } catch (IOException | IllegalArgumentException ignored) {
                // keep the raw text
            }
            JsonElement nested = parseJson(value);
            if (nested != null) {
                fields.add(key, nested);
            } else {
                fields.addProperty(key, value);
            }
        }
        return fields;
    }
}
