/*
 * Names drawable resource ids for call action icons and notification backgrounds as static int
 * fields, so notification building code can refer to them by name.
 */
package unnamed;

public final class DrawableIds2 {
    /**
     * Call answer and decline icons each have a normal and a _low variant; answer also has video
     * variants.
     */
    public static int ic_call_answer = 2131232990;
    public static int ic_call_answer_low = 2131232991;
    public static int ic_call_answer_video = 2131232992;
    public static int ic_call_answer_video_low = 2131232993;
    public static int ic_call_decline = 2131232994;
    public static int ic_call_decline_low = 2131232995;

    /**
     * Notification background, icon background and panel drawables. Several come in paired normal,
     * low and pressed forms, selected by the code that styles the notification.
     */
    public static int notification_action_background = 2131231374;
    public static int notification_bg = 2131231375;
    public static int notification_bg_low = 2131231376;
    public static int notification_bg_low_normal = 2131231377;
    public static int notification_bg_low_pressed = 2131231378;
    public static int notification_bg_normal = 2131231379;
    public static int notification_bg_normal_pressed = 2131231380;
    public static int notification_icon_background = 2131231381;
    public static int notification_oversize_large_icon_bg = 2131233150;
    public static int notification_template_icon_bg = 2131231385;
    public static int notification_template_icon_low_bg = 2131231386;
    public static int notification_tile_bg = 2131231387;

    public static int notify_panel_notification_icon_bg = 2131231389;
}
