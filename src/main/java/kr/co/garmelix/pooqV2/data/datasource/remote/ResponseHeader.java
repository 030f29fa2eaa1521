/*
 * Holds the common returnCode, message and result of a server reply. Subclasses implement
 * parseResult to turn the raw JSON result into their own fields.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class ResponseHeader {
    String returnCode;
    String message;
    JsonElement result;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JsonElement getResult() {
        return result;
    }

    /**
     * Accepts a JsonObject, although the field and its getter use the wider JsonElement type.
     */
    public void setResult(JsonObject result) {
        this.result = result;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * The base class always answers false; a subclass must override this to report success.
     */
    public boolean isSuccess() {
        return false;
    }

    public abstract void parseResult();
}
