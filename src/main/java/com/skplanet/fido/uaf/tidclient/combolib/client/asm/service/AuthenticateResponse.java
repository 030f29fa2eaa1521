/*
 * Turns an ASM Authenticate reply into the UAF authentication response that is sent onward.
 * ASMReceiver.execute parses the reply from uafProtocol, checks the status and requires a
 * non-empty assertion and assertion scheme. It then hands the AuthenticateOut to doHouseKeeping,
 * which queues it in the shared static lists. responseMessage converts every queued output into a
 * signed assertion, wraps them with the request header and fcParams, and clears the lists
 * afterwards.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.asm.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.skplanet.fido.uaf.tidclient.combolib.client.exception.AsmStatusException;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.AuthenticationRequest;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.AuthenticationResponse;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.AuthenticatorSignAssertion;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.ASMResponse;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.AuthenticateOut;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.AuthenticatorInfo;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.StatusCode;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.transport.UAFMessage;

import logging.LogTag;
import uaf.UafProtocol;

import java.util.ArrayList;
import java.util.List;

public class AuthenticateResponse extends ASMReceiver {

    public static String TAG = LogTag.of(AuthenticateResponse.class);

    private UafProtocol uafProtocol;
    private final AuthenticatorInfo authenticatorInfo;
    private AuthenticationRequest authenticationRequest;
    /**
     * Both lists are static and shared by every instance. Outputs kept by one instance end up in
     * the next message that any instance builds for the same request.
     */
    protected static List<AuthenticatorSignAssertion> assertions = new ArrayList<AuthenticatorSignAssertion>();
    protected static List<Object> pendingOutputs = new ArrayList<Object>();
    /**
     * The request the shared lists currently belong to, compared by reference rather than by
     * content.
     */
    private static AuthenticationRequest pendingRequest;

    /**
     * When this instance's request object differs from pendingRequest, earlier outputs are dropped
     * and this request takes over the lists. When it is the same object, the queued outputs are
     * kept and added to.
     */
    private void discardStaleOutputs() {
        if (pendingRequest != authenticationRequest) {
            assertions.clear();
            pendingOutputs.clear();
            pendingRequest = authenticationRequest;
        }
    }

    public AuthenticateResponse(UafProtocol uafProtocol, AuthenticatorInfo authenticatorInfo, AuthenticationRequest authenticationRequest,
                                String fcParams) {
        this.uafProtocol = uafProtocol;
        this.authenticatorInfo = authenticatorInfo;
        this.authenticationRequest = authenticationRequest;
        this.fcParams = fcParams;
        this.header = authenticationRequest.getHeader();
    }

    @Override
    public void doHouseKeeping(Object output1) {
        discardStaleOutputs();
        pendingOutputs.add(output1);
    }

    @Override
    public ASMResponse getASMResponse() {
        String response = uafProtocol.getResponseMessage();

        GsonBuilder gsonBuilder = new GsonBuilder();
        // The TypeToken fixes the payload type, so responseData is parsed as AuthenticateOut.
        Gson gson = gsonBuilder.e()
                .create();
        ASMResponse asmResponse = gson.fromJson(response, new TypeToken<ASMResponse<AuthenticateOut>>() {
        }.getType());

        return asmResponse;
    }

    @Override
    public Object getResponseData(ASMResponse response) {
        AuthenticateOut ao = (AuthenticateOut) response.getResponseData();
        return ao;
    }

    @Override
    public void isValidResponse(ASMResponse response) {
        // A missing or wrongly typed payload, or an empty assertion or scheme, each throw the same
        // ASM error status.
        if (response.getResponseData() == null || !(response.getResponseData() instanceof AuthenticateOut)) {
            throw new AsmStatusException(StatusCode.UAF_ASM_STATUS_ERROR.shortValue(), true);
        }

        AuthenticateOut ao = (AuthenticateOut) response.getResponseData();

        if (ao.getAssertion() == null || ao.getAssertion().isEmpty() || ao.getAssertionScheme() == null || ao.getAssertionScheme().isEmpty()) {
            throw new AsmStatusException(StatusCode.UAF_ASM_STATUS_ERROR.shortValue(), true);
        }
    }

    @Override
    public String responseMessage() {
        discardStaleOutputs();
        // Each queued output becomes one AuthenticatorSignAssertion in queue order; two outputs
        // queued for one request give a response with two assertions.
        for (Object output : pendingOutputs) {
            AuthenticateOut ao = (AuthenticateOut) output;

            AuthenticatorSignAssertion asa = new AuthenticatorSignAssertion();
            asa.setAssertion(ao.getAssertion());
            asa.setAssertionScheme(ao.getAssertionScheme());

            assertions.add(asa);
        }

        AuthenticationResponse authenticationResponse = new AuthenticationResponse();
        authenticationResponse.setHeader(header);
        authenticationResponse.setFcParams(fcParams);
        authenticationResponse.setAssertions(assertions);

        // The single response goes into a one-element list and is serialized to JSON. That JSON
        // becomes the uafProtocolMessage string of a UAFMessage, which is serialized again, so the
        // result holds the list as an escaped string.
        List<AuthenticationResponse> authenticationResponses = new ArrayList<>();
        authenticationResponses.add(authenticationResponse);

        String authenticateResponseInString = new GsonBuilder().e()
                .create().toJson(authenticationResponses);

        UAFMessage uafMessage = new UAFMessage();
        uafMessage.setUafProtocolMessage(authenticateResponseInString);

        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.e()
                .create();
        authenticateResponseInString = gson.toJson(uafMessage);

        // Clearing both lists after building means the next message starts empty, even for the
        // same request.
        assertions.clear();
        pendingOutputs.clear();

        return authenticateResponseInString;
    }
}
