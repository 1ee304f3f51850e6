/*
 * Image view that takes the full width it is offered and sets its height from the drawable's
 * aspect ratio.
 */
package com.dorlerel.laguanakislami;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class Stretch extends AppCompatImageView {
    public Stretch(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    // scale the height so the drawable keeps its aspect ratio at full width
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        Drawable d = getDrawable();
        if(d!=null){
            int w = View.MeasureSpec.getSize(widthMeasureSpec);
            // Uses integer math, multiplying before dividing: a 200x100 drawable given 1080 pixels
            // of width measures 100 * 1080 / 200 = 540 high. The height spec is not consulted
            // here.
            int h = d.getIntrinsicHeight() * w / d.getIntrinsicWidth();
            setMeasuredDimension(w, h);
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public Stretch(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }
}
