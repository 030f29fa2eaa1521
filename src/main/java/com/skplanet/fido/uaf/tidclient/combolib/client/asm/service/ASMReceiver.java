/*
 * Template for turning an ASM reply into a client message: subclasses supply the parsing,
 * validation, payload extraction and message building, and execute runs them in a fixed order. The
 * status check runs before validation, so a non-OK code throws AsmStatusException before any
 * payload is read. Housekeeping runs only when a payload was extracted.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.asm.service;

import com.skplanet.fido.uaf.tidclient.combolib.client.exception.AsmStatusException;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.OperationHeader;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.ASMResponse;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.StatusCode;

import logging.LogTag;

public abstract class ASMReceiver {

    public static String TAG = LogTag.of(ASMReceiver.class);
    /**
     * Holds the last string built by responseMessage; execute(false) leaves it unchanged.
     */
    private String message = null;
    protected OperationHeader header = null;
    protected String fcParams = null;

    public abstract ASMResponse getASMResponse();

    public abstract void isValidResponse(ASMResponse asmResponse);

    public abstract Object getResponseData(ASMResponse asmResponse);

    /**
     * Empty by default; subclasses that collect payloads across calls override it.
     */
    public void doHouseKeeping(Object output) {
    }

    public abstract String responseMessage();

    public void checkStatusCode(ASMResponse asmResponse) {
        short statusCode = asmResponse.getStatusCode();
        if (statusCode != StatusCode.UAF_ASM_STATUS_OK.shortValue()) {
            throw new AsmStatusException(statusCode, true);
        }
    }

    public final String execute() {
        ASMResponse response = getASMResponse();

        checkStatusCode(response);
        // Protocol Response Retrieves
        isValidResponse(response);

        Object output = getResponseData(response);
        if (output != null) {
            doHouseKeeping(output);
        }

        message = responseMessage();
        return message;
    }

    public String getMessage() {
        return message;
    }

    // UI 를 그릴지 여부를 나타냅니다. (UI 를 그려야 하면 true 그리지 않는다면 false)
    public final String execute(boolean isUI) {
        ASMResponse response = getASMResponse();

        checkStatusCode(response);
        // Protocol Response Retrieves
        isValidResponse(response);

        Object output = getResponseData(response);

        if (output != null) {
            doHouseKeeping(output);
        }

        // With isUI false the payload is still extracted and passed to housekeeping, but no
        // message is built and null is returned.
        if (isUI) {
            message = responseMessage();
            return message;
        }

        return null;
    }
}
