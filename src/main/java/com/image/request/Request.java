package com.image.request;

/**
 * One load of one image into one {@link com.image.target.Target}. The target holds its current
 * request, so a new load into the same target can clear the old one first.
 */
public interface Request {

    /** Starts the load: tells the target it started, then waits for the target's size. */
    void begin();

    /** Stops the load if it is still running and clears what it showed. Calling it again does nothing. */
    void clear();
}
