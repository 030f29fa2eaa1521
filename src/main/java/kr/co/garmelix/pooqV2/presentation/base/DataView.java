/*
 * Contract for views that accept a loaded result and expose their Context.
 */
package kr.co.garmelix.pooqV2.presentation.base;

import android.content.Context;

public interface DataView {
    void showData(Object result);
    Context getContext();
}
