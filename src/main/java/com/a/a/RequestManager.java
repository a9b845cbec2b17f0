package com.a.a;

import android.content.Context;

/**
 * Starts loads with one context; returned by {@link e_2#a(Context)}.
 */
public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** Chooses the drawable resource to load. */
    public RequestBuilder a(Integer resourceId) {
        return new RequestBuilder(context, resourceId);
    }
}
