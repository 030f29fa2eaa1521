package okhttp3;

public interface z {
    g0 intercept(a chain);

    /**
     * The chain exposes its request, call and connection, and a(e0) takes a request and returns a
     * g0.
     */
    interface a {
        e0 request();

        g0 a(e0 request);

        e call();

        k connection();
    }
}
