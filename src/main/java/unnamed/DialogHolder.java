package unnamed;

// Holds the current dialog instance.
public final class DialogHolder {

    /**
     * Public and mutable. It is null until a caller assigns it.
     */
    public androidx.appcompat.app.AlertDialog dialog;
}
