/*
 * Declares one method that receives an OkHttp request, an OpenTracing span, a response and a
 * throwable.
 */
package com.datadog.android.okhttp.trace;

import okhttp3.Request;
import okhttp3.Response;

public interface c {
    void a(Request request, io.opentracing.Span span, Response response, Throwable throwable);
}
