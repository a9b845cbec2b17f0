/*
 * Base Target that keeps the current Request in a field and gives empty bodies for every load and
 * lifecycle callback, so subclasses override only what they need. getSize is left abstract.
 */
package com.image.target;

import android.graphics.drawable.Drawable;

import com.image.request.Request;

/**
 * 抽象实现
 */
public abstract class BaseTarget implements Target{

    /**
     * Set by setRequest and returned by getRequest; ViewTarget overrides both to keep the request
     * in the view tag instead.
     */
    private Request request;

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
