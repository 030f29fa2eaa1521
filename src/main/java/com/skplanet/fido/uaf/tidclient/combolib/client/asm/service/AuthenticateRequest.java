/*
 * Builds an Authenticate request for one chosen authenticator and launches the ASM that owns it.
 * makeASMRequest sets the type, version and authenticator index, and makeInArgs packs the app ID,
 * key IDs, final challenge and transaction. After ASMRequester.execute serializes these, getIntent
 * finds the owning ASM's launch intent and startIntent starts it for a result.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.asm.service;

import android.content.Intent;

import asminfo.AsmInfo;

import com.skplanet.fido.uaf.tidclient.combolib.client.asm.AsmInfoManager;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.AuthenticationRequest;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.Version;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.ASMRequest;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.AuthenticateIn;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.AuthenticatorInfo;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.Request;

import logging.LogTag;
import uaf.UafProtocol;

import java.util.Map;
import java.util.Random;

public class AuthenticateRequest extends ASMRequester {
    public static String TAG = LogTag.of(AuthenticateRequest.class);

    private final AuthenticatorInfo authenticatorInfo;
    private AuthenticationRequest authenticationRequest;
    private String finalChallenge;
    private AsmInfoManager asmInfoManager;

    public AuthenticateRequest(UafProtocol uafProtocol, AuthenticatorInfo authenticatorInfo, AuthenticationRequest authenticationRequest,
                               String finalChallenge, AsmInfoManager asmInfoManager) {
        this.uafProtocol = uafProtocol;
        this.authenticatorInfo = authenticatorInfo;
        this.authenticationRequest = authenticationRequest;
        this.finalChallenge = finalChallenge;
        this.asmInfoManager = asmInfoManager;
    }

    public AuthenticationRequest getAuthenticationRequest() {
        return authenticationRequest;
    }

    public AuthenticatorInfo getAuthenticatorInfo() {
        return authenticatorInfo;
    }

    public String getFinalChallenge() {
        return finalChallenge;
    }

    @Override
    public Intent getIntent(String message) {
        // Searches each registered ASM's authenticator list for the first entry whose AAID equals
        // the chosen one. It returns that ASM's launch intent with the JSON under the "message"
        // extra; no match returns null, which makes execute throw.
        String aaid = authenticatorInfo.getAaid();
        Map<Integer, AsmInfo> asmInfoMap = asmInfoManager.asmInfoMap;
        for (Map.Entry<Integer, AsmInfo> entry : asmInfoMap.entrySet()) {
            AsmInfo asmInfo = entry.getValue();
            for (AuthenticatorInfo authenticatorInfoList : asmInfo.getAuthenticatorInfos()) {
                if (authenticatorInfoList.getAaid().equals(aaid)) {
                    Intent intent = asmInfo.getLaunchIntent();
                    intent.putExtra("message", message);
                    return intent;
                }
            }
        }
        return null;
    }

    @Override
    public ASMRequest makeASMRequest(Version version) {
        ASMRequest asmRequest = new ASMRequest();
        asmRequest.setRequestType(Request.Authenticate);
        asmRequest.setAsmVersion(version);
        asmRequest.setAuthenticatorIndex(authenticatorInfo.getAuthenticatorIndex());
        return asmRequest;
    }

    @Override
    public Object makeInArgs() {
        AuthenticateIn authenticateIn = new AuthenticateIn();
        // The app ID comes from the request header, the key IDs from the chosen authenticator and
        // the transaction from the authentication request. The final challenge is the one given to
        // the constructor or to setFinalChallenge.
        authenticateIn.setAppID(authenticationRequest.getHeader().getAppID());
        authenticateIn.setKeyIDs(authenticatorInfo.getKeyIDs());
        authenticateIn.setFinalChallenge(finalChallenge);
        authenticateIn.setTransaction(authenticationRequest.getTransaction());
        return authenticateIn;
    }

    public void setAuthenticationRequest(AuthenticationRequest authenticationRequest) {
        this.authenticationRequest = authenticationRequest;
    }

    public void setFinalChallenge(String finalChallenge) {
        this.finalChallenge = finalChallenge;
    }

    @Override
    public int startIntent(Intent intent) {
        // nextInt(Short.MAX_VALUE) yields 0 to 32766, so with the added one the code runs from 1
        // to 32767 and fits in 16 bits; a draw of 0 gives 1. The Random is seeded with the current
        // time, and the code is returned to the caller of execute.
        int REQCODE = new Random(System.currentTimeMillis()).nextInt(
                Short.MAX_VALUE) + 1;
        uafProtocol.getActivity().startActivityForResult(intent, REQCODE);
        return REQCODE;
    }
}
