package okhttp3;

/**
 * Extends Cloneable but declares no clone method. The nested interface a makes an e from an Request
 * request.
 */
public interface e extends Cloneable {
    Request request();
    Response execute();
    void F(Callback responseCallback);
    void cancel();
    boolean isCanceled();
    okio.Timeout timeout();

    interface a {
        e a(Request request);
    }
}
