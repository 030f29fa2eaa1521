/*
 * Template for sending one request to an ASM. Subclasses build the envelope, its input arguments,
 * the launch intent and the launch itself, and execute ties these together and returns whatever
 * startIntent returns.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.asm.service;

import android.content.Intent;

import com.google.gson.Gson;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;
import com.skplanet.fido.uaf.tidclient.combolib.client.exception.AsmStatusException;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.Version;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.ASMRequest;
import com.skplanet.fido.uaf.tidclient.util.Logger;

import uaf.UafProtocol;

public abstract class ASMRequester {
    private final static String TAG = "ASMRequester";
    protected UafProtocol uafProtocol;

    public abstract Intent getIntent(String message);

    public abstract ASMRequest makeASMRequest(Version version);

    public abstract Object makeInArgs();

    public abstract int startIntent(Intent intent);

    public final int execute() {
        // Every request is stamped with version 1.0 before the subclass fills in the rest.
        Version version = new Version(Short.valueOf((short) 1), Short.valueOf((short) 0));
        ASMRequest asmRequest = makeASMRequest(version);

        Object args = makeInArgs();
        // A null argument object leaves args unset, so Gson omits it from the JSON.
        if (args != null) {
            asmRequest.setArgs(args);
        }

        Gson gson = new Gson();
        String message = gson.toJson(asmRequest, ASMRequest.class);
        Logger.log(TAG, "message : " + message);

        Intent intent = getIntent(message);
        // When no ASM can take the request, nothing is launched and the call fails with the
        // unknown-error code.
        if (intent == null) {
            throw new AsmStatusException(AuthenticatorStatus.ERR_UNKNOWN.getCode());
        }

        return startIntent(intent);
    }

    public UafProtocol getUafProtocol() {
        return uafProtocol;
    }

    public void setUafProtocol(UafProtocol uafProtocol) {
        this.uafProtocol = uafProtocol;
    }

}
