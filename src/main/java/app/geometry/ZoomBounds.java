/*
 * Tracks a view's size and a content rectangle inset from its edges, keeping the right and bottom
 * margins when the view is resized. Scale limits, translation and pivot values are stored
 * alongside, but among the methods here only the two scale range checks read any of them.
 */
package app.geometry;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ZoomBounds {

    protected final Matrix matrix = new Matrix();

    /**
     * getContentRect returns this same instance, so callers that modify it change this object's
     * state.
     */
    protected RectF contentRect = new RectF();

    protected float viewWidth = 0.0f;
    protected float viewHeight = 0.0f;

    private float scaleY = 1;
    private float maxScaleY = Float.MAX_VALUE;
    private float scaleX = 1;
    private float maxScaleX = Float.MAX_VALUE;
    private float minScaleX = 1;
    private float minScaleY = 1;
    private float translateX = 0;
    private float translateY = 0;
    private float pivotX = 0;
    private float pivotY = 0;

    protected float[] matrixValues = new float[9];

    public ZoomBounds() {
    }

    protected Matrix tempMatrix = new Matrix();
    protected final float[] matrixBuffer = new float[9];

    public float getBottom() {
        return contentRect.bottom;
    }

    public float getLeft() {
        return contentRect.left;

    }

    public float getRight() {
        return contentRect.right;

    }

    public float getTop() {
        return contentRect.top;

    }

    public float getContentWidth() {
        return contentRect.width();
    }

    public float getViewHeight() {
        return viewHeight;
    }


    public float getViewWidth() {
        return viewWidth;
    }



    /**
     * The point comes from ParcelablePoint's pool, so the caller can hand it back with
     * ParcelablePoint.recycle.
     */
    public ParcelablePoint getCenter() {
        return ParcelablePoint.obtainAt(contentRect.centerX(), contentRect.centerY());
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float getMinDimension() {
        return Math.min(contentRect.width(), contentRect.height());
    }

    public boolean isScaleXInRange() {
        // In range means minScaleX <= scaleX <= 1; with the defaults of 1 and 1 only a scale of
        // exactly 1 passes.
        return !(minScaleX > scaleX || scaleX > 1);
    }

    public boolean isScaleYInRange() {
        return !(minScaleY > scaleY || scaleY > 1);
    }

    public float getBottomMargin() {
        // Distance from the content bottom to the view bottom: a view height of 800 with the
        // bottom at 760 gives 40.
        return viewHeight - contentRect.bottom;
    }


    public float getLeftOffset() {
        return contentRect.left;
    }

    public float getRightMargin() {
        return viewWidth - contentRect.right;
    }

    public float getTopOffset() {
        return contentRect.top;
    }

    /**
     * Right and bottom are given as margins from the view edges, so the view size must be set
     * first: a width of 480 with rightMargin 20 puts right at 460.
     */
    public void setContentRect(float left, float top, float rightMargin, float bottomMargin) {
        contentRect.set(left, top, viewWidth - rightMargin, viewHeight - bottomMargin);
    }

    public void setViewSize(float width, float height) {
        // Margins are read before the size changes so they are kept: resizing from 480 to 600 wide
        // with right at 460 keeps the margin of 20, so right becomes 580. The left and top offsets
        // stay the same.
        float lo = getLeftOffset();
        float to = getTopOffset();
        float rm = getRightMargin();
        float bm = getBottomMargin();
        viewHeight = height;
        viewWidth = width;
        setContentRect(lo ,to ,rm,bm);
    }
}
