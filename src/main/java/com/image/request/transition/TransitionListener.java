package com.image.request.transition;

/**
 * Shows a newly loaded resource in a target, for instance with a fade.
 */
public interface TransitionListener {

    /**
     * Returns true if this listener showed the resource itself (through
     * {@link DrawableTarget#setDrawable}), false if the target must show it.
     */
    boolean transition(Object resource, DrawableTarget target);
}
