package unnamed;

/** Makes the add-pin tab of the pin introduction. */
public final class PinTabFactory implements ValueProvider<SubTabFragment> {
    @Override
    public final SubTabFragment get() {
        return new PinIntroductionAddPinFragment();
    }
}
