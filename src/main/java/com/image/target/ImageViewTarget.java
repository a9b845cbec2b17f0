/*
 * Abstract ViewTarget over an ImageView. It shows placeholder, error and cleared drawables
 * directly, and it lets a transition display a loaded resource before falling back to setResource,
 * which subclasses implement. Through DrawableTarget it also exposes the view's current drawable
 * for transitions to read and replace.
 */
package com.image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.image.request.transition.DrawableTarget;
import com.image.request.transition.TransitionListener;

/**
 *  实现{@link DrawableTarget}方法
 */
public abstract class ImageViewTarget extends ViewTarget implements DrawableTarget{


    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        ((ImageView)this.view).setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        ((ImageView)this.view).setImageDrawable(errorDrawable);
    }

    /** 展示图片需重写方法*/
    protected abstract void setResource(Object resource);

    @Override
    public void onResourceReady(Object resource, TransitionListener transition) {
        // A null transition, or one whose transition() returns false, has shown nothing, so the
        // resource is set directly.
        if (transition == null || !transition.transition(resource, this)){
            setResource(resource);
        }
    }

    @Override
    public Drawable getDrawable() {
        return ((ImageView)this.view).getDrawable();
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        ((ImageView)this.view).setImageDrawable(placeholder);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        ((ImageView)this.view).setImageDrawable(placeholder);
    }
}
