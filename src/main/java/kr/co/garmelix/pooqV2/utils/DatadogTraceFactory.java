package kr.co.garmelix.pooqV2.utils;

import com.datadog.android.okhttp.DatadogInterceptor;
import com.datadog.android.okhttp.trace.TracingInterceptor;

import java.util.List;

import okhttp3.Interceptor;

/**
 * Datadog OkHttp 인터셉터: 추적 대상 호스트의 요청을 RUM 리소스와 트레이스로 남긴다.
 * sampleRate 는 추적할 요청의 백분율.
 */
public final class DatadogTraceFactory {

    private DatadogTraceFactory() {
    }

    /**
     * 앱 인터셉터 (RUM 리소스 + 트레이스).
     */
    public static Interceptor createTracingInterceptor(List<String> tracedHosts, float sampleRate) {
        return new DatadogInterceptor.Builder(tracedHosts).setTraceSampleRate(sampleRate).build();
    }

    /**
     * 네트워크 인터셉터 (재시도, 리다이렉트 단위의 트레이스).
     */
    public static Interceptor createTraceInterceptor(List<String> tracedHosts, float sampleRate) {
        return new TracingInterceptor.Builder(tracedHosts).setTraceSampleRate(sampleRate).build();
    }
}
