package com.image.lifecycle;

/**
 * Receives the start, stop and destroy events of the screen that owns a load.
 */
public interface LifecycleListener {

    /** The screen became visible. */
    void onStart();

    /** The screen is no longer visible. */
    void onStop();

    /** The screen is going away; release anything held. */
    void onDestroy();
}
