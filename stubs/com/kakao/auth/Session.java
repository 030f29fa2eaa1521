// Stand-in for the Kakao SDK v1 (not served by any registry): there is no Kakao session, so no activity
// result is ever Kakao's.
package com.kakao.auth;

import android.content.Intent;

public class Session {
    private static final Session CURRENT = new Session();

    public static Session getCurrentSession() {
        return CURRENT;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
