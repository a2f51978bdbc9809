/*
 * Draws a text label centred over the progress bar after the bar itself is painted. setText and
 * setTextColor change the shared label string and paint, then invalidate so the next onDraw
 * repaints with them.
 */
package com.dormevo.finance.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class TextProgressBar extends ProgressBar {
    private String text="";
    private Paint paint;
    
    public TextProgressBar(Context context, AttributeSet attrs){
        super(context, attrs);
        paint =new Paint();
        paint.setColor(Color.BLACK);
    }
    
    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint =new Paint();
        paint.setColor(Color.BLACK);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        //bounds will hold the bounding box of the text
        Rect bounds = new Rect();
        //get the bounding box
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Offsetting by the bounds centre rather than half the text width centres the glyphs
        // themselves; for example, width 200 with bounds 0..60 gives centerX 30 and x 70.
        int x = getWidth() / 2 - bounds.centerX();
        // y is a baseline and the bounds lie mostly above it, so centerY is negative; height 40
        // with bounds -20..0 gives centerY -10 and y 30.
        int y = getHeight() / 2 - bounds.centerY();

        canvas.drawText(text,x,y,paint);
    }

    synchronized public void setText(String text){
        this.text=text;
        drawableStateChanged();
        invalidate();
    }
    
    public void setTextColor(int color){
        paint.setColor(color);
        drawableStateChanged();
        invalidate();
    }
 
}
