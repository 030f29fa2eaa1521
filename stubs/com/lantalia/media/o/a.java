/*
 * Stand-in for the vendor media SDK's fragment filter (obfuscated name "o.a" in the vendor jar,
 * which no registry serves): the callbacks around each HLS fragment download.
 */
package com.lantalia.media.o;

public interface a {

    /** A fragment request. */
    class a_2 {
        public int trackType;
        public String url;
    }

    /** A fragment response: its track type (1 video, 2 audio) and bitrate. */
    class b {
        public int trackType;
        public int bitrate;
    }

    void onFragmentRequest(a_2 request);

    void onFragmentResponse(b response);

    boolean onFragmentError(b response, int newBitrate, boolean doNotChange);
}
