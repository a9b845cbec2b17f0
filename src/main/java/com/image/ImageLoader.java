package com.image;

import android.content.Context;

/**
 * Entry of the image loader:
 * {@code ImageLoader.with(context).load(R.drawable.x).into(target)} loads the drawable
 * resource into the target. Call it on the main thread.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Loads with this context's resources and theme. */
    public static RequestManager with(Context context) {
        if (context == null) {
            throw new NullPointerException("Context must not be null!");
        }
        return new RequestManager(context);
    }
}
