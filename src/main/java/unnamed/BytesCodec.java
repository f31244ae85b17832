package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Packs bytes the app sends (device ids, signed payloads) and unpacks bytes it receives: gzip, the
 * packing the app's body codec (encode24 GZEncodeUtils) uses. The mode the callers pass selects the
 * vendor's variant, which is not here; every mode packs the same way.
 */
public final class BytesCodec {
    private BytesCodec() {
    }

    public static byte[] encode(byte[] data, int mode) {
        return transform(data, mode);
    }

    public static byte[] transform(byte[] data, int mode) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Unpacks bytes made by {@link #encode}; bytes that are not packed come back as they are. */
    public static byte[] decode(byte[] data) {
        if (data == null || data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b) {
            return data;
        }
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return data;
        }
    }
}
