package unnamed;

/** Parcel helpers of the split-install binder proxy; it reads `marker` before writing a parcelable. */
public final class ParcelHelper {
    public static int marker;
}
