package okhttp3;

/**
 * Single method: protocol() takes no arguments and returns Protocol.
 */
public interface k {
    Protocol protocol();
}
