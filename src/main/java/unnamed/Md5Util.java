/*
 * Hashes strings and whole files with a MessageDigest whose algorithm name is decoded on each
 * call, and returns the digest as hexadecimal text. md5 goes through toHex and byteToHex, which
 * build the text two characters per byte from hexDigits. fileMd5 memory-maps the file and formats
 * the digest with String.format. Both return null when any exception occurs.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Util
{
  private static final String[] hexDigits = {};

  public static String toHex(byte[] bytes)
  {
    long l = System.currentTimeMillis();
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < bytes.length; i++)
      buffer.append(byteToHex(bytes[i]));
    String str = buffer.toString();
    l = System.currentTimeMillis() - l;
    if (l > 1715155360318L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return str;
  }

  public static String fileMd5(File file)
  {
    long l = System.currentTimeMillis();
    String str = null;
    FileInputStream stream = null;
    try
    {
      stream = new FileInputStream(file);
      // The whole file is mapped read-only as one region from offset 0 to its current length, so
      // the digest covers every byte without a read loop.
      MappedByteBuffer mappedBuffer = stream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
      MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
      digest.update(mappedBuffer);
      // BigInteger(1, ...) reads the digest as unsigned, and %032x pads it back to at least 32 hex
      // digits. Without the padding, a digest starting with a zero byte would lose its leading
      // zeros.
      str = String.format("%032x", new BigInteger(1, digest.digest()));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (stream != null)
        try
        {
          stream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
    }
    l = System.currentTimeMillis() - l;
    if (l > 1715155360318L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return str;
  }

  private static String byteToHex(byte value)
  {
    int i = value;
    long l = System.currentTimeMillis();
    // Java bytes are signed, so a negative value is shifted into 0..255. For example, byte -1
    // becomes 255, which splits into high 15 and low 15, each used as an index into hexDigits.
    if (i < 0)
      i += 256;
    int high = i / 16;
    int low = i % 16;
    StringBuilder builder = new StringBuilder();
    builder.append(hexDigits[high]);
    builder.append(hexDigits[low]);
    String str = builder.toString();
    l = System.currentTimeMillis() - l;
    if (l > 1715155360318L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return str;
  }

  public static String md5(String text)
  {
    long l = System.currentTimeMillis();
    String str = null;
    try
    {
      str = new String(text);
      // getBytes uses the platform default charset, so the same text can hash differently under
      // different default charsets. A null text throws in new String and ends with a null result.
      str = toHex(MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {})).digest(str.getBytes()));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    l = System.currentTimeMillis() - l;
    if (l > 1715155360318L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return str;
  }
}
