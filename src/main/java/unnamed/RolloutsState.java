/*
 * A value wrapper for a list of rollout assignments. Equality is tested against any RolloutsState
 * by comparing the lists, and hashCode and toString are derived from the list.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.List;

public final class RolloutsState extends CrashlyticsReport.Session.Event.RolloutsState {
  public final List<CrashlyticsReport.Session.Event.RolloutAssignment> rolloutAssignments;

  public RolloutsState(List<CrashlyticsReport.Session.Event.RolloutAssignment> rolloutAssignments) {
    this.rolloutAssignments = rolloutAssignments;
  }

  @Override
  @NonNull
  public final List<CrashlyticsReport.Session.Event.RolloutAssignment> getRolloutAssignments() {
    return rolloutAssignments;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CrashlyticsReport.Session.Event.RolloutsState) {
      CrashlyticsReport.Session.Event.RolloutsState that = (CrashlyticsReport.Session.Event.RolloutsState) o;
      // List equality depends on order, so the same assignments in a different order are not
      // equal.
      return this.rolloutAssignments.equals(that.getRolloutAssignments());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // An empty list has hash 1, so the result is 1000003 ^ 1 = 1000002. A null list makes equals
    // and hashCode throw a NullPointerException.
    int h$ = 1;
    h$ *= 1000003;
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
