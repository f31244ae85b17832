/*
 * Keeps a server-anchored clock and compares timestamps by business day. setServerTime stores a
 * server timestamp with the monotonic elapsedRealtime at that moment. getServerTime adds the time
 * elapsed since then, or returns the device clock if no server time has been set. Both values are
 * static fields shared by the whole process.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class ServerTimeUtil {

  private static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
  private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

  /**
   * Integer.MIN_VALUE widened to long serves as the marker for "not yet set".
   */
  private static long serverTime = -2147483648L;
  private static long elapsedRealtimeBase = -2147483648L;

  /*
   * 判断是否同一营业日
   */
  public static boolean isSameBusinessDay(long a, long b) {
    // Both timestamps are floored to epoch (UTC) day boundaries. A time at hour 16 or later
    // belongs to the next day, so a business day runs from 16:00 to 16:00 UTC. For example, 15:59
    // and 16:00 on the same UTC date give false.
    long now = System.currentTimeMillis();
    long startOfDayA = a / ONE_DAY_MILLIS * ONE_DAY_MILLIS;
    long startOfDayB = b / ONE_DAY_MILLIS * ONE_DAY_MILLIS;

    long timeOfDayA = a % ONE_DAY_MILLIS;
    long hourOfDayA = timeOfDayA / ONE_HOUR_MILLIS;
    long newDayA = hourOfDayA >= 16 ? startOfDayA + ONE_DAY_MILLIS : startOfDayA;

    long timeOfDayB = b % ONE_DAY_MILLIS;
    long hourOfDayB = timeOfDayB / ONE_HOUR_MILLIS;
    long newDayB = hourOfDayB >= 16 ? startOfDayB + ONE_DAY_MILLIS : startOfDayB;

    boolean equal = newDayA == newDayB;
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155360315L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return equal;
  }

  public static void setServerTime(long serverTimestampMillis) {
    long now = System.currentTimeMillis();
    serverTime = serverTimestampMillis;
    // Pairs the server time with elapsedRealtime, which keeps running through sleep and is
    // unaffected by changes to the wall clock.
    elapsedRealtimeBase = SystemClock.elapsedRealtime();
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155360315L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 本地获取服务器时间
   */
  public static long getServerTime() {
    long now = System.currentTimeMillis();
    // If either value has not been set, it returns System.currentTimeMillis() instead.
    if (-2147483648L == serverTime
        || -2147483648L == elapsedRealtimeBase) {
      long currentTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - now;
      if (elapsed > 1715155360315L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return currentTime;
    }
    // For example, if server time 1,000,000 was set at elapsedRealtime 500, then at
    // elapsedRealtime 2,500 it returns 1,002,000.
    long timeInterval = SystemClock.elapsedRealtime() - elapsedRealtimeBase;
    long serverTimeNow = serverTime + timeInterval;
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155360315L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return serverTimeNow;

  }
}
