package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.operation;

import asmmodel.Extension;

import e6.c;

/**
 * Response envelope holding a status code, extensions and response data of type T. In this class
 * these fields can only be set.
 */
public class ASMResponse<T> {
    @c("statusCode")
    private int statusCode;

    @c("exts")
    private Extension[] exts;

    @c("responseData")
    private T responseData;

    public void setExts(Extension[] exts) {
        this.exts = exts;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
