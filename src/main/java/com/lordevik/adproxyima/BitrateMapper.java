/*
 * Maps a quality label to a target bitrate and holds a simple pair of ints for sizes.
 */
package com.lordevik.adproxyima;

public abstract class BitrateMapper {

    /**
     * Matching is exact and case-sensitive. "720P", any unknown label and null all fall back to
     * 800, the same value as "360p".
     */
    public static int bitrateForQuality(String bitrate) {

        if (bitrate == null) return 800;
        if (bitrate.equals("1080p")) return 5500;
        if (bitrate.equals("720p")) return 2000;
        if (bitrate.equals("540p")) return 1500;
        if (bitrate.equals("480p")) return 1400;
        if (bitrate.equals("360p")) return 800;

        return 800;
    }

    /**
     * Pair of ints set once by the constructor, with getters and no setters.
     */
    public static class AdSize {
        private int first = 0 ;
        private int second = 0 ;

        public AdSize(int first, int second) {
            this.first = first;
            this.second = second;
        }

        public int getSecond() {
            return second;
        }

        public int getFirst() {
            return first;
        }
    }
}
