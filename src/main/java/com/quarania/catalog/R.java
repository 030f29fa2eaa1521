package com.quarania.catalog;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int ico_arrow_right = 2131231857;

        private drawable() {}
    }

    public static final class string {
        public static final int message_contents_favorite_off = 2132018030;
        public static final int message_contents_favorite_on = 2132018031;
        public static final int message_movie_favorite_off = 2132018032;
        public static final int message_movie_favorite_on = 2132018033;
        public static final int message_wavveon_favorite_disabled = 2132018036;

        private string() {}
    }
}
