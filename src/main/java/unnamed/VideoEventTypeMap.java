/*
 * Builds a static table that maps an event index to the case number VideoAdTracker.onAdEvent
 * switches on. Each slot is assigned inside its own NoSuchFieldError guard, so a failing slot
 * stays 0, which means no action.
 */
package unnamed;

public abstract class VideoEventTypeMap
{
    public static final int[] eventOrdinals = new int[Ordinals.copyPrefix(26).length];

    static
    {
        try {
            // The slots map to tracker cases as follows: 7 to start, 11 to complete, 8, 9 and 10
            // to the quartiles, 15, 22 and 23 to player states, 20 and 19 to pause, 21 to resume,
            // 18 to skipped, and 16 and 17 to volume 0 and 1.
            VideoEventTypeMap.eventOrdinals[7] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VideoEventTypeMap.eventOrdinals[11] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            VideoEventTypeMap.eventOrdinals[8] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            VideoEventTypeMap.eventOrdinals[9] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            VideoEventTypeMap.eventOrdinals[10] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            VideoEventTypeMap.eventOrdinals[15] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            VideoEventTypeMap.eventOrdinals[22] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            VideoEventTypeMap.eventOrdinals[23] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            VideoEventTypeMap.eventOrdinals[20] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            VideoEventTypeMap.eventOrdinals[19] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            VideoEventTypeMap.eventOrdinals[21] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            VideoEventTypeMap.eventOrdinals[18] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            VideoEventTypeMap.eventOrdinals[16] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            VideoEventTypeMap.eventOrdinals[17] = 14;
        } catch (NoSuchFieldError e) {}
    }
}
