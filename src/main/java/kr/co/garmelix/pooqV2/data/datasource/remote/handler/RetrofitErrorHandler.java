package kr.co.garmelix.pooqV2.data.datasource.remote.handler;

import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.ErrorOutput;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseError;

import retrofit2.HttpException;

/**
 * Handles the HTTP errors of Retrofit calls: the message is the server's resultmessage when the
 * error body carries one. Any other throwable is left to the next handler.
 */
public class RetrofitErrorHandler extends DefaultErrorHandler {

    @Override
    public boolean handleError(ErrorOutput errorOutput, APIConstants.URL url, Throwable error) {
        if (!(error instanceof HttpException)) {
            return false;
        }
        HttpException httpException = (HttpException) error;
        String message = httpException.getMessage();
        if (httpException.response() != null && httpException.response().errorBody() != null) {
            ResponseError responseError = NetworkManager.parseError(httpException.response());
            if (responseError.getResultMessage() != null && !responseError.getResultMessage().isEmpty()) {
                message = responseError.getResultMessage();
            }
        }
        outputErrors(errorOutput, url, message, error);
        return true;
    }
}
