package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public final class RolloutsState extends CrashReport.Session.Event.Rollouts {
  public final List<CrashReport.Session.Event.RolloutAssignment> rolloutAssignments;

  /**
   * rolloutAssignments must be non-null, since equals and hashCode dereference it without a check.
   */
  public RolloutsState(List<CrashReport.Session.Event.RolloutAssignment> rolloutAssignments) {
    this.rolloutAssignments = rolloutAssignments;
  }

  @Override
  @NonNull
  public final List<CrashReport.Session.Event.RolloutAssignment> getRolloutAssignments() {
    return rolloutAssignments;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CrashReport.Session.Event.Rollouts) {
      CrashReport.Session.Event.Rollouts that = (CrashReport.Session.Event.Rollouts) o;
      // Compares list contents in order, against any Rollouts implementation.
      return this.rolloutAssignments.equals(that.getRolloutAssignments());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Must stay consistent with the list equality used in equals.
    h$ ^= rolloutAssignments.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "RolloutsState{"
         + "rolloutAssignments=" + rolloutAssignments
         + "}";
  }

}
