/*
 * Runs one load of a drawable resource into a target as a small state machine. begin moves PENDING
 * to WAITING_FOR_SIZE and asks the target for its size. onSizeReady loads the drawable and moves
 * to COMPLETE or FAILED, and clear moves any other state to CLEARED. Each step checks the status
 * first, so begin acts only once and a size arriving after clear is dropped. A loaded drawable is
 * wrapped in an AnimatedDrawable, handed to the target, and stopped on clear.
 */
package com.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import com.image.load.resource.drawable.AnimatedDrawable;
import com.image.request.Request;
import com.image.target.SizeReadyCallback;
import com.image.target.Target;

/**
 * Loads a drawable resource into a target once the target knows its size, on the main thread.
 */
final class DrawableRequest implements Request, SizeReadyCallback {

    private static final String TAG = "DrawableRequest";

    private enum Status { PENDING, WAITING_FOR_SIZE, COMPLETE, FAILED, CLEARED }

    private final Context context;
    private final Integer resourceId;
    private final Target target;
    private Status status = Status.PENDING;
    /** Set while the loaded drawable is shown. */
    private AnimatedDrawable resource;

    DrawableRequest(Context context, Integer resourceId, Target target) {
        this.context = context;
        this.resourceId = resourceId;
        this.target = target;
    }

    @Override
    public void begin() {
        // Only a fresh request starts, so a second begin, or one after clear, does nothing.
        if (status != Status.PENDING) {
            return;
        }
        status = Status.WAITING_FOR_SIZE;
        target.onLoadStarted(null);
        // getSize may call onSizeReady at once when the view is laid out, so the status must
        // already be WAITING_FOR_SIZE here.
        target.getSize(this);
    }

    /** Loads the drawable; a size that arrives after clear() is ignored. */
    @Override
    public void onSizeReady(int width, int height) {
        if (status != Status.WAITING_FOR_SIZE) {
            return;
        }
        Drawable drawable;
        try {
            drawable = loadDrawable();
        } catch (RuntimeException e) {
            Log.w(TAG, "Load failed for resource " + resourceId, e);
            status = Status.FAILED;
            target.onLoadFailed(e, null);
            return;
        }
        resource = new AnimatedDrawable(drawable);
        status = Status.COMPLETE;
        target.onResourceReady(resource, null);
    }

    @SuppressWarnings("deprecation")
    private Drawable loadDrawable() {
        // A null id would fail when unboxed, so it is reported as a missing resource instead.
        if (resourceId == null) {
            throw new Resources.NotFoundException("No resource id to load");
        }
        // Context.getDrawable (API 21) applies the context's theme; older releases have only Resources'.
        Drawable drawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? context.getDrawable(resourceId)
                : context.getResources().getDrawable(resourceId);
        if (drawable == null) {
            throw new Resources.NotFoundException("No drawable for resource " + resourceId);
        }
        return drawable;
    }

    @Override
    public void clear() {
        if (status == Status.CLEARED) {
            return;
        }
        // resource is set only after a completed load.
        if (resource != null) {
            resource.stop();
            resource = null;
        }
        status = Status.CLEARED;
        target.onLoadCleared(null);
    }
}
