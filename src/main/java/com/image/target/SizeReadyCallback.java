package com.image.target;

/**
 * Told the size of a target's view once it is known.
 */
public interface SizeReadyCallback {

    /** Width and height of the view in pixels; either may be 0 for a view laid out empty. */
    void onSizeReady(int width, int height);
}
