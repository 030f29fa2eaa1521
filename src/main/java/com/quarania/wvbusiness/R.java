package com.quarania.wvbusiness;

public final class R {

    private R() {
    }

    ;
}
