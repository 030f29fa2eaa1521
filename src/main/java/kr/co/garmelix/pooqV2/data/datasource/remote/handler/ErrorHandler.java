/*
 * Contract for reacting to a failed call, given where to show it, which url failed and the
 * Throwable.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote.handler;

import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.ErrorOutput;

public interface ErrorHandler {
    boolean handleError(ErrorOutput errorOutput, APIConstants.URL url, Throwable error);
}
