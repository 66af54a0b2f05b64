/*
 * ListView with a pull-to-refresh header and hooks for dragging past the bottom. Touch moves drive
 * a state machine (DONE, PULL_To_REFRESH, RELEASE_To_REFRESH, REFRESHING). It slides the header
 * using negative top padding and swaps the header image between numbered frames. A release past
 * the threshold leaves the header refreshing until finishRefresh is called, and the header appears
 * in the list only after addHeader. Touch down, touch up, interception and bottom over-scroll go
 * to an OnScrollOverListener, and when one of its touch callbacks returns true the event skips the
 * ListView's own handling.
 */
package com.jalmetor.brushcustomer.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalmetor.brushcustomer.R;

public class ScrollOverListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Y position where the current pull began; the pull distance is (y - downY) / 3, so the header
	 * moves one pixel for every three the finger moves.
	 */
	private int downY;
	/**
	 * Starts as a DefaultScrollOverListener; it is called without null checks, so setting null
	 * makes the next touch or scroll-idle event throw NullPointerException.
	 */
	private OnScrollOverListener scrollOverListener;
	/**
	 * Gates only the header pull handling in ACTION_MOVE; the bottom over-scroll checks run either
	 * way.
	 */
	public boolean scrollOverEnabled = true;

	// 顶部
	private static final int RELEASE_To_REFRESH = 0;
	/**
	 * PULL_To_REFRESH means the header is partly revealed but below the threshold;
	 * RELEASE_To_REFRESH means lifting the finger now starts a refresh; REFRESHING keeps the
	 * header open until finishRefresh.
	 */
	private static final int PULL_To_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private static final int LOADING = 4;

	/**
	 * Measured header height in pixels; it is both the hiding padding and the release threshold in
	 * divided-by-three units.
	 */
	private int headerHeight;
	/**
	 * Current frame, 1 to 23, used to build the drawable name "refresh" + pullStep; it resets to 1
	 * on release and whenever the pull falls back to DONE.
	 */
	private int pullStep = 1;
	/**
	 * Distances are divided by 3 before they are compared, so a threshold of 3 means 9 raw pixels
	 * per frame.
	 */
	private int stepThreshold = 3; // 下拉时，每下拉了几个像素，触发下一帧动画
	/**
	 * Y position where the current frame step started; frame changes are measured from here, and
	 * it then moves to the current y.
	 */
	private int moveStartY;

	private LinearLayout headerView;
	private ImageView arrowImage;
	/**
	 * True once a gesture starts with the first row visible; only then do moves drive the header.
	 */
	private boolean isTouching;
	private boolean isReleased;
	/**
	 * Static, so every instance shares it; it is set true when a release enters REFRESHING.
	 */
	public static boolean pendingRefresh = true;
	private int state;
	private LayoutInflater inflater;
	/**
	 * Raw screen Y of the previous event, used to compute dy for interception and bottom
	 * over-scroll.
	 */
	private int lastRawY;

	/**
	 * Kept up to date by onScroll; 0 means the top row, the header once added, is the first
	 * visible row.
	 */
	private int firstVisibleItem;
	/**
	 * Number of trailing adapter rows ignored when testing whether the bottom is reached.
	 */
	private int bottomPosition;

	public ScrollOverListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHeader(context);
	}

	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	public ScrollOverListView(Context context) {
		super(context);
		initHeader(context);
	}

	/*
	 * 初始化头部view
	 */
	private void initHeader(Context context) {
		bottomPosition = 0;
		scrollOverListener = new DefaultScrollOverListener(this);
		// A transparent cache color hint stops the list drawing a solid color behind rows while
		// scrolling.
		setCacheColorHint(0);
		inflater = LayoutInflater.from(context);
		// Inflated without a parent, so it has no layout params; measureView fills in defaults.
		headerView = (LinearLayout) inflater.inflate(R.layout.list_header, null);

		arrowImage = (ImageView) headerView.findViewById(R.id.head_arrow);
		arrowImage.setImageResource(R.drawable.refresh23);
		// The tag records the current drawable's id so updateHeaderState can tell when the running
		// animation is shown.
		arrowImage.setTag(R.drawable.refresh23);
		arrowImage.setVisibility(View.VISIBLE);
		// Measured before it is attached, so its height is known for the hiding padding.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();

		// A negative top padding equal to the header's own height pushes it fully out of view.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		// The list listens to its own scrolling to track firstVisibleItem and to detect coming to
		// rest at the bottom.
		setOnScrollListener(this);
		state = DONE;
	}

	/**
	 * Measures an unattached view: the width comes from its layout params with no size limit, and
	 * the height is exact when the params give a positive pixel value, otherwise unspecified so
	 * the content decides.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec
					.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/*
	 * 根据 Header view状态改变 Header view相关信息
	 */
	private void updateHeaderState() {
		// Applies the visuals for the current state; callers set state first and then call this.
		switch (state) {
		case DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			// The tag check means the cast to AnimationDrawable is made only when the running
			// animation is shown.
			if ((Integer) arrowImage.getTag() == R.drawable.refresh_running) {
				((AnimationDrawable) (arrowImage.getDrawable())).stop();
			}
			arrowImage.setImageResource(R.drawable.refresh23);
			arrowImage.setTag(R.drawable.refresh23);
			Log.v("listview", "当前状态，done");
			break;
		case RELEASE_To_REFRESH:
			Log.v("listview", "当前状态，松开刷新");
			break;

		case PULL_To_REFRESH:
			// Falling back below the threshold clears the flag that was set on entering
			// RELEASE_To_REFRESH.
			if (isReleased)
				isReleased = false;
			Log.v("listview", "当前状态，下拉刷新");
			break;
		case REFRESHING:
			// Zero padding shows the whole header while refreshing.
			headerView.setPadding(0, 0, 0, 0);
			arrowImage.setImageResource(R.drawable.refresh_running);
			arrowImage.setTag(R.drawable.refresh_running);
			((AnimationDrawable) (arrowImage.getDrawable())).start();
			Log.v("listview", "当前状态,正在刷新...");
			break;
		default:
			break;
		}
	}

	/**
	 * Called when a refresh completes, for example by PullDownHandler on WHAT_REFRESH_DONE, to
	 * hide the header and stop its animation.
	 */
	public void finishRefresh() {
		state = DONE;
		updateHeaderState();
	}

	/*
	 * 添加头部view
	 */
	public void addHeader() {
		// Adds the prebuilt header as a non-selectable row at position 0; before this call, the
		// pull logic changes a view that is not in the list.
		addHeaderView(headerView, null, false);
	}

	public void onScroll(AbsListView v, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	public void onScrollStateChanged(AbsListView v, int scrollState) {
		switch (scrollState) {
		// When scrolling settles with the last row visible, e.g. 20 rows with last visible
		// position 19, the listener is told the bottom was reached.
		case OnScrollListener.SCROLL_STATE_IDLE:
			// 滑动停止时
			if (v.getLastVisiblePosition() == v.getCount() - 1) {
				scrollOverListener.onScrollOverBottom();
			}

			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		int rawY = (int) ev.getRawY();
		boolean result = false;
		// Cancelling on every event keeps a long press from firing during a drag.
		this.cancelLongPress();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// 手指按下时
			if (firstVisibleItem == 0 && !isTouching) {
				isTouching = true;
				downY = (int) ev.getY();
				Log.v("listview", "在down时候记录当前位置‘");
			}
			lastRawY = rawY;

			// If the listener consumes the down event, the ListView never receives it.
			result = scrollOverListener.onTouchDown(ev);
			if (result)
				return result;
			break;
		case MotionEvent.ACTION_MOVE:
			// 手指移动时
			int y = (int) ev.getY();
			if (scrollOverEnabled) {
				// If the list reaches the top partway through a gesture, tracking starts here, so
				// the pull is measured from this point.
				if (!isTouching && firstVisibleItem == 0) {
					// 如果首行可见
					Log.v("listview", "在move时候记录下位置");
					isTouching = true;
					downY = y;
					moveStartY = y;
				}
				// While refreshing, moves leave the header alone and the list just scrolls.
				if (state != REFRESHING) {

					if (isTouching && state != LOADING) {
						// The RELEASE branch is checked before the PULL branch, so a switch back
						// to PULL_To_REFRESH here also runs the PULL branch in the same event.
						if (state == RELEASE_To_REFRESH) {

							// 往上推了
							this.setSelection(-1);
							// Dragging back until (y - downY) / 3 is under headerHeight returns to
							// PULL_To_REFRESH; dragging back to or above the start point hides the
							// header.
							if ((y - downY) / 3 < headerHeight
									&& (y - downY) > 0) {
								state = PULL_To_REFRESH;
								updateHeaderState();

							} else if (y - downY <= 0) {
								state = DONE;
								updateHeaderState();

								moveStartY = y;
								pullStep = 1;

								Log.v("listview", "由松开刷新状态转变到done状态");
							}
							// To leave frame 1, (y - moveStartY) / 3 must reach 100, i.e. 300 px.
							// After that, each 9 px down advances one frame up to 23, and each 9
							// px up goes back one frame, not below 1.
							if (y >= moveStartY) {
								if (pullStep > 1
										&& ((y - moveStartY) / 3 >= stepThreshold)) {
									pullStep++;
									if (pullStep > 23) {
										pullStep = 23;
									}
									moveStartY = y;
								} else if (pullStep == 1
										&& (y - moveStartY) / 3 >= 100) {
									pullStep++;
									moveStartY = y;
								}
							} else {
								if (pullStep < 24
										&& ((moveStartY - y) / 3 >= stepThreshold)) {
									pullStep--;
									if (pullStep < 1) {
										pullStep = 1;
									}
									moveStartY = y;
								} else if (pullStep == 23
										&& (moveStartY - y) / 3 >= (headerHeight / 3)) {
									pullStep--;
									moveStartY = y;
								}
							}
							Log.v("listview", "" + pullStep);
							// The drawable is looked up by name, e.g. pullStep 5 gives refresh5,
							// and tagged with its id.
							int id = getResources().getIdentifier(
									"refresh" + pullStep, "drawable",
									"com.jalmetor.brushcustomer");
							arrowImage.setImageResource(id);
							arrowImage.setTag(id);
						}
						if (state == PULL_To_REFRESH) {
							// 下拉
							this.setSelection(-1);
							// Release threshold: with headerHeight 150, (y - downY) / 3 >= 150
							// needs a 450 px drag.
							if ((y - downY) / 3 >= headerHeight) {
								state = RELEASE_To_REFRESH;
								isReleased = true;
								updateHeaderState();
								Log.v("listview", "由done或者下拉刷新状态转变到松开刷新");

							} else if (y - downY <= 0) {
								// Back at or above the start point, the header hides and frame
								// stepping restarts from here.
								state = DONE;
								updateHeaderState();

								moveStartY = y;
								pullStep = 1;
								Log.v("listview", "由DOne或者下拉刷新状态转变到done状态");
							}

							if (y >= moveStartY) {
								if (pullStep > 1
										&& ((y - moveStartY) / 3 >= stepThreshold)) {
									pullStep++;
									if (pullStep > 23) {
										pullStep = 23;
									}
									moveStartY = y;
								} else if (pullStep == 1
										&& (y - moveStartY) / 3 >= 100) {
									pullStep++;
									moveStartY = y;
								}
							} else {
								if (pullStep < 24
										&& ((moveStartY - y) / 3 >= stepThreshold)) {
									pullStep--;
									if (pullStep < 1) {
										pullStep = 1;
									}
									moveStartY = y;
								} else if (pullStep == 23
										&& (moveStartY - y) / 3 >= (headerHeight / 3)) {
									pullStep--;
									moveStartY = y;
								}
							}
							Log.v("listview", "" + pullStep);

							int id = getResources().getIdentifier(
									"refresh" + pullStep, "drawable",
									"com.jalmetor.brushcustomer");
							arrowImage.setImageResource(id);
							arrowImage.setTag(id);

						}
						// The first downward move past downY leaves DONE; frame updates begin on
						// the next move, since the branches above were skipped for this one.
						if (state == DONE && (y - downY) > 0) {
							state = PULL_To_REFRESH;
							updateHeaderState();
						}
						if (state == PULL_To_REFRESH) {
							// The header reveals a third of the drag: with headerHeight 150 and a
							// 300 px drag, padding is -150 + 100 = -50, so 100 px of header show.
							headerView
									.setPadding(0, -1 * headerHeight
											+ (y - downY) / 3, 0, 0);
						}

						if (state == RELEASE_To_REFRESH) {
							// Past the threshold the padding turns positive, e.g. a 600 px drag
							// gives 200 - 150 = 50 px of space above the header.
							headerView
									.setPadding(0, (y - downY) / 3
											- headerHeight, 0, 0);
						}

					}
				}
			}

			// The bottom checks below run on every move, whether or not the pull handling ran.
			int childCount = getChildCount();
			if (childCount == 0) {
				// An empty list has no last child to measure, so the ListView handles the event at
				// once; lastRawY is not updated on this path.
				return super.onTouchEvent(ev);
			} else {
				// When headers exist, getAdapter returns a wrapper whose count includes the header
				// rows; bottomPosition trailing rows are then excluded.
				int lastPosition = getAdapter().getCount();
				int count = lastPosition - bottomPosition;

				// A negative dy means the finger moved up since the previous event.
				int dy = rawY - lastRawY;

				int lastViewBottom = getChildAt(childCount - 1).getBottom();
				int height = getHeight() - getPaddingBottom();
				int firstVisiblePosition = getFirstVisiblePosition();

				// The interceptor is asked first on every move; consuming the event skips the
				// bottom check and the ListView's own scrolling.
				if (scrollOverListener.onInterceptTouch(ev, dy)) {
					lastRawY = rawY;
					return true;
				}

				// Over-scroll fires when the last counted row is on screen, the last child ends
				// within the padded height, and the finger moves up. For example, 20 counted rows
				// with first visible 12 and 8 children gives 20 >= 20.
				if ((firstVisiblePosition + childCount >= count && lastViewBottom <= height)
						&& (dy < 0)) {
					if (scrollOverListener.onScrollOver(dy)) {
						lastRawY = rawY;
						return true;
					}

				}
			}

			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// 手指离开时候
			if (state != REFRESHING && state != LOADING) {
				if (state == PULL_To_REFRESH) {
					state = DONE;
					updateHeaderState();
					Log.v("listview", "由下拉刷新状态，到done状态");
				}
				if (state == RELEASE_To_REFRESH) {
					state = REFRESHING;
					updateHeaderState();
					pendingRefresh = true;
					Log.v("listview", "由松开刷新状态，到done状态");
				}
			}
			// Per-gesture tracking resets even while refreshing, so the next gesture starts fresh.
			pullStep = 1;
			isTouching = false;
			isReleased = false;
			result = scrollOverListener.onTouchUp(ev);
			if (result) {
				lastRawY = rawY;
				return result;
			}
			break;
		}

		// Stored before the ListView handles the event, so the next move's dy is measured from
		// this event.
		lastRawY = rawY;
		result = super.onTouchEvent(ev);
		return result;
	}

	public void setBottomPosition(int bottomPosition) {
		// The adapter must be set first; zero is accepted, and only negative values throw.
		if (getAdapter() == null) {
			throw new NullPointerException(
					"You must set adapter before setBottonPosition!");
		}
		if (bottomPosition < 0) {
			throw new IllegalArgumentException("Bottom position must > 0");
		}
		this.bottomPosition = bottomPosition;
	}

	public void setOnScrollOverListener(OnScrollOverListener listener) {
		this.scrollOverListener = listener;
	}

	public void setTopPosition(int topPosition) {
		if (getAdapter() == null) {
			throw new NullPointerException(
					"You must set adapter before setTopPosition!");
		}
		if (topPosition < 0) {
			throw new IllegalArgumentException("Top position must > 0");
		}
	}
}
