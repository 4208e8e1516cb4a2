package com.opera.android.apexfootball.oscore.data.api.model;

/**
 * A match's clock as the oscore scores API gives it: for each period (the two halves and the two halves of extra
 * time) the seconds played in it and the seconds of its stoppage time, null while the period hasn't begun.
 */
public final class Time {
    public final Long firstHalf;
    public final Long firstHalfStoppage;
    public final Long secondHalf;
    public final Long secondHalfStoppage;
    public final Long extraTimeFirstHalf;
    public final Long extraTimeFirstHalfStoppage;
    public final Long extraTimeSecondHalf;
    public final Long extraTimeSecondHalfStoppage;

    public Time(Long firstHalf, Long firstHalfStoppage, Long secondHalf, Long secondHalfStoppage,
            Long extraTimeFirstHalf, Long extraTimeFirstHalfStoppage, Long extraTimeSecondHalf,
            Long extraTimeSecondHalfStoppage) {
        this.firstHalf = firstHalf;
        this.firstHalfStoppage = firstHalfStoppage;
        this.secondHalf = secondHalf;
        this.secondHalfStoppage = secondHalfStoppage;
        this.extraTimeFirstHalf = extraTimeFirstHalf;
        this.extraTimeFirstHalfStoppage = extraTimeFirstHalfStoppage;
        this.extraTimeSecondHalf = extraTimeSecondHalf;
        this.extraTimeSecondHalfStoppage = extraTimeSecondHalfStoppage;
    }
}
