/*
 * A Gson-mapped request envelope: each field is read and written under its serialized name, and
 * args takes the generic type so each request kind can carry its own input object. Only aaid can
 * be set after construction, so the other fields are filled by deserialization.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.operation;

import asmmodel.AsmVersion;
import asmmodel.Extension;

import com.google.gson.annotations.SerializedName;

public class ASMRequest<T> {
    @SerializedName("requestType")
    private Request requestType;

    @SerializedName("asmVersion")
    private AsmVersion asmVersion;

    @SerializedName("authenticatorIndex")
    private Integer authenticatorIndex;

    @SerializedName("args")
    private T args;

    @SerializedName("exts")
    private Extension[] exts;

    @SerializedName("aaid")
    private String aaid;

    public String getAaid() {
        return aaid;
    }

    public T getArgs() {
        return args;
    }

    public AsmVersion getAsmVersion() {
        return asmVersion;
    }

    public Integer getAuthenticatorIndex() {
        return authenticatorIndex;
    }

    public Extension[] getExts() {
        return exts;
    }

    public Request getRequestType() {
        return requestType;
    }

    /**
     * A request counts as valid whenever requestType is present; no other field is checked.
     */
    public boolean isValid() {
        if (requestType == null)
            return false;
        return true;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }
}
