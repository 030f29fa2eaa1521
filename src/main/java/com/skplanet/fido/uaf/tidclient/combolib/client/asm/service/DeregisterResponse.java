/*
 * Handles an ASM Deregister reply, where only the status code matters. The wildcard TypeToken
 * leaves the payload untyped and validation accepts anything. getResponseData returns null, so no
 * housekeeping runs, and responseMessage returns null, so execute yields null once the base status
 * check passes.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.asm.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.ASMResponse;

import uaf.UafProtocol;

public class DeregisterResponse extends ASMReceiver {

    private UafProtocol uafProtocol;

    public DeregisterResponse(UafProtocol uafProtocol) {
        this.uafProtocol = uafProtocol;
    }

    @Override
    public ASMResponse getASMResponse() {
        String response = uafProtocol.getResponseMessage();

        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.e()
                .create();
        ASMResponse asmResponse = gson.fromJson(response, new TypeToken<ASMResponse<?>>() {
        }.getType());

        return asmResponse;
    }

    @Override
    public Object getResponseData(ASMResponse response) {
        return null;
    }

    @Override
    public void isValidResponse(ASMResponse response) {

    }

    @Override
    public String responseMessage() {
        return null;
    }
}
