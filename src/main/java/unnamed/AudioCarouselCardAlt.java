package unnamed;

/** View type of the second style of audio carousel card, shown by {@link AudioCarouselAltViewHolder}. */
public final class AudioCarouselCardAlt {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    private AudioCarouselCardAlt() {
    }
}
