package com.image;

import android.content.Context;

import com.image.request.Request;
import com.image.target.Target;

/**
 * A drawable resource ready to be loaded into a target; returned by {@link RequestManager#load(Integer)}.
 */
public class RequestBuilder {

    private final Context context;
    private final Integer resourceId;

    RequestBuilder(Context context, Integer resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    /**
     * Clears the target's previous request, then starts loading into the target. The image is
     * shown once the target knows its size.
     *
     * @return the target
     */
    public <T extends Target> T into(T target) {
        if (target == null) {
            throw new IllegalArgumentException("You must pass in a non null Target");
        }
        Request previous = target.getRequest();
        if (previous != null) {
            previous.clear();
        }
        Request request = new DrawableRequest(context, resourceId, target);
        target.setRequest(request);
        request.begin();
        return target;
    }
}
