package com.pelridor.xchat_core.initial;

import java.io.Serializable;

/**
 * The lucky pound (rocket) thresholds: the water level at which it shows, and the level of each
 * grade.
 */
public class LuckyPoundConfigure implements Serializable {

    private long show;
    private long grade1;
    private long grade2;
    private long grade3;
    private long grade4;
    private long grade5;
    private long grade6;
    private long grade7;

    public long getShow() {
        return show;
    }

    public long getGrade1() {
        return grade1;
    }

    public long getGrade2() {
        return grade2;
    }

    public long getGrade3() {
        return grade3;
    }

    public long getGrade4() {
        return grade4;
    }

    public long getGrade5() {
        return grade5;
    }

    public long getGrade6() {
        return grade6;
    }

    public long getGrade7() {
        return grade7;
    }
}
