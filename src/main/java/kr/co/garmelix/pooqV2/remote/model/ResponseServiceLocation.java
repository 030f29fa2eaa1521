/*
 * Holds a service availability check: isservice and location come from the JSON as strings, and
 * message is this class's own field for the JSON message value.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

public class ResponseServiceLocation extends ResponseBase {

    @SerializedName("isservice")
    private String isservice;

    @SerializedName("location")
    private String location; //위치

    /**
     * Separate from the message given to the constructor, which goes only to ResponseBase;
     * getMessage and toString read this field.
     */
    @SerializedName("message")
    private String message;

    public ResponseServiceLocation(String message) {
        super(999, message);
    }

    public String getIsservice() {
        return isservice;
    }

    public String getLocation() {
        return location;
    }

    public String getMessage() {
        return message;
    }

    public void setIsservice(String isservice) {
        this.isservice = isservice;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Lists only the three fields of this class; the values held by ResponseBase are not included.
     */
    @Override
    public String toString() {
        return "ResponseProfileInfo{" +
                "isservice='" + isservice + '\'' +
                ", location='" + location + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
