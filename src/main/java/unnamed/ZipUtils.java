/*
 * Converts strings to and from compressed bytes in two formats: a ZIP archive with one entry (zip
 * and unzip) and DEFLATE streams with or without a zlib wrapper (deflate and inflate). All four
 * encode or decode the text with the charset named by charsetName, so each pair round-trips only
 * under that same charset. Null or empty input gives null. Exceptions are printed and also give
 * null instead of being thrown.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/*********************************************************************************************
 *  charsetName   压缩使用的字符集
 *
 **********************************************************************************************/
public class ZipUtils {
    /**
     * Used for both encoding and decoding in every method here.
     */
    public static final   String charsetName          =  StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * ********************************************************************************************
     *  @param strData strData 待压缩的字符串
     * @return byte[] 字节数组(完整的压缩后的数据)
     * ********************************************************************************************
     */

    public static byte[] zip(String strData) {
        // TextUtils.isEmpty sends both null and "" to the null result, so an empty string cannot
        // round-trip.
        if (TextUtils.isEmpty(strData))
            return null;

        byte[] data = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        ZipOutputStream zipOutputStream = null;

        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
            // One entry with a decoded name; unzip reads only the first entry and ignores its
            // name.
            zipOutputStream.putNextEntry(new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{})));
            zipOutputStream.write(strData.getBytes(ZipUtils.charsetName));
            zipOutputStream.closeEntry();

        } catch (IOException ex) {
            ex.printStackTrace();
            // The finally block still closes the stream before this null is returned.
            return null;
        } finally {
            // An exception from close is only printed, and the bytes gathered so far are still
            // returned.
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // read the bytes only after close, which writes the end of the archive
        data = byteArrayOutputStream.toByteArray();
        return data;
    }

    /**
     * ********************************************************************************************
     *  @param byteData byteData 待解压的Zip数据
     * @return java.lang.String 解压后的字符串
     */

    public static String unzip(byte[] byteData) {
        String unzipString = null;

        if (byteData == null)
            return null;

        ByteArrayInputStream byteArrayInputStream = null;
        ZipInputStream zipInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;

        try {
            byteArrayInputStream = new ByteArrayInputStream(byteData);
            zipInputStream = new ZipInputStream(byteArrayInputStream);
            byteArrayOutputStream = new ByteArrayOutputStream();

            // If the archive has no entry, reads return -1 at once and the result is an empty
            // string.
            zipInputStream.getNextEntry();

            byte[] buffer = new byte[1024];
            int realSize = 0;

            // Only realSize bytes are copied, because the last read may fill part of the buffer.
            while ((realSize = zipInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, realSize);
            }

            // Decoding after all chunks are gathered keeps multi-byte characters that span two
            // 1024-byte reads intact.
            unzipString = byteArrayOutputStream.toString(ZipUtils.charsetName);

        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // Each close has its own try, so one failing close does not skip the others.
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return unzipString;
    }

    /**
     * ********************************************************************************************
     *  解压DEFLATE数据，bNoWrap为true时数据不带zlib头.
     * <p>
     *  @param byteData 字节数组
     * @param bufferSize 未使用，缓冲区大小固定
     * @param bNoWrap 为true时不处理zlib头
     * @return java.lang.String
     */

    public static String inflate(byte[] byteData, int bufferSize, boolean bNoWrap) {
        if (byteData == null)
            return null;

        String strUnzip = null;
        try {
            // The same bNoWrap value must be used on both sides; true means no zlib header or
            // checksum is expected.
            Inflater inflater = new Inflater(bNoWrap);
            inflater.setInput(byteData);

            // A single inflate call into a fixed 2955-byte buffer caps the decoded text at 2955
            // bytes.
            byte[] buffer = new byte[2952+3];
            // Returns the bytes written; 0 if the input is incomplete or needs a dictionary,
            // giving an empty string.
            int zipLength = inflater.inflate(buffer);
            // end frees the inflater's native resources; the buffer is a plain array and stays
            // usable.
            inflater.end();

            // copyOf trims the buffer to the decoded length before decoding the text.
            strUnzip = new String(Arrays.copyOf(buffer, zipLength), ZipUtils.charsetName);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return strUnzip;
    }

    /**
     *
     *  Deflater压缩
     * <p>
     *  @param data 待压缩的字符串
     * @param level int: 压缩级别
     * @param bNoWrap boolean 为true时不写zlib头
     * @return byte[] 字节数组
     */

    public static byte[] deflate(String data, int level, boolean bNoWrap) {
        if (TextUtils.isEmpty(data))
            return null;
        byte[] output = null;

        try {
            byte[] strbytes = data.getBytes(ZipUtils.charsetName);
            // The length counts encoded bytes, not characters, so multi-byte text sizes the buffer
            // larger.
            int strbyteLength = strbytes.length;

            // The buffer holds n + 10 + ceil(n * 0.25) bytes, e.g. 100 input bytes give 100 + 10 +
            // 25 = 135, leaving room for headers and data that does not shrink.
            byte[] outputBytes = new byte[strbyteLength + 10 + new Double(Math.ceil(strbyteLength * 0.25f)).intValue()];

            Deflater deflater = new Deflater(level, bNoWrap);
            deflater.setInput(data.getBytes(ZipUtils.charsetName));
            // finish comes before deflate so the one call emits the final block and, when wrapped,
            // the trailer.
            deflater.finish();
            int outputbyteslen = deflater.deflate(outputBytes);
            deflater.end();

            // Trims to the bytes actually produced; output stays null if encoding the string
            // failed.
            output = Arrays.copyOf(outputBytes, outputbyteslen);
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return output;
    }
}
