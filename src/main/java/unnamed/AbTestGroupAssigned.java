package unnamed;

/** Event: the user was put into an A/B test group. */
public final class AbTestGroupAssigned {
    public final String group;

    public AbTestGroupAssigned(String group) {
        this.group = group;
    }
}
