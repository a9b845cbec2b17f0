/*
 * Contract for anything that displays a loaded image. It reports its size through a callback,
 * holds its current Request, and receives lifecycle events plus load started, failed, ready and
 * cleared callbacks.
 */
package com.image.target;

import android.graphics.drawable.Drawable;

import com.image.lifecycle.LifecycleListener;
import com.image.request.Request;
import com.image.request.transition.TransitionListener;

/**
 * 展示图片接口
 */
public interface Target extends LifecycleListener{

    /** 告知获取尺寸大小*/
    void getSize(SizeReadyCallback cb);
    /** 设置当前请求*/
    void setRequest(Request request);
    /** 获取当前请求*/
    Request getRequest();

    void onLoadFailed(Exception e, Drawable errorDrawable);
    void onResourceReady(Object resource, TransitionListener transition);
    void onLoadStarted(Drawable placeholder);
    void onLoadCleared(Drawable placeholder);

}
