package unnamed;

/** Makes the media tab of the pin introduction (kind 1), the twin of PublisherTabFactory. */
public final class MediaTabFactoryV2 implements ValueProvider<SubTabFragment> {
    public final int kind;

    public MediaTabFactoryV2(int kind) {
        this.kind = kind;
    }

    @Override
    public final SubTabFragment get() {
        return new MediaFeedFragment();
    }
}
