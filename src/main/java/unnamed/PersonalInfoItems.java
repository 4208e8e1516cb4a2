package unnamed;

/** View types of the rows of the personal info page. */
public final class PersonalInfoItems {
    public static final int HEADER = RequestCodes2.nextRequestCode(null);
    public static final int GENDER = RequestCodes2.nextRequestCode(null);
    public static final int NORMAL_A = RequestCodes2.nextRequestCode(null);
    public static final int NORMAL_B = RequestCodes2.nextRequestCode(null);
    public static final int NORMAL_C = RequestCodes2.nextRequestCode(null);
    public static final int NORMAL_D = RequestCodes2.nextRequestCode(null);

    private PersonalInfoItems() {
    }
}
