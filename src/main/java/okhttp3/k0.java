/*
 * Exposes one shared k0 instance and the sole instance of b.
 */
package okhttp3;

public interface k0 {

  b a = b.a;

  k0 b_3 = new k0() {};

  final class b {

    static final b a = new b();

    private b() {
      // Prevent instantiation
    }
  }
}
