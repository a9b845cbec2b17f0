package com.image.request.transition;

import android.graphics.drawable.Drawable;

/**
 * A target whose shown drawable a {@link TransitionListener} can read and replace.
 */
public interface DrawableTarget {

    /** The drawable shown now, or null. */
    Drawable getDrawable();

    /** Shows the given drawable. */
    void setDrawable(Drawable drawable);
}
