package okhttp3;

/**
 * Single method: protocol() takes no arguments and returns d0.
 */
public interface k {
    d0 protocol();
}
