package com.obdevo.app.ui.activity;

/**
 * The course details screen's cache of the study record; the screen itself is not part of this app.
 */
public class School_Online_DetailsAty {
    /** Cleared when a new record is sent, so the next read fetches it again. */
    public static Object studyRecord;
}
