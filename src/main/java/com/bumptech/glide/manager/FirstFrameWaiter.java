/*
 * Watches registered activities until one of them draws, then runs q.b().h() once and stops
 * watching. registerSelf adds an OnDrawListener to the decor view of each newly added activity. On
 * onDraw, the listener passes a Runnable to k.v. That Runnable makes the call, sets b so that
 * later registrations are ignored, removes its own listener and empties the activity set.
 */
package com.bumptech.glide.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bumptech.glide.load.resource.bitmap.q;
import com.bumptech.glide.util.k;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

final class FirstFrameWaiter implements FrameWaiter {
    /**
     * Set by the Runnable and read by registerSelf; volatile so the write is visible on whichever
     * thread registers next.
     */
    volatile boolean b;
    /**
     * The set holds its activities through weak keys, so garbage collection is not blocked. add
     * returns false for an activity already present, which makes a repeat registration a no-op.
     */
    final Set<Activity> a = Collections.newSetFromMap(new WeakHashMap<>());

    static void b(View drawView, ViewTreeObserver.OnDrawListener listener) {
        drawView.getViewTreeObserver().removeOnDrawListener(listener);
    }

    @Override
    public void registerSelf(Activity activity) {
        if (!this.b && this.a.add(activity)) {
            final View decorView = activity.getWindow().getDecorView();
            final ViewTreeObserver.OnDrawListener listener = new ViewTreeObserver.OnDrawListener() {
                @Override
                public void onDraw() {
                    // Here this is the listener, captured so the Runnable removes exactly the
                    // listener that fired.
                    final ViewTreeObserver.OnDrawListener drawListener = this;
                    k.v(new Runnable() {
                        @Override
                        public void run() {
                            q.b().h();
                            FirstFrameWaiter.this.b = true;
                            FirstFrameWaiter.b(decorView, drawListener);
                            FirstFrameWaiter.this.a.clear();
                        }
                    });
                }
            };
            decorView.getViewTreeObserver().addOnDrawListener(listener);
        }
    }
}
