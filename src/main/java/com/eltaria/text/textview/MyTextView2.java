/*
 * TextView whose two-argument constructor, used by layout inflation, loads the bold font file from
 * the app's assets and sets it as the typeface. A new Typeface is created for every instance.
 */
package com.eltaria.text.textview;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView2 extends TextView {


    public MyTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        AssetManager assets = this.getContext().getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "RifficFree-Bold.ttf");
        setTypeface(tf);
    }
}
