/*
 * Samples the app's Java heap use on a single background thread. startPeriodic schedules a
 * MultiTask, built with this sampler and a timer, at a fixed rate, and collectSample schedules one
 * to run at once. buildMemoryGauge turns the current Runtime figures into a MemoryReading. Both
 * scheduling methods lock on the instance, and when the executor rejects a task they log through
 * trace without rethrowing.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 周期的采样设备内存的使用情况
 */
public final class MemoryGaugeSampler {
  public static final PerfLogger logger = PerfLogger.getInstance();
  public final ScheduledExecutorService executor;
  public final ConcurrentLinkedQueue<MemoryReading> pendingSamples;
  public final Runtime runtime;
  @Nullable
  public ScheduledFuture scheduledTask;
  /**
   * Stays -1 until startPeriodic records its period.
   */
  public long samplingPeriod;

  @SuppressLint("ThreadPoolCreation")
  public MemoryGaugeSampler() {
    ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    Runtime runtime = Runtime.getRuntime();
    this.scheduledTask = null;
    this.samplingPeriod = -1;
    this.executor = scheduledExecutorService;
    this.pendingSamples = new ConcurrentLinkedQueue<>();
    this.runtime = runtime;
  }


  public final synchronized void startPeriodic(long period, final Timer timer) {
    samplingPeriod = period;
    try {
      // Runs first at once and then every period milliseconds; a zero or negative period makes
      // scheduleAtFixedRate throw IllegalArgumentException, which isn't caught.
      scheduledTask =
              executor.scheduleAtFixedRate(
                      new MultiTask(4, this, timer), 0, period, TimeUnit.MILLISECONDS);
    } catch (RejectedExecutionException e) {
      e.getMessage();
      logger.trace();
    }
  }
  /**
   * 收集一份samples - 收集一下当前内存的使用情况
   */
  public final void collectSample(final Timer timer) {
    synchronized (this) {
      try {
        executor.schedule(
                new MultiTask(4, this, timer), 0, TimeUnit.MILLISECONDS);
      } catch (RejectedExecutionException e) {
        e.getMessage();
        logger.trace();
      }
    }
  }

  /* 构造一个memory gauge是记录一些运行时内存的使用情况 */
  @Nullable
  public final MemoryReading buildMemoryGauge(final Timer timer) {
    // A null timer yields no reading.
    if (timer == null) {
      return null;
    }
    long bytesTotalAtEpochMicros = timer.a();
    MemoryReading.Builder memoryMetricMsg = MemoryReading.newBuilder();
    memoryMetricMsg.setTimestamp(bytesTotalAtEpochMicros);
    Runtime runtime = this.runtime;
    // Used heap is allocated minus free, truncated to whole KB: 64 MiB total and 16 MiB free give
    // 50331648 bytes, which is 49152 KB.
    long bytesUsed = runtime.totalMemory() - runtime.freeMemory();
    memoryMetricMsg.setUsedMemoryKb(NumberUtils.toInt(bytesUsed / 1024));// Bytes to KB
    return memoryMetricMsg.build();
  }
}
