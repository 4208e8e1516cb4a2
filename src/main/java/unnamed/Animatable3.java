/*
 * Contract for an animation that can be started, paused and cleared, reports its running, started,
 * paused and finished states, and can be compared with another animation.
 */
package unnamed;

public interface Animatable3 {
  void start();

  void pause();

  void clear();

  boolean isRunning();

  boolean isStarted();

  boolean isPaused();

  boolean isFinished();

  boolean isSameAnimation(Animatable3 other);
}
