package kr.co.garmelix.pooqV2.presentation.util;

import kr.co.garmelix.pooqV2.presentation.PooqApplication;

public abstract class PooqConstants {
    /**
     * Built once, when the class first loads, from the package name, so getInstance must already
     * return the application.
     */
    public final static String startActivityAction = PooqApplication.getInstance().getPackageName() + ".ACTION_START_ACTIVITY";
    public final static String[] mainTabKeys = new String[]{"recommend", "theater", "own", "premium", "first" };

    public final static String[] benefitKeys = new String[]{"discount", "payback", "event", "reserve"};
    public final static String[] audioTypeKeys = new String[]{"dubbing", "subtitle"};
}
