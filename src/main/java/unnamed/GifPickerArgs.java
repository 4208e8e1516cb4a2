package unnamed;

/** What the comment editors open the GIF picker with: whether the picker closes once a GIF is picked. */
public final class GifPickerArgs {
    public final boolean closeOnPick;

    public GifPickerArgs(boolean closeOnPick) {
        this.closeOnPick = closeOnPick;
    }
}
