/*
 * A serializable holder of stream URLs for four quality tiers, each array having one slot per
 * INDEX_* position.
 */
package com.evtavik.symbiote.media.uwv;

import java.io.Serializable;

public class UwvSourceUrls implements Serializable {
    public static final int INDEX_HOME_BASE = 0;
    /**
     * Slot order is home 0, third 1, first 2, so the constant values do not follow their names.
     */
    public static final int INDEX_1ST_BASE = 2;
    public static final int INDEX_3RD_BASE = 1;
    public static final int INDEX_MAX = 3;

    public String[] uhdUrls = new String[INDEX_MAX];
    public String[] fhdUrls = new String[INDEX_MAX];
    public String[] hdUrls = new String[INDEX_MAX];
    public String[] ldUrls = new String[INDEX_MAX];

    private void append(String tag, StringBuilder buf, String[] urls) {
        for (String url : urls) {
            buf.append(tag)
                    .append(" : ")
                    .append(url)
                    .append("\n");
        }
    }

    @Override
    public String toString() {
        // Prints fhd, hd, ld and then uhd, one line per slot; unset slots print as null.
        StringBuilder buf = new StringBuilder();
        append("fhd", buf, fhdUrls);
        append("hd", buf, hdUrls);
        append("ld", buf, ldUrls);
        append("uhd", buf, uhdUrls);
        return buf.toString();
    }
}
