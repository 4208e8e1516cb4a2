package unnamed;

/**
 * Resource ids (string) that callers name through this class; each equals the generated R id of the same name.
 */
public final class PickerStrings {
    public static int mtrl_picker_day_of_week_column_header = R.string.mtrl_picker_day_of_week_column_header;
}
