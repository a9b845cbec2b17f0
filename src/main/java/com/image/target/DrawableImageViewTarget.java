/*
 * ImageView target for AnimatedDrawable results. A ready resource is routed through showAnimation,
 * which may wrap a near-square still image, then passes it to ImageViewTarget's transition-or-set
 * path, applies the loop count and starts it. The started drawable is kept so that lifecycle
 * onStart and onStop can resume and pause it.
 */
package com.image.target;

import android.widget.ImageView;

import com.image.load.resource.drawable.AnimatedDrawable;
import com.image.request.transition.TransitionListener;

/**
 *  动画{@link Target}
 */
public class DrawableImageViewTarget extends ImageViewTarget{

    /** 动画循环次数 */
    private int loopCount;
    /** AnimatedDrawable */
    private AnimatedDrawable animation;

    public DrawableImageViewTarget(ImageView view) {
        // -1 is passed unchanged to setLoopCount for every animation this target shows.
        this(view, -1 /* animationLoopCount */);
    }

    public DrawableImageViewTarget(ImageView view, int loopCount) {
        super(view);
        this.loopCount = loopCount;
    }

    /** 展示AnimatedDrawable*/
    protected void setAnimatedDrawable(AnimatedDrawable drawable){
        ((ImageView)view).setImageDrawable(drawable);
    }

    /** 展示动画*/
    public void showAnimation(AnimatedDrawable animatedDrawable, TransitionListener animationListener){
        if (!animatedDrawable.isAnimated()){
            // If the view's height is 0 the ratio is Infinity or NaN, and both fail the closeness
            // test below, so no wrapping happens.
            float viewRatio = (float) ((ImageView)this.view).getWidth() / ((ImageView)this.view).getHeight();
            float varRatio = (float) animatedDrawable.getIntrinsicWidth() / animatedDrawable.getIntrinsicHeight();
            // 视图与图片宽高均相近时,按视图宽度包装图片
            if (Math.abs(viewRatio - 1f) <= .05f && Math.abs(varRatio - 1f) <= .05f) {
                animatedDrawable = new WrappedDrawable(animatedDrawable, ((ImageView)this.view).getWidth());
            }
        }
        // This calls the parent's onResourceReady, not this class's override, so there is no loop
        // back into showAnimation.
        super.onResourceReady(animatedDrawable, animationListener);
        this.animation = animatedDrawable;
        animatedDrawable.setLoopCount(loopCount);
        animatedDrawable.start();
    }

    @Override
    protected void setResource(Object resource) {
        setAnimatedDrawable((AnimatedDrawable) resource);
    }

    @Override
    public void onResourceReady(Object resource, TransitionListener transition) {
        showAnimation((AnimatedDrawable) resource, transition);
    }

    @Override
    public void onStart() {
        if (animation != null){
            animation.start();
        }
    }

    @Override
    public void onStop() {
        if (animation != null){
            animation.stop();
        }
    }
}
