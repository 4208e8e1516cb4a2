package unnamed;

/**
 * How many more times a request may be tried again (or a redirect followed): {@code remaining} counts down
 * from {@code max}, and a new try of the request fills the redirect budget up again.
 */
public final class RetryBudget {
    public final int max;
    public int remaining;

    public RetryBudget(int max) {
        this.max = max;
        this.remaining = max;
    }

    @Override
    public String toString() {
        return "RetryBudget{" + remaining + "/" + max + "}";
    }
}
