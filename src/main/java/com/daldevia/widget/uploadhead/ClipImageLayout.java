/*
 * Stacks two views that share one pixel padding, so the frame that is drawn and the frame that is
 * cut out agree: the frame is a square whose side is width minus twice the padding, centred
 * vertically. The lower view keeps a matrix of uniform scale and translation; each pinch or drag
 * changes it, after which checkBorder pulls the photo back over the frame before the matrix is
 * applied. clip() runs the frame through the inverse matrix to find the pixels to cut.
 */
package com.daldevia.widget.uploadhead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daldevia.util.DensityUtil;

/**
 * Head photo clipping area: the photo can be dragged and pinch-zoomed under a square frame that
 * leaves 60dp free on the left and right; clip() returns the part of the photo inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {

    /** Free space left and right of the frame, in dp. ClipActivity sizes the photo to match. */
    private static final int HORIZONTAL_PADDING_DP = 60;

    private ClipZoomImageView mZoomImageView;
    private ClipImageBorderView mClipImageView;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted once and handed to both children, so they measure the frame from the same
        // pixels.
        int horizontalPadding = DensityUtil.dp2px(context, HORIZONTAL_PADDING_DP);
        mZoomImageView = new ClipZoomImageView(context, horizontalPadding);
        mClipImageView = new ClipImageBorderView(context, horizontalPadding);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mZoomImageView, lp);
        // Added last, so it draws over the photo; it is not clickable, so touches fall through to
        // the photo view.
        addView(mClipImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBitmap(Bitmap bitmap) {
        mZoomImageView.setImageBitmap(bitmap);
    }

    /**
     * The part of the photo inside the frame, at the photo's own resolution.
     */
    public Bitmap clip() {
        return mZoomImageView.clip();
    }

    /**
     * Draws the photo through a matrix. It starts scaled so that it just covers the frame, can be
     * zoomed up to four times that, and is always kept covering the frame.
     */
    private static class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
            View.OnTouchListener {

        /**
         * A multiple of initScale, not an absolute scale.
         */
        private static final float SCALE_MAX = 4.0f;

        private final Matrix mScaleMatrix = new Matrix();
        /**
         * Reused by getScale so that reading the scale allocates nothing.
         */
        private final float[] matrixValues = new float[9];
        private ScaleGestureDetector mScaleGestureDetector;
        private int mHorizontalPadding;
        private Bitmap mBitmap;
        /**
         * The scale at which the photo just covers the frame; zooming never goes below it.
         */
        private float initScale = 1.0f;
        /**
         * Whether the matrix has been fitted to the current bitmap; cleared by setImageBitmap so
         * that the next layout fits a new photo.
         */
        private boolean once;

        private float mLastX;
        private float mLastY;
        private int lastPointerCount;

        ClipZoomImageView(Context context, int horizontalPadding) {
            super(context);
            mHorizontalPadding = horizontalPadding;
            setScaleType(ScaleType.MATRIX);
            mScaleGestureDetector = new ScaleGestureDetector(context, this);
            setOnTouchListener(this);
        }

        @Override
        public void setImageBitmap(Bitmap bm) {
            mBitmap = bm;
            once = false;
            super.setImageBitmap(bm);
            // Before the first layout the size is zero, so the fitting is left to onLayout.
            if (getWidth() > 0) {
                initMatrix();
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // A change of size fits the photo again, which undoes the user's zoom and drag.
            if ((!once || changed) && getDrawable() != null && getWidth() > 0) {
                initMatrix();
            }
        }

        private int getVerticalPadding() {
            // With width 1080, padding 180 and height 1920 the side is 720 and this gives (1920 -
            // 720) / 2 = 600.
            return (getHeight() - (getWidth() - 2 * mHorizontalPadding)) / 2;
        }

        /** Centres the photo, scaled so that its shorter side fills the frame. */
        private void initMatrix() {
            Drawable d = getDrawable();
            int width = getWidth();
            int height = getHeight();
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            float clipSize = width - 2 * mHorizontalPadding;
            // The larger ratio makes both sides cover the frame: a 1000 x 500 photo with a 720
            // frame gives max(0.72, 1.44) = 1.44, so the photo becomes 1440 x 720 and its height
            // exactly fills the frame.
            initScale = Math.max(clipSize / dw, clipSize / dh);
            mScaleMatrix.reset();
            // Translates first to centre the photo at its own size, then scales about the view
            // centre, which keeps it centred.
            mScaleMatrix.postTranslate((width - dw) / 2f, (height - dh) / 2f);
            mScaleMatrix.postScale(initScale, initScale, width / 2f, height / 2f);
            setImageMatrix(mScaleMatrix);
            once = true;
        }

        private float getScale() {
            mScaleMatrix.getValues(matrixValues);
            // The matrix only ever gets uniform scales and translations, so MSCALE_X is the whole
            // scale.
            return matrixValues[Matrix.MSCALE_X];
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (getDrawable() == null) {
                return true;
            }
            float scale = getScale();
            float scaleFactor = detector.getScaleFactor();
            // Zooming in is allowed below the maximum and zooming out above the minimum; any other
            // gesture leaves the matrix untouched.
            if ((scale < initScale * SCALE_MAX && scaleFactor > 1.0f) || (scale > initScale && scaleFactor < 1.0f)) {
                // Clamps the step so the result lands on the limit: at scale 1.5 with initScale
                // 1.44, a factor of 0.9 would give 1.35 and becomes 0.96, ending at 1.44.
                if (scaleFactor * scale < initScale) {
                    scaleFactor = initScale / scale;
                }
                if (scaleFactor * scale > initScale * SCALE_MAX) {
                    scaleFactor = initScale * SCALE_MAX / scale;
                }
                mScaleMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                // Scaling about the fingers' focus can pull an edge of the photo inside the frame.
                checkBorder();
                setImageMatrix(mScaleMatrix);
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true is what lets the detector go on to call onScale.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mScaleGestureDetector.onTouchEvent(event);
            // Drags follow the centre of all fingers; a change in finger count restarts the drag.
            float x = 0;
            float y = 0;
            final int pointerCount = event.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x = x / pointerCount;
            y = y / pointerCount;
            // Resetting here stops a jump: when a second finger lands the centre point shifts at
            // once, and without the reset that shift would move the photo.
            if (pointerCount != lastPointerCount) {
                mLastX = x;
                mLastY = y;
            }
            lastPointerCount = pointerCount;

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (getDrawable() != null) {
                        // During a pinch the centre of the fingers moves as well, so the photo
                        // pans and zooms together.
                        mScaleMatrix.postTranslate(x - mLastX, y - mLastY);
                        checkBorder();
                        setImageMatrix(mScaleMatrix);
                    }
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Zero differs from any real count, so the next touch starts from its own
                    // first point rather than from where this one ended.
                    lastPointerCount = 0;
                    break;
            }
            // Consuming every event keeps the rest of the gesture coming to this view.
            return true;
        }

        /**
         * The photo's bounds in view coordinates under the current matrix.
         */
        private RectF getMatrixRectF() {
            RectF rect = new RectF();
            Drawable d = getDrawable();
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mScaleMatrix.mapRect(rect);
            return rect;
        }

        /** Moves the photo back so that it covers the whole frame. */
        private void checkBorder() {
            RectF rect = getMatrixRectF();
            int width = getWidth();
            int height = getHeight();
            int verticalPadding = getVerticalPadding();
            float deltaX = 0;
            float deltaY = 0;
            // Because the photo is kept at least the frame's size, at most one test of each pair
            // applies: a left edge at 200 with padding 180 gives deltaX = -20.
            if (rect.left > mHorizontalPadding) {
                deltaX = mHorizontalPadding - rect.left;
            }
            if (rect.right < width - mHorizontalPadding) {
                deltaX = width - mHorizontalPadding - rect.right;
            }
            if (rect.top > verticalPadding) {
                deltaY = verticalPadding - rect.top;
            }
            if (rect.bottom < height - verticalPadding) {
                deltaY = height - verticalPadding - rect.bottom;
            }
            mScaleMatrix.postTranslate(deltaX, deltaY);
        }

        /** Maps the frame back through the matrix and cuts that part out of the bitmap. */
        Bitmap clip() {
            int verticalPadding = getVerticalPadding();
            // The frame in view coordinates, before it is mapped into the photo.
            RectF clipRect = new RectF(mHorizontalPadding, verticalPadding,
                    getWidth() - mHorizontalPadding, getHeight() - verticalPadding);
            Matrix inverse = new Matrix();
            mScaleMatrix.invert(inverse);
            // Now in drawable units: at scale 1.44 a 720px frame spans 500 units.
            inverse.mapRect(clipRect);
            // Drawable units to bitmap pixels (they differ only if the drawable rescales for
            // density).
            Drawable d = getDrawable();
            float toBitmapX = (float) mBitmap.getWidth() / d.getIntrinsicWidth();
            float toBitmapY = (float) mBitmap.getHeight() / d.getIntrinsicHeight();
            // Rounding can overshoot the bitmap by a pixel, so each side is clamped to its bounds.
            int left = Math.max(0, Math.round(clipRect.left * toBitmapX));
            int top = Math.max(0, Math.round(clipRect.top * toBitmapY));
            int right = Math.min(mBitmap.getWidth(), Math.round(clipRect.right * toBitmapX));
            int bottom = Math.min(mBitmap.getHeight(), Math.round(clipRect.bottom * toBitmapY));
            return Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
        }
    }

    /**
     * The square frame: the area around it is dimmed and its edge drawn as a white line.
     */
    private static class ClipImageBorderView extends View {

        /**
         * Translucent black laid over everything outside the frame.
         */
        private static final int SHADE_COLOR = 0xAA000000;

        private int mHorizontalPadding;
        private int mBorderWidth;
        private Paint mPaint;

        ClipImageBorderView(Context context, int horizontalPadding) {
            super(context);
            mHorizontalPadding = horizontalPadding;
            // A 1dp border line, in pixels.
            mBorderWidth = DensityUtil.dp2px(context, 1);
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int width = getWidth();
            int height = getHeight();
            int clipSize = width - 2 * mHorizontalPadding;
            // The same formula as getVerticalPadding, so the drawn frame lines up with the one
            // clip() cuts.
            int verticalPadding = (height - clipSize) / 2;

            mPaint.setColor(SHADE_COLOR);
            mPaint.setStyle(Paint.Style.FILL);
            // Left and right strips run the full height while the top and bottom strips lie
            // between them, so no area is shaded twice and drawn darker.
            canvas.drawRect(0, 0, mHorizontalPadding, height, mPaint);
            canvas.drawRect(width - mHorizontalPadding, 0, width, height, mPaint);
            canvas.drawRect(mHorizontalPadding, 0, width - mHorizontalPadding, verticalPadding, mPaint);
            canvas.drawRect(mHorizontalPadding, height - verticalPadding, width - mHorizontalPadding, height, mPaint);

            mPaint.setColor(0xFFFFFFFF);
            mPaint.setStrokeWidth(mBorderWidth);
            mPaint.setStyle(Paint.Style.STROKE);
            // The stroke is centred on the frame edge, half inside and half outside.
            canvas.drawRect(mHorizontalPadding, verticalPadding, width - mHorizontalPadding, height - verticalPadding, mPaint);
        }
    }
}
