package okhttp3;

/**
 * Extends Cloneable but declares no clone method. The nested interface a makes an e from an e0
 * request.
 */
public interface e extends Cloneable {
    e0 request();
    g0 execute();
    void F(f responseCallback);
    void cancel();
    boolean isCanceled();
    okio.h0 timeout();

    interface a {
        e a(e0 request);
    }
}
