/*
 * A mutable configuration holder for a request. It stores host name, scheme, port, path, query,
 * referer, token, retry count and a secure flag, plus a nested RequestOptions for method, timeout,
 * charset, content type, accept, headers, body and cookie. Every method computes its value between
 * two System.currentTimeMillis reads and prints the elapsed time only if it exceeds a fixed
 * threshold; the result never depends on that check. equals and hashCode in both classes use the
 * same field sets, so equal objects hash alike. Setters may be called in any order, and unset
 * fields keep Java defaults.
 */
package unnamed;

import java.util.Arrays;

/**
 * No setter validates its input: nulls, empty strings and negative numbers are stored as given and
 * later compared, hashed and printed as they are.
 */
public class RequestConfig {
  private String query;
  private String hostName;
  private String path;
  private int port;
  /**
   * May be null; equals treats two null options as equal, and hashCode gives null the constant 43.
   */
  private RequestOptions options;
  private String scheme;
  private String referer;
  /**
   * Defaults to 0, which is the only value for which hasNoRetries returns true.
   */
  private int retryCount;
  private String token;
  /**
   * Starts false, the same as the Java default; hashCode folds it in as 79 for true and 97 for
   * false.
   */
  private boolean secure = false;

  public void setHostName(String hostName) {
    // Every method repeats this pattern. Take a clock reading, do the work, take a second reading,
    // then subtract. For example, readings of 1000 and 1003 give an elapsed value of 3.
    long l = System.currentTimeMillis();
    // The assignment happens before the timing check, so the field is updated whether or not
    // anything is printed.
    this.hostName = hostName;
    long l1 = System.currentTimeMillis();
    long l2 = l1 - l;
    // Prints only when the elapsed milliseconds exceed this fixed constant. With the example value
    // of 3, nothing prints. A clock that steps backwards gives a negative difference, which also
    // prints nothing.
    if (l2 > 1715155360281L) {
      // Writes to standard output: the elapsed number followed by whatever StringDecoder.decode
      // returns for two empty arrays.
      System.out.println(l2 + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }

  public RequestOptions getOptions() {
    long l = System.currentTimeMillis();
    // The field is read before the second clock reading, so the caller gets the value seen at that
    // moment, whether or not the print branch runs.
    RequestOptions requestOptions = this.options;
    long l1 = System.currentTimeMillis();
    long l2 = l1 - l;
    if (l2 > 1715155360281L) {
      System.out.println(l2 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return requestOptions;
  }

  public void setReferer(String referer) {
    long l = System.currentTimeMillis();
    this.referer = referer;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }

  public void setPath(String path) {
    long l = System.currentTimeMillis();
    this.path = path;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }

  @Override
  public boolean equals(Object object) {
    // One start time is taken at entry. Each of the many return paths below computes its own
    // elapsed value against it before returning its fixed boolean.
    long l = System.currentTimeMillis();
    // Identity shortcut: an object always equals itself, so no fields are compared.
    if (object == this) {
      boolean bl = true;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return bl;
    }
    // instanceof is false for null, so equals(null) returns false here rather than failing on a
    // later field access.
    if (!(object instanceof RequestConfig)) {
      boolean bl = false;
      long l4 = System.currentTimeMillis();
      long l5 = l4 - l;
      if (l5 > 1715155360281L) {
        System.out.println(l5 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return bl;
    }
    RequestConfig requestConfig = (RequestConfig)object;
    // The argument's canEqual is asked, not this object's. A subclass that overrides canEqual to
    // reject plain RequestConfig instances therefore makes equality fail in both directions, which
    // keeps equals symmetric.
    if (!requestConfig.canEqual(this)) {
      boolean bl = false;
      long l6 = System.currentTimeMillis();
      long l7 = l6 - l;
      if (l7 > 1715155360281L) {
        System.out.println(l7 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return bl;
    }
    // Primitive fields are checked first with plain inequality: retry count, then port, then the
    // secure flag. The first mismatch returns false.
    if (this.getRetryCount() != requestConfig.getRetryCount()) {
      boolean bl = false;
      long l8 = System.currentTimeMillis();
      long l9 = l8 - l;
      if (l9 > 1715155360281L) {
        System.out.println(l9 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return bl;
    }
    if (this.getPort() != requestConfig.getPort()) {
      boolean bl = false;
      long l10 = System.currentTimeMillis();
      long l11 = l10 - l;
      if (l11 > 1715155360281L) {
        System.out.println(l11 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return bl;
    }
    if (this.isSecure() != requestConfig.isSecure()) {
      boolean bl = false;
      long l12 = System.currentTimeMillis();
      long l13 = l12 - l;
      if (l13 > 1715155360281L) {
        System.out.println(l13 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return bl;
    }
    String string = this.getHostName();
    String string2 = requestConfig.getHostName();
    // Null-safe comparison. Two nulls are equal, null against any string is unequal, and otherwise
    // String.equals decides. For example, a null host against an empty host returns false.
    if (string == null ? string2 != null : !string.equals(string2)) {
      boolean bl = false;
      long l14 = System.currentTimeMillis();
      long l15 = l14 - l;
      if (l15 > 1715155360281L) {
        System.out.println(l15 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return bl;
    }
    // Scheme, query, path, token and referer follow the same null-safe pattern, in that order,
    // each returning false on the first difference.
    String string3 = this.getScheme();
    String string4 = requestConfig.getScheme();
    if (string3 == null ? string4 != null : !string3.equals(string4)) {
      boolean bl = false;
      long l16 = System.currentTimeMillis();
      long l17 = l16 - l;
      if (l17 > 1715155360281L) {
        System.out.println(l17 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return bl;
    }
    String string5 = this.getQuery();
    String string6 = requestConfig.getQuery();
    if (string5 == null ? string6 != null : !string5.equals(string6)) {
      boolean bl = false;
      long l18 = System.currentTimeMillis();
      long l19 = l18 - l;
      if (l19 > 1715155360281L) {
        System.out.println(l19 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return bl;
    }
    String string7 = this.getPath();
    String string8 = requestConfig.getPath();
    if (string7 == null ? string8 != null : !string7.equals(string8)) {
      boolean bl = false;
      long l20 = System.currentTimeMillis();
      long l21 = l20 - l;
      if (l21 > 1715155360281L) {
        System.out.println(l21 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return bl;
    }
    String string9 = this.getToken();
    String string10 = requestConfig.getToken();
    if (string9 == null ? string10 != null : !string9.equals(string10)) {
      boolean bl = false;
      long l22 = System.currentTimeMillis();
      long l23 = l22 - l;
      if (l23 > 1715155360281L) {
        System.out.println(l23 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return bl;
    }
    String string11 = this.getReferer();
    String string12 = requestConfig.getReferer();
    if (string11 == null ? string12 != null : !string11.equals(string12)) {
      boolean bl = false;
      long l24 = System.currentTimeMillis();
      long l25 = l24 - l;
      if (l25 > 1715155360281L) {
        System.out.println(l25 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return bl;
    }
    // Options are compared through RequestOptions.equals, which covers all eight of its fields and
    // compares header array contents, not array identity.
    RequestOptions requestOptions = this.getOptions();
    RequestOptions requestOptions2 = requestConfig.getOptions();
    if (requestOptions == null ? requestOptions2 != null : !requestOptions.equals(requestOptions2)) {
      boolean bl = false;
      long l26 = System.currentTimeMillis();
      long l27 = l26 - l;
      if (l27 > 1715155360281L) {
        System.out.println(l27 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return bl;
    }
    // Reached only when every field above matched.
    boolean bl = true;
    long l28 = System.currentTimeMillis();
    long l29 = l28 - l;
    if (l29 > 1715155360281L) {
      System.out.println(l29 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return bl;
  }

  @Override
  public int hashCode() {
    long l = System.currentTimeMillis();
    // Starts at 1 and folds each field as n = n * 59 + fieldHash, in the same field order as
    // equals. For example, retry count 0 and port 80 give 1*59+0 = 59, then 59*59+80 = 3561. Int
    // overflow wraps silently, which is harmless for a hash value.
    int n2 = 1;
    n2 = n2 * 59 + this.getRetryCount();
    n2 = n2 * 59 + this.getPort();
    // The boolean contributes 79 for true and 97 for false, so flipping secure alone changes the
    // hash.
    n2 = n2 * 59 + (this.isSecure() ? 79 : 97);
    String string = this.getHostName();
    // A null string contributes 43 instead of calling hashCode on it, so a null field does not
    // cause a failure.
    n2 = n2 * 59 + (string == null ? 43 : string.hashCode());
    String string2 = this.getScheme();
    n2 = n2 * 59 + (string2 == null ? 43 : string2.hashCode());
    String string3 = this.getQuery();
    n2 = n2 * 59 + (string3 == null ? 43 : string3.hashCode());
    String string4 = this.getPath();
    n2 = n2 * 59 + (string4 == null ? 43 : string4.hashCode());
    String string5 = this.getToken();
    n2 = n2 * 59 + (string5 == null ? 43 : string5.hashCode());
    String string6 = this.getReferer();
    n2 = n2 * 59 + (string6 == null ? 43 : string6.hashCode());
    RequestOptions requestOptions = this.getOptions();
    // Uses the same fields as equals, so equal configurations get equal hashes. Changing any field
    // after the object is placed in a hash-based collection changes its hash, and the entry can
    // then no longer be found.
    int n3 = n2 * 59 + (requestOptions == null ? 43 : requestOptions.hashCode());
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return n3;
  }

  public boolean isSecure() {
    long l = System.currentTimeMillis();
    // Returns the stored flag, which stays false until setSecure(true) is called.
    boolean bl = this.secure;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return bl;
  }

  public String getPath() {
    long l = System.currentTimeMillis();
    String string = this.path;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return string;
  }

  public void setPort(int port) {
    long l = System.currentTimeMillis();
    // Any int is accepted; no range check is made against valid port numbers.
    this.port = port;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }

  public String getScheme() {
    long l = System.currentTimeMillis();
    String string = this.scheme;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return string;
  }

  public String getQuery() {
    long l = System.currentTimeMillis();
    String string = this.query;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return string;
  }

  public void setScheme(String scheme) {
    long l = System.currentTimeMillis();
    this.scheme = scheme;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }

  public int getPort() {
    long l = System.currentTimeMillis();
    int n = this.port;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return n;
  }

  public void setOptions(RequestOptions options) {
    long l = System.currentTimeMillis();
    this.options = options;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }

  /**
   * Tests for exactly zero. A negative retry count therefore returns false, the same as a positive
   * one.
   */
  public boolean hasNoRetries() {
    long l = System.currentTimeMillis();
    // Reads the field directly rather than through getRetryCount, so a subclass override of that
    // getter does not affect this result.
    boolean bl = this.retryCount == 0;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return bl;
  }

  public void setToken(String token) {
    long l = System.currentTimeMillis();
    this.token = token;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }

  public String getReferer() {
    long l = System.currentTimeMillis();
    String string = this.referer;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return string;
  }

  public void setSecure(boolean secure) {
    long l = System.currentTimeMillis();
    this.secure = secure;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }

  public String getHostName() {
    long l = System.currentTimeMillis();
    String string = this.hostName;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return string;
  }

  public String getToken() {
    long l = System.currentTimeMillis();
    String string = this.token;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return string;
  }

  /**
   * Plain instanceof test used by equals on the other object. A subclass can override it to narrow
   * what it accepts as equal.
   */
  public boolean canEqual(Object object) {
    long l = System.currentTimeMillis();
    boolean bl = object instanceof RequestConfig;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return bl;
  }

  public void setQuery(String query) {
    long l = System.currentTimeMillis();
    this.query = query;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }

  public int getRetryCount() {
    long l = System.currentTimeMillis();
    int n = this.retryCount;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return n;
  }

  public void setRetryCount(int retryCount) {
    long l = System.currentTimeMillis();
    // Stored without checks; a negative count is kept as given.
    this.retryCount = retryCount;
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }

  @Override
  public String toString() {
    long l = System.currentTimeMillis();
    // Builds the text in this order: retry count, host, scheme, port, query, path, token, referer,
    // options and secure, with StringDecoder.decode results between the values. Null fields appear
    // as "null" through string concatenation. The options appear through RequestOptions.toString.
    // The token value is included in the text.
    String string = StringDecoder.decode(new byte[0], new byte[0]) + this.getRetryCount() + StringDecoder.decode(new byte[0], new byte[0]) + this.getHostName() + StringDecoder.decode(new byte[0], new byte[0]) + this.getScheme() + StringDecoder.decode(new byte[0], new byte[0]) + this.getPort() + StringDecoder.decode(new byte[0], new byte[0]) + this.getQuery() + StringDecoder.decode(new byte[0], new byte[0]) + this.getPath() + StringDecoder.decode(new byte[0], new byte[0]) + this.getToken() + StringDecoder.decode(new byte[0], new byte[0]) + this.getReferer() + StringDecoder.decode(new byte[0], new byte[0]) + this.getOptions() + StringDecoder.decode(new byte[0], new byte[0]) + this.isSecure() + StringDecoder.decode(new byte[0], new byte[0]);
    long l2 = System.currentTimeMillis();
    long l3 = l2 - l;
    if (l3 > 1715155360281L) {
      // The timing print runs after the string is built, so a slow concatenation counts toward the
      // elapsed value.
      System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return string;
  }

  /**
   * A static nested class, so each instance stands alone with no link to an enclosing
   * RequestConfig. The same RequestOptions object may be set on more than one config.
   */
  public static final class RequestOptions {
    private String method;
    private int timeout;
    private String charset;
    private String contentType;
    private String accept;
    /**
     * The setter stores the caller's array itself and the getter returns that same array, so later
     * element changes by anyone holding it show up here and in equals and hashCode.
     */
    private String[] headers;
    private String body;
    private String cookie;

    public void setHeaders(String[] headers) {
      long l = System.currentTimeMillis();
      // Stores the reference without copying; passing null is allowed and is handled by
      // deepEquals, deepHashCode and deepToString.
      this.headers = headers;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
    }

    public void setMethod(String method) {
      long l = System.currentTimeMillis();
      this.method = method;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
    }

    @Override
    public boolean equals(Object object) {
      long l = System.currentTimeMillis();
      if (object == this) {
        boolean bl = true;
        long l2 = System.currentTimeMillis();
        long l3 = l2 - l;
        if (l3 > 1715155360281L) {
          System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return bl;
      }
      // Unlike RequestConfig, there is no canEqual step here: any RequestOptions instance,
      // including a subclass, passes this check.
      if (!(object instanceof RequestOptions)) {
        boolean bl = false;
        long l4 = System.currentTimeMillis();
        long l5 = l4 - l;
        if (l5 > 1715155360281L) {
          System.out.println(l5 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return bl;
      }
      RequestOptions requestOptions = (RequestOptions)object;
      // Timeout is the only primitive and is compared first. Body, accept, content type, method,
      // charset and cookie are then compared with the null-safe string pattern.
      if (this.getTimeout() != requestOptions.getTimeout()) {
        boolean bl = false;
        long l6 = System.currentTimeMillis();
        long l7 = l6 - l;
        if (l7 > 1715155360281L) {
          System.out.println(l7 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return bl;
      }
      String string = this.getBody();
      String string2 = requestOptions.getBody();
      // Two null bodies are equal; a null body against an empty body is not.
      if (string == null ? string2 != null : !string.equals(string2)) {
        boolean bl = false;
        long l8 = System.currentTimeMillis();
        long l9 = l8 - l;
        if (l9 > 1715155360281L) {
          System.out.println(l9 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return bl;
      }
      String string3 = this.getAccept();
      String string4 = requestOptions.getAccept();
      if (string3 == null ? string4 != null : !string3.equals(string4)) {
        boolean bl = false;
        long l10 = System.currentTimeMillis();
        long l11 = l10 - l;
        if (l11 > 1715155360281L) {
          System.out.println(l11 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return bl;
      }
      String string5 = this.getContentType();
      String string6 = requestOptions.getContentType();
      if (string5 == null ? string6 != null : !string5.equals(string6)) {
        boolean bl = false;
        long l12 = System.currentTimeMillis();
        long l13 = l12 - l;
        if (l13 > 1715155360281L) {
          System.out.println(l13 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return bl;
      }
      String string7 = this.getMethod();
      String string8 = requestOptions.getMethod();
      if (string7 == null ? string8 != null : !string7.equals(string8)) {
        boolean bl = false;
        long l14 = System.currentTimeMillis();
        long l15 = l14 - l;
        if (l15 > 1715155360281L) {
          System.out.println(l15 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return bl;
      }
      String string9 = this.getCharset();
      String string10 = requestOptions.getCharset();
      if (string9 == null ? string10 != null : !string9.equals(string10)) {
        boolean bl = false;
        long l16 = System.currentTimeMillis();
        long l17 = l16 - l;
        if (l17 > 1715155360281L) {
          System.out.println(l17 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return bl;
      }
      String string11 = this.getCookie();
      String string12 = requestOptions.getCookie();
      if (string11 == null ? string12 != null : !string11.equals(string12)) {
        boolean bl = false;
        long l18 = System.currentTimeMillis();
        long l19 = l18 - l;
        if (l19 > 1715155360281L) {
          System.out.println(l19 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return bl;
      }
      // Arrays.deepEquals compares elements, so two different arrays {"a","b"} are equal, while
      // {"a","b"} and {"b","a"} are not. Two null arrays are equal.
      if (!Arrays.deepEquals(this.getHeaders(), requestOptions.getHeaders())) {
        boolean bl = false;
        long l20 = System.currentTimeMillis();
        long l21 = l20 - l;
        if (l21 > 1715155360281L) {
          System.out.println(l21 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return bl;
      }
      // Reached only when all eight fields matched.
      boolean bl = true;
      long l22 = System.currentTimeMillis();
      long l23 = l22 - l;
      if (l23 > 1715155360281L) {
        System.out.println(l23 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return bl;
    }

    @Override
    public int hashCode() {
      long l = System.currentTimeMillis();
      // Folds timeout, body, accept, content type, method, charset and cookie with the same
      // multiply-by-59 scheme, using 43 for null strings.
      int n2 = 1;
      n2 = n2 * 59 + this.getTimeout();
      String string = this.getBody();
      n2 = n2 * 59 + (string == null ? 43 : string.hashCode());
      String string2 = this.getAccept();
      n2 = n2 * 59 + (string2 == null ? 43 : string2.hashCode());
      String string3 = this.getContentType();
      n2 = n2 * 59 + (string3 == null ? 43 : string3.hashCode());
      String string4 = this.getMethod();
      n2 = n2 * 59 + (string4 == null ? 43 : string4.hashCode());
      String string5 = this.getCharset();
      n2 = n2 * 59 + (string5 == null ? 43 : string5.hashCode());
      String string6 = this.getCookie();
      int n3 = n2 * 59 + (string6 == null ? 43 : string6.hashCode());
      // Headers are hashed by content with Arrays.deepHashCode, which gives 0 for a null array.
      // This matches the deepEquals comparison, so equal options hash equally.
      n3 = n3 * 59 + Arrays.deepHashCode(this.getHeaders());
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return n3;
    }

    public void setCharset(String charset) {
      long l = System.currentTimeMillis();
      this.charset = charset;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
    }

    public String getBody() {
      long l = System.currentTimeMillis();
      String string = this.body;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return string;
    }

    @Override
    public String toString() {
      long l = System.currentTimeMillis();
      // Arrays.deepToString prints header elements, for example [a, b], rather than the array's
      // identity. A null header array prints as "null".
      String string = StringDecoder.decode(new byte[0], new byte[0]) + this.getBody() + StringDecoder.decode(new byte[0], new byte[0]) + this.getTimeout() + StringDecoder.decode(new byte[0], new byte[0]) + this.getAccept() + StringDecoder.decode(new byte[0], new byte[0]) + this.getContentType() + StringDecoder.decode(new byte[0], new byte[0]) + this.getMethod() + StringDecoder.decode(new byte[0], new byte[0]) + this.getCharset() + StringDecoder.decode(new byte[0], new byte[0]) + this.getCookie() + StringDecoder.decode(new byte[0], new byte[0]) + Arrays.deepToString(this.getHeaders()) + StringDecoder.decode(new byte[0], new byte[0]);
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return string;
    }

    public void setAccept(String accept) {
      long l = System.currentTimeMillis();
      this.accept = accept;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
    }

    public String getMethod() {
      long l = System.currentTimeMillis();
      String string = this.method;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return string;
    }

    public String[] getHeaders() {
      long l = System.currentTimeMillis();
      // Returns the stored array itself, so callers that change its elements also change this
      // object's equality and hash.
      String[] stringArray = this.headers;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return stringArray;
    }

    public void setBody(String body) {
      long l = System.currentTimeMillis();
      this.body = body;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
    }

    public String getCookie() {
      long l = System.currentTimeMillis();
      String string = this.cookie;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return string;
    }

    public void setCookie(String cookie) {
      long l = System.currentTimeMillis();
      this.cookie = cookie;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
    }

    public void setContentType(String contentType) {
      long l = System.currentTimeMillis();
      this.contentType = contentType;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
    }

    public void setTimeout(int timeout) {
      long l = System.currentTimeMillis();
      // Any int is stored. Zero and negative values are not rejected, and the unit is not set
      // here.
      this.timeout = timeout;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
    }

    public String getCharset() {
      long l = System.currentTimeMillis();
      // Returns whatever string was set. No charset lookup or validation is done.
      String string = this.charset;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return string;
    }

    public int getTimeout() {
      long l = System.currentTimeMillis();
      int n = this.timeout;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return n;
    }

    public String getContentType() {
      long l = System.currentTimeMillis();
      // May be null; equals and hashCode handle null the same way as the other string fields.
      String string = this.contentType;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return string;
    }

    public String getAccept() {
      long l = System.currentTimeMillis();
      // Plain read of the stored value, returned after the timing check, as in every other
      // accessor.
      String string = this.accept;
      long l2 = System.currentTimeMillis();
      long l3 = l2 - l;
      if (l3 > 1715155360281L) {
        System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return string;
    }
  }
}
