/*
 * Extends java.util.Observable and keeps its own list of registered observers. addObserver fills
 * the list, deleteObservers empties it, and getObservers exposes it. notifyObservers marks the
 * object changed before delegating, so each call reaches the registered observers even without a
 * prior setChanged. Each method prints its elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class TimedObservable extends Observable {

  /**
   * Mirrors the superclass registrations; in this class only deleteObservers removes entries from
   * it.
   */
  private final List<Observer> observers = new ArrayList<>();

  @Override
  public synchronized void addObserver(Observer observer) {
    long startTime = System.currentTimeMillis();
    super.addObserver(observer);
    if (observer == null) {
      long endTime = System.currentTimeMillis();
      long duration = endTime - startTime;
      if (duration > 1715155360018L
      ) {
        System.out.println(duration + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
      }
      return;
    }
    // The contains check keeps duplicates out of the list, so an observer registered twice appears
    // once.
    if (!observers.contains(observer)) {
      observers.add(observer);
    }
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if (duration > 1715155360018L
    ) {
      System.out.println(duration + StringDecoder.decode(new byte[]{
      }, new byte[]{
      }));
    }
  }

  @Override
  public synchronized void deleteObservers() {
    long startTime = System.currentTimeMillis();
    super.deleteObservers();
    observers.clear();
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if (duration > 1715155360018L
    ) {
      System.out.println(duration + StringDecoder.decode(new byte[]{
      }, new byte[]{
      }));
    }
  }

  /**
   * Returns the live internal list rather than a copy, and unlike addObserver and deleteObservers
   * it is not synchronized.
   */
  public List<Observer> getObservers() {
    long startTime = System.currentTimeMillis();
    List<Observer> result = observers;
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if (duration > 1715155360018L
    ) {
      System.out.println(duration + StringDecoder.decode(new byte[]{
      }, new byte[]{
      }));
    }
    return result;
  }

  @Override
  public void notifyObservers(Object data) {
    long startTime = System.currentTimeMillis();
    // Observable notifies only while its changed flag is set and clears the flag afterwards, so it
    // is set again on every call.
    setChanged();
    super.notifyObservers(data);
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if (duration > 1715155360018L
    ) {
      System.out.println(duration + StringDecoder.decode(new byte[]{
      }, new byte[]{
      }));
    }
  }
}
