/*
 * Holds four static int values under work manager flag and test configuration names. They are not
 * final, so they can be reassigned at run time.
 */
package unnamed;

public final class WorkManagerFlags {
    public static int enable_system_alarm_service_default = 2131034125;
    public static int enable_system_foreground_service_default = 2131034129;
    public static int enable_system_job_service_default = 2131034126;
    public static int workmanager_test_configuration = 2131034127;
}
