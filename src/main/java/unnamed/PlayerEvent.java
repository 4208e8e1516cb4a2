/*
 * Wraps a video name as a CollectionEvent whose label comes from an integer type code; the payload
 * is the name for every type.
 */
package unnamed;

public final class PlayerEvent extends CollectionEvent
{
    public final int type;
    public final String name;

    public PlayerEvent(String videoName, int type)
    {
        // Type 1 and 2 get their own labels; any other code, including 0, gets the fullscreen
        // label.
        super(type == 1 ? "menu_did_show" : type == 2 ? "playing" : "fullscreen_toggle_requested", videoName);
        this.type = type;
        this.name = videoName;
    }

    @Override
    public final String getPayload()
    {
        switch (type)
        {
        case 0:
            return name;

        case 1:
            return name;

        default:
            return name;
        }
    }
}
