package com.image.load.resource.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * The drawable a target shows: it wraps a loaded drawable and can be started and stopped with a
 * loop count. This one holds a static image, so it is not animated: start and stop only record
 * whether it runs. Drawing, bounds and intrinsic size go to the wrapped drawable.
 */
public class AnimatedDrawable extends Drawable implements Animatable {

    /** Loop count that repeats the animation until it is stopped. */
    public static final int LOOP_FOREVER = -1;

    /** The wrapped drawable. */
    protected Drawable drawable;
    private boolean running;
    private int loopCount = LOOP_FOREVER;

    public AnimatedDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new NullPointerException("Drawable must not be null!");
        }
        this.drawable = drawable;
    }

    /** True if the image has more than one frame. */
    public boolean isAnimated() {
        return false;
    }

    /** Sets how many times the animation plays; {@link #LOOP_FOREVER} repeats it until stopped. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public Drawable mutate() {
        drawable = drawable.mutate();
        return this;
    }

    /** Null when the wrapped drawable has no constant state. */
    @Override
    public ConstantState getConstantState() {
        ConstantState state = drawable.getConstantState();
        return state == null ? null : new AnimatedState(state);
    }

    /**
     * Makes new AnimatedDrawables around new copies of the wrapped drawable.
     */
    static class AnimatedState extends ConstantState {

        final ConstantState state;

        AnimatedState(ConstantState state) {
            this.state = state;
        }

        @Override
        public Drawable newDrawable() {
            return new AnimatedDrawable(state.newDrawable());
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new AnimatedDrawable(res == null ? state.newDrawable() : state.newDrawable(res));
        }

        @Override
        public int getChangingConfigurations() {
            return state.getChangingConfigurations();
        }
    }
}
