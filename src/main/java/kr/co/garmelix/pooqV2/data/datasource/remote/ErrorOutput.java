/*
 * Receiver that shows an error for an API URL, with its server response code and text.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote;

public interface ErrorOutput {
    void showError(APIConstants.URL apiUrl, int serverResponseCode, String description);
}
