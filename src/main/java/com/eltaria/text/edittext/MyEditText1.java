/*
 * EditText whose two-argument constructor, the one layout inflation calls, loads a font file from
 * the app's assets and applies it as the typeface. Each instance loads its own Typeface.
 */
package com.eltaria.text.edittext;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditText1 extends EditText {

    public MyEditText1(Context context, AttributeSet attrs) {
        super(context, attrs);

        AssetManager assets = this.getContext().getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "expressway rg.ttf");
        setTypeface(tf);
    }
}
