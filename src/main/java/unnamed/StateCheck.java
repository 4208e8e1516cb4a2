package unnamed;

/** Asked before an action goes on, such as whether the clip page the share sheet was opened from is still ready. */
public interface StateCheck {
    boolean isSatisfied();
}
