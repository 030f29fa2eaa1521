package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.operation;

import asmmodel.AsmVersion;
import asmmodel.Extension;

import e6.c;

/**
 * Request envelope, generic over the type T of its args. Only aaid has a setter here; the other
 * fields are only read through getters.
 */
public class ASMRequest<T> {
    @c("requestType")
    private Request requestType;

    @c("asmVersion")
    private AsmVersion asmVersion;

    @c("authenticatorIndex")
    private Integer authenticatorIndex;

    @c("args")
    private T args;

    @c("exts")
    private Extension[] exts;

    @c("aaid")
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
     * A request counts as valid once its request type is set. No other field is checked.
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
