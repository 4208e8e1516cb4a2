package unnamed;

/** View type of the headline setting card. */
public final class HeadlineSettingCard {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    private HeadlineSettingCard() {
    }
}
