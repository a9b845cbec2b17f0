package com.image;

import android.content.Context;

/**
 * Starts loads with one context; returned by {@link ImageLoader#with(Context)}.
 */
public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** Chooses the drawable resource to load. */
    public RequestBuilder load(Integer resourceId) {
        return new RequestBuilder(context, resourceId);
    }
}
