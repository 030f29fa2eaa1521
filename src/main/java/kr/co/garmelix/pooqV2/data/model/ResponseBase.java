/*
 * Carries the result header shared by the server's responses, which Gson fills from the
 * resultcode, resultmessage and resultoptional keys. The constructors let callers build a result
 * locally, and isSuccess reports success only for code 200.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 응답 공통 헤더 (resultcode, resultmessage, resultoptional).
 * A body without "resultcode" keeps 200 and counts as a success.
 */
public class ResponseBase {
    @Expose
    @SerializedName("resultcode")
    private int resultCode = 200;
    @Expose
    @SerializedName("resultmessage")
    private String resultMessage = "";
    @Expose
    @SerializedName("resultoptional")
    private String resultOptional;

    public ResponseBase() {
    }

    public ResponseBase(int resultCode, String resultMessage) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    /**
     * The two-argument constructor leaves resultOptional null; this one also sets it.
     */
    public ResponseBase(int resultCode, String resultMessage, String resultOptional) {
        this(resultCode, resultMessage);
        this.resultOptional = resultOptional;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getResultOptional() {
        return resultOptional;
    }

    public void setResultOptional(String resultOptional) {
        this.resultOptional = resultOptional;
    }

    /**
     * Success means exactly 200, so any other code, such as 201 or 304, counts as a failure.
     */
    public boolean isSuccess() {
        return resultCode == 200;
    }
}
