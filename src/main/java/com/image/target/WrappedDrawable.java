package com.image.target;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.image.load.resource.drawable.AnimatedDrawable;

/**
 * Shows a near-square {@link AnimatedDrawable} as a square whose side is the view's width.
 * Animation calls go to the wrapped drawable.
 */
public class WrappedDrawable extends AnimatedDrawable {

    private final AnimatedDrawable wrapped;
    /** The wrapped drawable's state and the side, kept in {@code density}. */
    private WrappedConstantState state;
    private boolean mutated;

    /**
     * @param width side of the square, in pixels
     */
    public WrappedDrawable(AnimatedDrawable wrapped, int width) {
        this(new WrappedConstantState(wrapped.getConstantState(), width), wrapped, null);
    }

    /**
     * With a null wrapped drawable, a new one is made from the state, with res if it is not null.
     */
    WrappedDrawable(WrappedConstantState state, AnimatedDrawable wrapped, Resources res) {
        this(state, wrapped != null ? wrapped : newWrapped(state, res));
    }

    private WrappedDrawable(WrappedConstantState state, AnimatedDrawable wrapped) {
        super(wrapped);
        this.wrapped = wrapped;
        this.state = state;
    }

    private static AnimatedDrawable newWrapped(WrappedConstantState state, Resources res) {
        Drawable drawable = res == null ? state.state.newDrawable() : state.state.newDrawable(res);
        return drawable instanceof AnimatedDrawable
                ? (AnimatedDrawable) drawable : new AnimatedDrawable(drawable);
    }

    @Override
    public int getIntrinsicWidth() {
        return state.density;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.density;
    }

    @Override
    public boolean isAnimated() {
        return wrapped.isAnimated();
    }

    @Override
    public void setLoopCount(int loopCount) {
        wrapped.setLoopCount(loopCount);
    }

    @Override
    public void start() {
        wrapped.start();
    }

    @Override
    public void stop() {
        wrapped.stop();
    }

    @Override
    public boolean isRunning() {
        return wrapped.isRunning();
    }

    @Override
    public Drawable mutate() {
        if (!mutated) {
            super.mutate();
            // A mutated drawable no longer shares its state with the drawables it was copied from.
            state = new WrappedConstantState(state);
            mutated = true;
        }
        return this;
    }

    /** Null when the wrapped drawable has no constant state to copy. */
    @Override
    public ConstantState getConstantState() {
        return state.state == null ? null : state;
    }
}
