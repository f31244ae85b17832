/*
 * Finds the APK signing block that sits just before the ZIP central directory, walks its id-value
 * pairs to the channel block, and parses that block's JSON into a string map. parseChannelInfo
 * splits the channel key from the other values. A missing file, a bad layout, an I/O error or a
 * JSON error all give null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the channel values written into an APK's signing block (the Walle scheme: a JSON object under
 * the block id 0x71777777, with the channel under "channel").
 */
public final class ApkParser {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final int EOCD_MIN_SIZE = 22;

    private ApkParser() {
    }

    /** The channel and the other values of the APK, or null when it has none. */
    public static ChannelInfo parseChannelInfo(File apkFile) {
        Map<String, String> values = parseApkInfo(apkFile);
        if (values == null) {
            return null;
        }
        // Removing the key keeps it out of the extra-values map; channel is null when the JSON has
        // no such key.
        String channel = values.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, values);
    }

    /** All values of the APK's channel block, or null when it has none. */
    public static Map<String, String> parseApkInfo(File apkFile) {
        if (apkFile == null || !apkFile.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apkFile, "r")) {
            String json = readChannelBlock(file);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Map<String, String> values = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, object.optString(key));
            }
            return values;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(RandomAccessFile file) throws IOException {
        long centralDirOffset = findCentralDirectoryOffset(file);
        // There must be room for the block's 8-byte leading size plus its 24-byte footer; this
        // check also rejects the -1 returned when no record was found.
        if (centralDirOffset < 32) {
            return null;
        }
        ByteBuffer footer = read(file, centralDirOffset - 24, 24);
        long blockSize = footer.getLong(0);
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
            return null;
        }
        // The stored size leaves out its own 8-byte leading copy. For example, a directory offset
        // of 1000 and a size of 100 put the block start at 892, and 108 bytes are read.
        long blockStart = centralDirOffset - blockSize - 8;
        if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) {
            return null;
        }
        ByteBuffer block = read(file, blockStart, (int) (blockSize + 8));
        block.position(8);
        // The pairs end before the trailing size and magic; for a 108-byte block they run from
        // position 8 to 84.
        int pairsEnd = block.capacity() - 24;
        while (block.position() + 12 <= pairsEnd) {
            long pairLength = block.getLong();
            // The length covers the 4-byte id plus the value, so it must be at least 4 and must
            // fit in the bytes left before pairsEnd.
            if (pairLength < 4 || pairLength > pairsEnd - block.position()) {
                return null;
            }
            int id = block.getInt();
            int valueLength = (int) (pairLength - 4);
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[valueLength];
                block.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            block.position(block.position() + valueLength);
        }
        return null;
    }

    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return -1;
        }
        // A ZIP comment is at most 0xffff bytes long, so the record must start within the last 22
        // + 0xffff bytes of the file.
        int searchSize = (int) Math.min(length, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = read(file, length - searchSize, searchSize);
        // Scans backwards from the end, so the match nearest the end wins. Offset 16 of the record
        // holds the central directory offset, which is masked so it reads as unsigned.
        for (int i = searchSize - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        // ZIP and signing-block fields are stored little-endian.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
