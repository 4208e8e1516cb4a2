package unnamed;

/** Makes the publishers (topic) tab of the pin introduction (kind 1). */
public final class PublisherTabFactory implements ValueProvider<SubTabFragment> {
    public final int kind;

    public PublisherTabFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final SubTabFragment get() {
        return new NormalFeedFragment();
    }
}
