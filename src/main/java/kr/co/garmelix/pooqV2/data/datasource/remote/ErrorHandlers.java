/*
 * Builds a fixed, ordered list of error handlers: the Retrofit handler comes first and the default
 * handler last.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.data.datasource.remote.handler.DefaultErrorHandler;
import kr.co.garmelix.pooqV2.data.datasource.remote.handler.ErrorHandler;
import kr.co.garmelix.pooqV2.data.datasource.remote.handler.RetrofitErrorHandler;

/**
 * #오류 처리
 */
public class ErrorHandlers {
    private final List<ErrorHandler> errorHandlersList;

    public ErrorHandlers() {
        // Double-brace initialisation makes an anonymous ArrayList subclass filled with the two
        // handlers.
        errorHandlersList = new ArrayList<ErrorHandler>() {{
            add(new RetrofitErrorHandler());
            add(new DefaultErrorHandler());
        }};
    }

    public List<ErrorHandler> getErrorHandlers() {
        // Returns the live list rather than a copy, so changes made by a caller are seen by every
        // later caller.
        return errorHandlersList;
    }
}
