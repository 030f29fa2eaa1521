package kr.co.garmelix.pooqV2.presentation.customview.swipedrag.animation;

/**
 * A listener interface that can be used with an {@link ValueAnimatorCompat}.
 * <p>This class holds callbacks which are emitted by an {@link android.animation.ValueAnimator animator}. These callbacks
 * include start, repeat, cancel and end events of the animation.</p>
 */
public interface AnimatorListenerCompat {
    /**
     * <p>Notifies the start of the animation.</p>
     *
     * @param animation The started animation.
     */
    public void onStart(ValueAnimatorCompat animation);

    /**
     * <p>Notifies the end of the animation.</p>
     *
     * @param animation The animation which reached its end.
     */
    public void onEnd(ValueAnimatorCompat animation);

    /**
     * <p>Notifies the cancellation of the animation.</p>
     *
     * @param animation The animation which was canceled.
     */
    public void onCancel(ValueAnimatorCompat animation);

    /**
     * <p>Notifies the repetition of the animation.</p>
     *
     * @param animation The animation which was repeated.
     */
    public void onRepeat(ValueAnimatorCompat animation);
}
