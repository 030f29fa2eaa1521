// Stand-in for the fragment filter interface of the vendor tile media player SDK, which no
// registry serves.
package com.lantalia.media.o;

public interface a {
    void onFragmentRequest(a_2 request);

    void onFragmentResponse(b response);

    boolean onFragmentError(b response, int newBitrate, boolean doNotChange);

    class a_2 {
        private final String uri;

        public a_2(String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }
    }

    class b {
        private final int trackType;
        private final int bitrate;

        public b(int trackType, int bitrate) {
            this.trackType = trackType;
            this.bitrate = bitrate;
        }

        public int getTrackType() {
            return trackType;
        }

        public int getBitrate() {
            return bitrate;
        }
    }
}
