/*
 * Callback for one API call: an error code and message, or a typed result body, each tagged with
 * its URL.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote;

public interface APIResultListener<T> {

    void onError(APIConstants.URL url, int errorCode, String errMsg);

    void onSuccess(APIConstants.URL url, T resultBody);
}
