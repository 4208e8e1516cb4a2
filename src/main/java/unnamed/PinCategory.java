package unnamed;

/**
 * The tabs of the pin introduction: topics, media, the animation demo and the add-pin page.
 */
public enum PinCategory {
    NORMAL,
    MEDIA,
    ANIMATION,
    PIN
}
