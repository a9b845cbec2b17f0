/*
 * Abstract target bound to a non-null View. It stores its Request as the view's tag and reads it
 * back from there, and it delegates size requests to a SizeDeterminer built for that same view.
 */
package com.image.target;

import android.view.View;

import com.image.request.Request;

/**
 *  用来展示图片
 *
 */
public abstract class ViewTarget extends BaseTarget{

    /** 标记tag值是否作为view本身不含其他信息*/
    private static boolean tagWithoutKey = false;
    /** 当前tag key值*/
    private static Integer tagKey = null;
    /** 展示的view*/
    protected final View view;
    /** 处理尺寸大小*/
    private final SizeDeterminer sizeDeterminer;

    public ViewTarget(View view) {
        if (view == null) {
            throw new NullPointerException("View must not be null!");
        }
        this.view = view;
        sizeDeterminer = new SizeDeterminer(view);
    }

    /** 设置当前view的tag值*/
    private void setTagValue(Object resource) {
        // With no tag key, the request replaces the view's plain tag and tagWithoutKey is set.
        // tagKey is static, so the choice holds for every ViewTarget.
        if (tagKey == null) {
            tagWithoutKey = true;
            view.setTag(resource);
        } else {
            view.setTag(tagKey, resource);
        }
    }

    /** 获取当前view的tag值*/
    private Object getTagValue() {
        return tagKey == null ? view.getTag() : view.getTag(tagKey);
    }

    public View getView() {
        return view;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        sizeDeterminer.getSize(cb);
    }

    @Override
    public void setRequest(Request request) {
        setTagValue(request);
    }

    @Override
    public Request getRequest() {
        Request request = null;
        Object tag = getTagValue();
        // A null tag yields null. Any tag that is not a Request means other code called setTag on
        // this view, and that is refused with an exception.
        if (tag != null) {
            if (tag instanceof Request) {
                request = (Request) tag;
            } else {
                throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
            }
        }
        return request;
    }

    @Override
    public String toString() {
        return "Target for: " + view;
    }

}
