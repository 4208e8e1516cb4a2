/*
 * Holds named int constants for animations as public static fields, so other code reads them by
 * name with no instance or method call. The fields are not final, so an assignment anywhere
 * changes the value every later reader sees.
 */
package unnamed;

/**
 * Declared final, so no subclass can add or hide fields; the default public constructor still
 * allows instances, though every field is static.
 */
public final class AnimationIds {
    public static int anim_circle_rotate = 2130771980;
    public static int awards_task_completed_popup_slide_down = 2130771981;
    public static int awards_task_completed_popup_slide_up = 2130771982;
    public static int dialog_slid_down = 2130771987;
    public static int dialog_slid_up = 2130771988;
    public static int fragment_bottom_in = 2130771989;
    public static int fragment_bottom_out = 2130771990;
    public static int fragment_enter = 2130771993;
    public static int fragment_exit = 2130771994;
    public static int fragment_fade_enter = 2130771995;
    public static int fragment_fade_exit = 2130771996;
    public static int fragment_fade_out = 2130771997;
    public static int fragment_slide_left = 2130772001;
    public static int fragment_slide_right = 2130772002;
    public static int local_news_select_city_loading = 2130772045;
    /**
     * The media_downloads and snackbar landscape groups each come as a base, a resolved and an rtl
     * value; nothing here chooses between them, so the caller picks one.
     */
    public static int media_downloads_enter = 2130772003;
    public static int media_downloads_enter_resolved = 2130772004;
    public static int media_downloads_enter_rtl = 2130772005;
    public static int media_downloads_exit = 2130772006;
    public static int media_downloads_exit_resolved = 2130772007;
    public static int media_downloads_exit_rtl = 2130772008;
    public static int snackbar_in = 2130772009;
    public static int snackbar_in_land = 2130772010;
    public static int snackbar_in_land_resolved = 2130772011;
    public static int snackbar_in_land_rtl = 2130772012;
    public static int snackbar_out = 2130772013;
    public static int snackbar_out_land = 2130772014;
    public static int snackbar_out_land_resolved = 2130772015;
    public static int snackbar_out_land_rtl = 2130772016;
    public static int speed_dial_image_switch_enter = 2130772061;
    public static int speed_dial_image_switch_exit = 2130772062;
    public static int top_dialog_slide_in = 2130772069;
    public static int top_dialog_slide_out = 2130772070;
    public static int top_news_cluster_image_anim = 2130772017;
    public static int top_sheet_in = 2130772063;
    public static int top_sheet_out = 2130772064;
}
