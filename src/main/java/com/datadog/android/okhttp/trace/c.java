package com.datadog.android.okhttp.trace;

import okhttp3.e0;
import okhttp3.g0;

public interface c {
    /**
     * A single callback receives the request, span, response and throwable together.
     */
    void a(e0 request, io.opentracing.b span, g0 response, Throwable throwable);
}
