/*
 * Exposes four string values through getters only, and each field starts as an empty string rather
 * than null.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

public class SktAuthDto {
    private String weburl = "";
    private String secret = "";
    private String state = "";
    private String nonce = "";

    public String getNonce() {
        return nonce;
    }

    public String getSecret() {
        return secret;
    }

    public String getState() {
        return state;
    }

    public String getWeburl() {
        return weburl;
    }
}
