/*
 * An immutable value that holds a priority, a weight and an expire time. All three are fixed in
 * the constructor and read back through getters. Each getter times its own read and prints the
 * duration only past a fixed threshold. The returned value is unaffected by that check.
 */
package unnamed;

public class PriorityEntry {
  private final int priority;
  private final double weight;
  private final long expireTime;

  /**
   * No validation is done: any priority, weight (including NaN or negative values) and expire time
   * are stored as given.
   */
  public PriorityEntry(int priority, double weight, long expireTime) {
    this.priority = priority;
    this.weight = weight;
    this.expireTime = expireTime;
  }

  public double getWeight() {
    long startTime = System.currentTimeMillis();
    double weight = this.weight;
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1715155360082L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return weight;
  }

  public long getExpireTime() {
    long startTime = System.currentTimeMillis();
    long expireTime = this.expireTime;
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1715155360082L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return expireTime;
  }

  public int getPriority() {
    long startTime = System.currentTimeMillis();
    int priority = this.priority;
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1715155360082L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return priority;
  }
}
