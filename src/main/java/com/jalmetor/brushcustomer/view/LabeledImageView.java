/*
 * Image view that, after drawing its image, writes its content description on top as white text
 * centred in both directions.
 */
package com.jalmetor.brushcustomer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

// 只有图片的按钮：把按钮的字（contentDescription）写在图片上
public class LabeledImageView extends ImageView {
	private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LabeledImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		wordPaint.setColor(0xffffffff);
		wordPaint.setTextAlign(Paint.Align.CENTER);
		// 12sp is converted to pixels with the display metrics, so the label follows the user's
		// font scale.
		wordPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		CharSequence word = getContentDescription();
		// With no content description only the image is drawn.
		if (word != null) {
			// The baseline at (height - ascent - descent) / 2 centres the glyphs, ascent being
			// negative; e.g. height 100, ascent -11, descent 3 gives baseline 54.
			canvas.drawText(word.toString(), getWidth() / 2f,
					(getHeight() - wordPaint.ascent() - wordPaint.descent()) / 2f, wordPaint);
		}
	}
}
