/*
 * Holds the service-location response, with isservice, location and message kept as strings that
 * Gson fills from the JSON.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponseServiceLocation extends ResponseBase{
    @SerializedName("isservice") private String isservice;
    @SerializedName("location") private String location;
    /**
     * Separate from the message passed to the constructor, which goes to ResponseBase. getMessage
     * returns this field, which is filled from the JSON "message" key.
     */
    @SerializedName("message") private String message;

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

    @Override
    public String toString() {
        return "ResponseProfileInfo{" +
                "isservice='" + isservice + '\'' +
                ", location='" + location + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
