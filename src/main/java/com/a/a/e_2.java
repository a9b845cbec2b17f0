package com.a.a;

import android.content.Context;

/**
 * Entry of the image loader:
 * {@code e_2.a(context).a(Integer.valueOf(R.drawable.x)).a(target)} loads the drawable
 * resource into the target. Call it on the main thread.
 */
public final class e_2 {

    private e_2() {
    }

    /** Loads with this context's resources and theme. */
    public static RequestManager a(Context context) {
        if (context == null) {
            throw new NullPointerException("Context must not be null!");
        }
        return new RequestManager(context);
    }
}
