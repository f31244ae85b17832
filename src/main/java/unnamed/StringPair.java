/*
 * A mutable pair of strings with getters and setters, each of which times itself like the other
 * classes here. The empty-string initializers only matter before the constructor body runs. The
 * constructor then overwrites both fields, so a null argument is stored and returned as null.
 */
package unnamed;

public class StringPair {
  private String first = "";
  private String second = "";

  public StringPair(String first, String second) {
    this.first = first;
    this.second = second;
  }

  public String getFirst() {
    long startTime = System.currentTimeMillis();
    String first = this.first;
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1715155360107L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return first;
  }

  /**
   * Accepts null and replaces the value without any check; getFirst then returns exactly what was
   * set.
   */
  public void setFirst(String first) {
    long startTime = System.currentTimeMillis();
    this.first = first;
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1715155360107L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setSecond(String second) {
    long startTime = System.currentTimeMillis();
    this.second = second;
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1715155360107L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Returns the current field, which may be null if null was passed to the constructor or to
   * setSecond.
   */
  public String getSecond() {
    long startTime = System.currentTimeMillis();
    String second = this.second;
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1715155360107L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return second;
  }
}
