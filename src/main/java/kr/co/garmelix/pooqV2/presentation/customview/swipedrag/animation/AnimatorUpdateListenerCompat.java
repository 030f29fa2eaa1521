package kr.co.garmelix.pooqV2.presentation.customview.swipedrag.animation;

/**
 * A listener interface that can be used with an {@link ValueAnimatorCompat}.
 * <p>This class holds the callback which is emitted by an {@link android.animation.ValueAnimator animator}
 * on each animation frame.</p>
 */
public interface AnimatorUpdateListenerCompat {
    /**
    <p>Notifies the occurrence of another frame of the animation.</p>

     @param animation The animation which was updated.
     */
    public void onUpdate(ValueAnimatorCompat animation);
}
