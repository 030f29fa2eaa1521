/*
 * One abstract method, so a lambda can implement it; receives a result of type T.
 */
package kr.co.garmelix.pooqV2.utils.flow;

public interface ResultCallback2 <T> {
    void onResult(T result);
}
