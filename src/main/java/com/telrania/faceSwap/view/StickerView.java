/*
 * All geometry lives in mMatrix, which maps bitmap pixels to view pixels. Drawing, the corner
 * positions and the hit test all go through it, and each gesture only post-concatenates onto it. A
 * touch picks a mode on ACTION_DOWN, and later moves apply that mode until up or cancel resets it.
 */
package com.telrania.faceSwap.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One placed sticker: a bitmap drawn under its own matrix, centred in the view when it first gets
 * a size. In edit mode it shows a border, a delete control on its top-left corner and a
 * scale-and-rotate control on its bottom-right corner. Dragging the bitmap moves it; touching a
 * sticker that is not in edit asks the listener to make it the one in edit. Touches outside the
 * bitmap and its controls pass to the views below.
 */
public class StickerView extends View {

    /**
     * onDeleteClick fires when the delete control is touched. onEdit and then onTop fire, in that
     * order, when a sticker not in edit is touched on its bitmap.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM_ROTATE = 2;
    /**
     * Used both to draw the controls and as their hit radius.
     */
    private static final float CONTROL_RADIUS = 30f;

    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    /**
     * Cleared by setBitmap so a new bitmap is centred again. It stays set through later size
     * changes, so those do not undo the user's moves.
     */
    private boolean mPlaced;
    private boolean mInEdit;
    private OperationListener mOperationListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDeletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRotatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = NONE;
    private float mLastX, mLastY;

    public StickerView(Context context) {
        super(context);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(3f);
        mDeletePaint.setColor(Color.RED);
        mRotatePaint.setColor(Color.BLUE);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setImageBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mMatrix.reset();
        mPlaced = false;
        place();
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.mOperationListener = operationListener;
    }

    public void setInEdit(boolean isInEdit) {
        mInEdit = isInEdit;
        invalidate();
    }

    /**
     * The alpha, 0 to 255, that the sticker is drawn with.
     */
    public void setFaceAlpha(int alpha) {
        // Clamped to 0..255 and set as the view's alpha, so the border and controls fade too. A
        // value of 300 gives 1.0, and 128 gives about 0.5.
        setAlpha(Math.min(255, Math.max(0, alpha)) / 255f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    private void place() {
        // Waits for a laid-out size, so a bitmap set before layout is centred from onSizeChanged.
        // For example, a 100x50 bitmap in a 400x300 view moves to (150, 125).
        if (!mPlaced && mBitmap != null && getWidth() > 0) {
            mMatrix.setTranslate((getWidth() - mBitmap.getWidth()) / 2f, (getHeight() - mBitmap.getHeight()) / 2f);
            mPlaced = true;
        }
    }

    /**
     * The bitmap's corners in view coordinates: top-left, top-right, bottom-right, bottom-left.
     */
    private float[] corners() {
        // Pairs of x, y values. Indices 0-1 (top-left) and 4-5 (bottom-right) are the ones the
        // controls use.
        float[] points = {0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(), mBitmap.getHeight(), 0, mBitmap.getHeight()};
        mMatrix.mapPoints(points);
        return points;
    }

    private float centreX() {
        float[] c = corners();
        // Midpoint of the diagonal, which stays the centre under any scale, rotation or move.
        return (c[0] + c[4]) / 2;
    }

    private float centreY() {
        float[] c = corners();
        return (c[1] + c[5]) / 2;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back into bitmap space keeps the test correct after rotation.
        mMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= mBitmap.getWidth() && point[1] <= mBitmap.getHeight();
    }

    private static boolean near(float x, float y, float cx, float cy) {
        return Math.hypot(x - cx, y - cy) <= CONTROL_RADIUS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, mPaint);
        if (mInEdit) {
            float[] c = corners();
            for (int i = 0; i < 4; i++) {
                // Wraps so the fourth edge joins the bottom-left corner back to the top-left.
                int j = (i + 1) % 4;
                canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], mBorderPaint);
            }
            canvas.drawCircle(c[0], c[1], CONTROL_RADIUS, mDeletePaint);
            canvas.drawCircle(c[4], c[5], CONTROL_RADIUS, mRotatePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Delete is tested first and consumes the touch without starting a gesture.
                if (mInEdit && near(x, y, c[0], c[1])) {
                    if (mOperationListener != null) {
                        mOperationListener.onDeleteClick();
                    }
                    return true;
                }
                if (mInEdit && near(x, y, c[4], c[5])) {
                    mode = ZOOM_ROTATE;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                    if (!mInEdit && mOperationListener != null) {
                        mOperationListener.onEdit(this);
                        mOperationListener.onTop(this);
                    }
                } else {
                    // Declining the down passes this gesture to the views beneath.
                    return false;
                }
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                } else if (mode == ZOOM_ROTATE) {
                    float cx = centreX();
                    float cy = centreY();
                    // Example: centre (100,100), last touch (130,140), current touch (160,180).
                    // The distance goes from 50 to 100, so the scale is 2. The angle change is
                    // zero here because the points lie on one line.
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(mLastX - cx, mLastY - cy));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(mLastY - cy, mLastX - cx));
                    // Both act about the centre, so it stays put while the sticker grows and
                    // turns.
                    mMatrix.postScale(scale, scale, cx, cy);
                    mMatrix.postRotate(degrees, cx, cy);
                }
                // Updated on every move, so each step applies relative to the last one rather than
                // to the touch-down point.
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only while a gesture is
                // running.
                return mode != NONE;
        }
    }
}
