package unnamed;

/** What {@link StateRegistry#register} hands back for a registered callback. */
public interface Registration {
}
