package com.jalmetor.brushcustomer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * Draws into an offscreen bitmap and then erases the four corners outside quarter-ellipse arcs of
 * radius cornerRadiusX by cornerRadiusY.
 */
public class RoundAngleImageView extends ImageView {
    /**
     * Defaults are in dp and converted to pixels in initAttributes.
     */
    private int cornerRadiusX=2;
    private int cornerRadiusY=2;

    private Paint cornerPaint;
    private Paint maskPaint;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * 设置属性
     */
    @SuppressLint("Recycle")
	private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Indexes 0 and 1 are read as pixel sizes. Missing values fall back to the 2 dp
            // default.
            TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);

            // 圆角半径
            cornerRadiusX = typeArray.getDimensionPixelSize(0, AppPreferences.dpToPx(context,cornerRadiusX));
            cornerRadiusY = typeArray.getDimensionPixelSize(1, AppPreferences.dpToPx(context,cornerRadiusY));
            typeArray.recycle();
        } else {
            // Without attributes the dp defaults are scaled by hand. Example: density 3 gives 6
            // px.
            float density = context.getResources().getDisplayMetrics().density;
            cornerRadiusX = (int) (cornerRadiusX * density);
            cornerRadiusY = (int) (cornerRadiusY * density);
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.BLACK);
        cornerPaint.setStrokeWidth(2);
        cornerPaint.setAntiAlias(true);
        // DST_OUT erases the destination wherever a corner path is filled, leaving transparent
        // corners.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        maskPaint = new Paint();
        // Plain paint used to copy the finished bitmap to the screen canvas.
        maskPaint.setXfermode(null);
    }
    
	private void drawTopLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, cornerRadiusY);
		path.lineTo(0, 0);
		path.lineTo(cornerRadiusX, 0);
		RectF rect = new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2);
		// The arc lies on an ellipse of twice the radius, so the closed path covers only the area
		// outside the rounded edge.
		path.arcTo(rect, -90, -90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}

	private void drawBottomLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, getHeight() - cornerRadiusY);
		path.lineTo(0, getHeight());
		path.lineTo(cornerRadiusX, getHeight());
		RectF rect = new RectF(0, getHeight() - cornerRadiusY * 2,0 + cornerRadiusX * 2, getHeight());
		path.arcTo(rect, 90, 90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}

	private void drawBottomRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth() - cornerRadiusX, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - cornerRadiusY);
		RectF rect = new RectF(getWidth() - cornerRadiusX * 2,
				getHeight() - cornerRadiusY * 2, getWidth(), getHeight());
		path.arcTo(rect, 0, 90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}

	private void drawTopRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth(), cornerRadiusY);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - cornerRadiusX, 0);
		RectF rect = new RectF(getWidth() - cornerRadiusX * 2, 0,
				getWidth(), 0 + cornerRadiusY * 2);
		path.arcTo(rect, -90, 90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}


    @Override
    public void draw(Canvas canvas) {
        // A new full-size bitmap is allocated on every draw. With zero width or height,
        // createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        // Corners are cut after the image is drawn, since DST_OUT erases only pixels already
        // present.
        super.draw(bitmapCanvas);
        drawTopLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);
        canvas.drawBitmap(bitmap, 0, 0, maskPaint);
        // Frees the offscreen bitmap once it has been drawn onto the target canvas.
        bitmap.recycle();
    }

}
