package net.dortato.zainmalonga.digibox_pos_phone.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animated expand and collapse of a view's height, used by the expandable list rows.
 */
public class ViewAnimation {

    private static final long DURATION = 200;

    /**
     * Shows the view, growing its height from 0 to its measured height. Its layout height is
     * restored at the end.
     */
    public static void expand(final View v) {
        final ViewGroup.LayoutParams lp = v.getLayoutParams();
        final int layoutHeight = lp.height;
        int parentWidth = v.getParent() instanceof View ? ((View) v.getParent()).getWidth() : 0;
        v.measure(parentWidth > 0 ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        lp.height = 0;
        v.setVisibility(View.VISIBLE);
        v.requestLayout();
        animateHeight(v, 0, targetHeight, () -> lp.height = layoutHeight);
    }

    /**
     * Shrinks the view's height to 0, then hides it (GONE) and restores its layout height.
     */
    public static void collapse(final View v) {
        final ViewGroup.LayoutParams lp = v.getLayoutParams();
        final int layoutHeight = lp.height;
        animateHeight(v, v.getMeasuredHeight(), 0, () -> {
            v.setVisibility(View.GONE);
            lp.height = layoutHeight;
        });
    }

    private static void animateHeight(final View v, int from, int to, final Runnable onEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            v.getLayoutParams().height = (int) animation.getAnimatedValue();
            v.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
                v.requestLayout();
            }
        });
        animator.start();
    }
}
