/*
 * A Task that also exposes a priority, a deadline and a method to run it.
 */
package unnamed;

public interface ScheduledTask extends Task {
   int getPriority();

   long getDeadline();

   void execute();
}
