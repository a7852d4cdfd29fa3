/*
 * Draws progress as a filled pie wedge inside the view's largest centred square, converting
 * progress over max into degrees. setProgress stores the value and requests a redraw, and onDraw
 * recomputes the square and wedge from the measured size on each pass.
 */
package com.M.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private Paint mPaint = new Paint();
    private int progress = 0;
    private int max = 100;

    public CircleProgressView(Context context) {
        super(context);
    }
    public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialisePaint();
    }
    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initialisePaint() {
        mPaint.setStrokeWidth(5f);
        mPaint.setColor(Color.parseColor("#33B5E5"));
        mPaint.setAntiAlias(true);
        mPaint.setShadowLayer(10, 0, 2,  Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);

        int mWidth=getMeasuredWidth();
        int mHeight=getMeasuredHeight();
        // Square side is the shorter dimension less 16 px of margin. For a 200 by 100 view this
        // gives 84, and the oval spans (58, 8) to (142, 92).
        int min=Math.min(mWidth, mHeight)-16;
        RectF oval =new RectF((mWidth-min)/2,(mHeight-min)/2,(mWidth-min)/2+min,(mHeight-min)/2+min);
        // Below a full turn it draws a blue wedge starting at 180 degrees, the left side, sweeping
        // clockwise. At 360 degrees or more it paints the full circle transparent instead, so
        // nothing shows.
        if (getProgress()<360) {
        	mPaint.setColor(Color.parseColor("#33B5E5"));
        	canvas.drawArc(oval, 180,getProgress(), true, mPaint);
        }else {
        	mPaint.setColor(Color.TRANSPARENT);
        	canvas.drawArc(oval, 180,360, true, mPaint);
        }
    }

    /**
     * Integer maths: progress 25 of max 100 gives 25*360/100 = 90 degrees. A max of zero throws
     * ArithmeticException.
     */
    private int getProgress() {
        return progress*360 / max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Forces onDraw to run again with the new value.
        invalidate();
    }

}
