package com.image.target;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the size of a target's view. A laid-out view answers at once; otherwise the callbacks
 * wait for the view's next pre-draw, which comes after its layout.
 */
public class SizeDeterminer {

    private final View view;
    /** Callbacks waiting for the layout, in the order they asked. */
    private final List<SizeReadyCallback> callbacks = new ArrayList<SizeReadyCallback>();
    /** Registered while callbacks wait, null otherwise. */
    private ViewTreeObserver.OnPreDrawListener layoutListener;

    public SizeDeterminer(View view) {
        this.view = view;
    }

    /**
     * Calls cb with the view's size, now if the view is laid out, else at its next pre-draw.
     */
    public void getSize(SizeReadyCallback cb) {
        if (isLaidOut()) {
            cb.onSizeReady(view.getWidth(), view.getHeight());
            return;
        }
        if (!callbacks.contains(cb)) {
            callbacks.add(cb);
        }
        if (layoutListener == null) {
            layoutListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    onLaidOut();
                    // Lets this frame draw; what the callbacks show is drawn in the next one.
                    return true;
                }
            };
            // Before the view is attached this is its own observer, merged into the window's on attach.
            view.getViewTreeObserver().addOnPreDrawListener(layoutListener);
        }
    }

    /**
     * A view with no pending layout is laid out once attached; a detached view only if it has a size.
     */
    private boolean isLaidOut() {
        if (view.isLayoutRequested()) {
            return false;
        }
        return view.getWindowToken() != null || (view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** Removes the listener and hands the view's size to every waiting callback. */
    private void onLaidOut() {
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(layoutListener);
        }
        layoutListener = null;
        // A callback may ask again, so it must not run over the list it is added to.
        List<SizeReadyCallback> ready = new ArrayList<SizeReadyCallback>(callbacks);
        callbacks.clear();
        for (SizeReadyCallback cb : ready) {
            cb.onSizeReady(view.getWidth(), view.getHeight());
        }
    }
}
