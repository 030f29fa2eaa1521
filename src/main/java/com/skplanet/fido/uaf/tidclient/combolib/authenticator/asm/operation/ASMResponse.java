/*
 * A Gson-mapped response envelope holding a status code, optional extensions and a generic
 * payload; it exposes setters only, so it is filled in and then serialized under the given names.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.operation;

import asmmodel.Extension;

import com.google.gson.annotations.SerializedName;

public class ASMResponse<T> {
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("exts")
    private Extension[] exts;

    @SerializedName("responseData")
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
