package okhttp3;

public interface z {
    Response intercept(a chain);

    /**
     * The chain exposes its request, call and connection, and a(Request) takes a request and returns a
     * Response.
     */
    interface a {
        Request request();

        Response a(Request request);

        e call();

        k connection();
    }
}
