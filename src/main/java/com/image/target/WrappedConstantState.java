/*
 * ConstantState that holds another drawable's ConstantState and a density. Both newDrawable forms
 * build a WrappedDrawable from this state, with the given Resources or with none.
 */
package com.image.target;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

class WrappedConstantState extends Drawable.ConstantState{


    final Drawable.ConstantState state;
    final int density;

    WrappedConstantState(Drawable.ConstantState state, int density) {
        this.state = state;
        this.density = density;
    }

    WrappedConstantState(WrappedConstantState other){
        this(other.state, other.density);
    }

    @Override
    public Drawable newDrawable() {
        return newDrawable(null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new WrappedDrawable(this, null, res);
    }

    @Override
    public int getChangingConfigurations() {
        // Reports no changing configurations, whatever the wrapped state reports.
        return 0;
    }
}
