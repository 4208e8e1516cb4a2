package unnamed;

public final class FragmentViewTags {

    /**
     * Copies of the R view-tag ids, read when this class loads.
     */
    public static int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
    public static int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
    public static int fragment_container_view_tag = R.id.fragment_container_view_tag;

}
