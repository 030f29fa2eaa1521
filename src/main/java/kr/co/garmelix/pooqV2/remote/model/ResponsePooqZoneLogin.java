/*
 * Decodes a login reply holding credential, uno and age as strings. In objects made through either
 * constructor, credential starts as "none" and uno and age start as empty strings. Getters on such
 * objects return non-null text until a setter or the JSON supplies null.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

public class ResponsePooqZoneLogin extends ResponseBase {

    @SuppressWarnings("unused")
    @SerializedName("credential")
    private String credential = "none";
    @SuppressWarnings("unused")
    @SerializedName("uno")
    private String uno = "";
    /**
     * Age is text, so any numeric check needs parsing by the caller.
     */
    @SuppressWarnings("unused")
    @SerializedName("age")
    private String age = "";

    public ResponsePooqZoneLogin(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    /**
     * Fixes the error code at 999 and passes only the message.
     */
    public ResponsePooqZoneLogin(String errorMessage) {
        super(999, errorMessage);
    }

    public String getAge() {
        return age;
    }

    public String getCredential() {
        return credential;
    }

    public String getUno() {
        return uno;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public void setUno(String uno) {
        this.uno = uno;
    }

    @Override
    public String toString() {
        return "ResponsePooqZoneLogin{" +
                "credential='" + credential + '\'' +
                ", uno='" + uno + '\'' +
                ", age='" + age + '\'' +
                '}';
    }
}
