/*
 * Builds a title bar from layout attributes: the constructor creates six child views, styles and
 * places five of them through apply, adds the centre image hidden, and attaches to each view a
 * listener object given this bar. Callers then change texts and the right button's visibility and
 * store callbacks through the public setters. The callbacks live in package-visible fields next to
 * the listener objects. The right button must get its id before the button to its left is laid out
 * against it.
 */
package com.jalmetor.brushcustomer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;

// 标题栏：左按钮、左文字、中间标题（或图片）、右按钮、右侧第二个按钮，由布局属性设置
public class HeadBar extends RelativeLayout {

	// PostedNeedsActivity 用的回调：按钮编号 2 为右按钮
	public interface OnButtonClickListener {
		void onClick(int buttonId);
	}

	Button leftButton;
	TextView leftText;
	Button rightButton;
	Button rightLeftButton;
	TextView centerText;
	ImageView centerImage;

	ButtonCallback leftButtonClickListener;
	TextViewCallback leftTextClickListener;
	ButtonListener rightButtonClickListener;
	ButtonCallback rightLeftButtonClickListener;
	ViewCallback centerButtonClickListener;

	public HeadBar(Context context) {
		this(context, null);
	}

	public HeadBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HeadBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		leftButton = new Button(context);
		leftText = new TextView(context);
		rightButton = new Button(context);
		rightLeftButton = new Button(context);
		centerText = new TextView(context);
		centerImage = new ImageView(context);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadBar, defStyle, 0);
		apply(a, leftButton, ALIGN_PARENT_LEFT, R.styleable.HeadBar_leftBtnWidth, R.styleable.HeadBar_leftBtnHeight,
				R.styleable.HeadBar_leftBtnBackground, R.styleable.HeadBar_leftBtnText, R.styleable.HeadBar_leftBtnTextSize,
				R.styleable.HeadBar_leftBtnTextColor, R.styleable.HeadBar_leftBtnNotVisible);
		apply(a, leftText, ALIGN_PARENT_LEFT, R.styleable.HeadBar_leftTvWidth, R.styleable.HeadBar_leftTvHeight,
				R.styleable.HeadBar_leftTvBackground, R.styleable.HeadBar_leftTvText, R.styleable.HeadBar_leftTvTextSize,
				R.styleable.HeadBar_leftTvTextColor, R.styleable.HeadBar_leftTvNotVisible);
		apply(a, rightButton, ALIGN_PARENT_RIGHT, R.styleable.HeadBar_rightBtnWidth, R.styleable.HeadBar_rightBtnHeight,
				R.styleable.HeadBar_rightBtnBackground, R.styleable.HeadBar_rightBtnText, R.styleable.HeadBar_rightBtnTextSize,
				R.styleable.HeadBar_rightBtnTextColor, R.styleable.HeadBar_rightBtnNotVisible);
		// Must come before the LEFT_OF rule below, which refers to this id; generateViewId gives
		// an id that does not clash with the ids built into R.id.
		rightButton.setId(View.generateViewId());
		// Passing -1 skips the parent alignment rule; this button is placed by the LEFT_OF rule
		// added right after, on the layout params apply has just set.
		apply(a, rightLeftButton, -1, R.styleable.HeadBar_rightLefBtnWidth, R.styleable.HeadBar_rightLefBtnHeight,
				R.styleable.HeadBar_rightLefBtnBackground, R.styleable.HeadBar_rightLefBtnText,
				R.styleable.HeadBar_rightLefBtnTextSize, R.styleable.HeadBar_rightLefBtnTextColor,
				R.styleable.HeadBar_rightLefBtnNotVisible);
		((LayoutParams) rightLeftButton.getLayoutParams()).addRule(LEFT_OF, rightButton.getId());
		// -1 for notVisible means the title has no hide attribute, so apply always makes it
		// visible, even with no text.
		apply(a, centerText, CENTER_IN_PARENT, R.styleable.HeadBar_centerTextWidth, R.styleable.HeadBar_centerTextHeight,
				R.styleable.HeadBar_centerTextBackground, R.styleable.HeadBar_centerText, R.styleable.HeadBar_centerTextSize,
				R.styleable.HeadBar_centerTextColor, -1);
		a.recycle();
		// The centre image takes no attributes; it starts gone at the same centred spot as the
		// title, so a caller has to make it visible to show it.
		LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageParams.addRule(CENTER_IN_PARENT);
		centerImage.setVisibility(View.GONE);
		addView(centerImage, imageParams);

		// The left button and left text get both click and touch listeners; the right, right-left,
		// centre text and centre image views get only click listeners.
		leftButton.setOnClickListener(new HeadBarLeftButtonClickListener(this));
		leftButton.setOnTouchListener(new HeadBarLeftButtonTouchListener(this));
		leftText.setOnClickListener(new HeadBarLeftTextClickListener(this));
		leftText.setOnTouchListener(new HeadBarLeftTextTouchListener(this));
		rightButton.setOnClickListener(new HeadBarRightButtonClickListener(this));
		rightLeftButton.setOnClickListener(new HeadBarRightLeftButtonClickListener(this));
		centerText.setOnClickListener(new HeadBarCenterTextClickListener(this));
		centerImage.setOnClickListener(new HeadBarCenterImageClickListener(this));
	}

	/**
	 * Creates layout params from the width and height attributes (wrap_content when absent), adds
	 * the given parent rule unless it is negative, always centres vertically, styles the view,
	 * then adds it to this bar.
	 */
	private void apply(TypedArray a, TextView view, int rule, int width, int height, int background, int text,
			int textSize, int textColor, int notVisible) {
		LayoutParams params = new LayoutParams(a.getLayoutDimension(width, LayoutParams.WRAP_CONTENT),
				a.getLayoutDimension(height, LayoutParams.WRAP_CONTENT));
		if (rule >= 0) {
			params.addRule(rule);
		}
		params.addRule(CENTER_VERTICAL);
		// With no background attribute a Button gets a transparent colour, so the platform's
		// default button background is not drawn; a plain TextView keeps its own.
		if (a.hasValue(background)) {
			view.setBackgroundDrawable(a.getDrawable(background));
		} else if (view instanceof Button) {
			view.setBackgroundColor(0);
		}
		view.setText(a.getString(text));
		// Size is set in pixels; without the attribute getDimension falls back to the view's
		// current size, so nothing changes.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(textSize, view.getTextSize()));
		// Text colour defaults to opaque white.
		view.setTextColor(a.getColor(textColor, 0xffffffff));
		view.setGravity(Gravity.CENTER);
		// A view that has a hide attribute is shown only if it has text or a background and the
		// hide flag is not true; e.g. a right button with only text is visible, one with neither
		// is gone.
		boolean shown = a.hasValue(text) || a.hasValue(background) || notVisible < 0;
		view.setVisibility(shown && !(notVisible >= 0 && a.getBoolean(notVisible, false)) ? View.VISIBLE : View.GONE);
		addView(view, params);
	}

	public void setCenterTextText(String text) {
		centerText.setText(text);
	}

	public void setLeftTvText(String text) {
		leftText.setText(text);
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden button takes no space.
	 */
	public void setRightBtnVisible(boolean visible) {
		rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Each setter replaces the callback stored before; passing null stores null.
	 */
	public void setOnLeftButtonClickListener(ButtonCallback listener) {
		leftButtonClickListener = listener;
	}

	public void setOnLeftTextViewClickListener(TextViewCallback listener) {
		leftTextClickListener = listener;
	}

	public void setOnRightButtonClickListener(ButtonListener listener) {
		rightButtonClickListener = listener;
	}

	/**
	 * Stores an adapter in the same field as the ButtonListener overload, so it replaces any
	 * listener set before; each right-button selection is passed on as button 2, and the Button is
	 * not passed.
	 */
	public void setOnRightButtonClickListener(final OnButtonClickListener listener) {
		rightButtonClickListener = new ButtonListener() {
			@Override
			public void onButtonSelected(Button button) {
				listener.onClick(2);
			}
		};
	}
}
