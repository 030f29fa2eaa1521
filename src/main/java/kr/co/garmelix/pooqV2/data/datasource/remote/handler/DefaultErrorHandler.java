/*
 * Reports a failed remote call: handleError derives a message from the Throwable and passes it to
 * outputErrors, which shows it through the ErrorOutput if one is given and then logs it.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote.handler;

import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.ErrorOutput;
import kr.co.garmelix.pooqV2.utils.DebugLogger;

import retrofit2.HttpException;

public class DefaultErrorHandler implements ErrorHandler {
    private static final String TAG = DebugLogger.INSTANCE.tagFor(DefaultErrorHandler.class);

    @Override
    public boolean handleError(ErrorOutput errorOutput, APIConstants.URL url, Throwable error) {
        outputErrors(errorOutput, url, (error != null) ? error.getMessage() : "Unknown error", error);
        // Returns true in every case.
        return true;
    }

    protected void outputErrors(final ErrorOutput errorOutput, final APIConstants.URL url, String errorMessage, Throwable error) {
        if (errorMessage == null) {
            errorMessage = (error != null) ? error.getMessage() : "Unknown error";
        }
        if (errorOutput != null) {
            try {
                // An HttpException passes its HTTP status; any other or null error passes -1.
                // Exceptions from showError are only logged, so the log below still runs.
                errorOutput.showError(url, (error instanceof HttpException) ? ((HttpException) error).code() : -1, errorMessage);
            } catch (Exception e) {
                DebugLogger.INSTANCE.logError(TAG, e.getMessage());
            }
        }
        // url must be non-null, since url.name() is called on every path; a name() of A with
        // message timeout gives "A : timeout".
        final String fullErrorMessage = String.format("%s : %s", url.name(), errorMessage);
        if (error != null) {
            DebugLogger.INSTANCE.logError(TAG, fullErrorMessage, error);
        } else {
            DebugLogger.INSTANCE.logError(TAG, fullErrorMessage);
        }
    }
}
