/*
 * Builds a Deregister request for one key on a chosen authenticator and launches the ASM that owns
 * it. makeASMRequest sets the type, version and authenticator index, and makeInArgs supplies the
 * app ID from the server request header and the single key ID. After ASMRequester.execute
 * serializes these, getIntent finds the owning ASM's launch intent and startIntent starts it for a
 * result.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.asm.service;

import android.content.Intent;

import asminfo.AsmInfo;

import com.skplanet.fido.uaf.tidclient.combolib.client.asm.AsmInfoManager;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.DeregistrationRequest;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.Version;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.ASMRequest;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.AuthenticatorInfo;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.DeregisterIn;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.Request;

import logging.LogTag;
import uaf.UafProtocol;

import java.util.Map;
import java.util.Random;

public class DeregisterRequest extends ASMRequester {
    public static String TAG = LogTag.of(DeregisterRequest.class);

    private final AuthenticatorInfo authenticatorInfo;
    private DeregistrationRequest deregistrationRequest;
    /**
     * The one key to remove; each instance deregisters exactly this key.
     */
    private String keyID;
    private AsmInfoManager asmInfoManager;

    public DeregisterRequest(UafProtocol uafProtocol, AuthenticatorInfo authenticatorInfo, DeregistrationRequest deregistrationRequest, String keyID, AsmInfoManager asmInfoManager) {
        this.uafProtocol = uafProtocol;
        this.authenticatorInfo = authenticatorInfo;
        this.deregistrationRequest = deregistrationRequest;
        this.keyID = keyID;
        this.asmInfoManager = asmInfoManager;
    }

    public AuthenticatorInfo getAuthenticatorInfo() {
        return authenticatorInfo;
    }

    public DeregistrationRequest getDeregistrationRequest() {
        return deregistrationRequest;
    }

    @Override
    public Intent getIntent(String message) {
        // Returns the launch intent of the first ASM that lists an authenticator with the same
        // AAID, with the JSON added as the "message" extra. No match returns null, and execute
        // then throws.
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
        asmRequest.setRequestType(Request.Deregister);
        asmRequest.setAsmVersion(version);
        asmRequest.setAuthenticatorIndex(authenticatorInfo.getAuthenticatorIndex());
        return asmRequest;
    }

    @Override
    public Object makeInArgs() {
        // Only the app ID and the key ID go to the ASM; nothing else from the deregistration
        // request is passed on.
        String appId = deregistrationRequest.getHeader().getAppID();
        DeregisterIn deregisterIn = new DeregisterIn();
        deregisterIn.setAppID(appId);
        deregisterIn.setKeyID(keyID);
        return deregisterIn;
    }

    public void setDeregistrationRequest(DeregistrationRequest deregistrationRequest) {
        this.deregistrationRequest = deregistrationRequest;
    }

    @Override
    public int startIntent(Intent intent) {
        // The request code comes from a time-seeded Random: nextInt(Short.MAX_VALUE) gives 0 to
        // 32766, and adding one gives 1 to 32767. The code is returned to execute's caller.
        int REQCODE = new Random(System.currentTimeMillis()).nextInt(
                Short.MAX_VALUE) + 1;
        uafProtocol.getActivity().startActivityForResult(intent, REQCODE);
        return REQCODE;
    }
}
