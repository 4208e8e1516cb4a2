package unnamed;

/** View type of the personal infos card: a row of the user's own info items. */
public final class PersonalInfosCard {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    private PersonalInfosCard() {
    }
}
