/*
 * Produces 64-bit ids: milliseconds since the epoch constant shifted left by 22 bits, then 5
 * datacenter bits, 5 worker bits and a 12-bit per-millisecond sequence.
 */
package soldatra.utils;

public class SnowflakeIdWorker {

  private static final long epoch = 1420041600000L;

  private long workerId;
  private long datacenterId;
  private long sequence = 0L;

  private long lastTimestamp = -1L;

  private static SnowflakeIdWorker sInstance;

  public SnowflakeIdWorker(long workerId, long datacenterId) {
    // Both ids must lie in 0 to 31, so they fit in five bits.
    if (workerId > 31L || workerId < 0L) {
      throw new IllegalArgumentException(String.format("worker Id can't be greater than %d or less than 0", 31L));
    }
    if (datacenterId > 31L || datacenterId < 0L) {
      throw new IllegalArgumentException(String.format("datacenter Id can't be greater than %d or less than 0", 31L));
    }
    this.workerId = workerId;
    this.datacenterId = datacenterId;
  }

  /**
   * Lazily creates one shared instance with worker and datacenter 0.
   */
  public static SnowflakeIdWorker getInstance() {
    if (sInstance == null) {
      synchronized (SnowflakeIdWorker.class) {
        if (sInstance == null) {
          sInstance = new SnowflakeIdWorker(0, 0);
        }
      }
    }
    return sInstance;
  }

  public synchronized long nextId() {

    long timestamp = timeGen();

    // Ids are refused when the clock is behind the last used timestamp.
    if (timestamp < lastTimestamp) {
      throw new RuntimeException(String.format("Clock moved backwards.  Refusing to generate id for %d milliseconds",
          lastTimestamp - timestamp));
    }

    if (lastTimestamp == timestamp) {
      // The sequence wraps at 4096: 4095 + 1 masked gives 0, so generation waits for the next
      // millisecond.
      sequence = (sequence + 1) & 0xFFF;
      if (sequence == 0) {
        timestamp = tilNextMillis(lastTimestamp);
      }
    } else {
      sequence = 0L;
    }

    lastTimestamp = timestamp;

    // Example: one millisecond after the epoch, ids 0 and sequence 3 give (1 << 22) | 3 = 4194307.
    return ((timestamp - epoch) << 22) | (datacenterId << 17) | (workerId << 12) | sequence;
  }

  protected long tilNextMillis(long lastTimestamp) {
    long timestamp = timeGen();
    // Busy-waits until the clock passes lastTimestamp.
    while (timestamp <= lastTimestamp) {
      timestamp = timeGen();
    }
    return timestamp;
  }

  protected long timeGen() {
    return System.currentTimeMillis();
  }
}
