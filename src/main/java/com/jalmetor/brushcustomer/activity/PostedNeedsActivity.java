/*
 * Screen for composing and submitting a request made of vehicle information, a remark and photos,
 * or, in view mode, showing an existing request loaded by its ID. onCreate reads the launch
 * extras, creates the image lists and calls initViews, which wires the header, text watchers,
 * photo popup and six photo slots with their delete buttons before the first refreshPhotoViews.
 * Photos come from the camera (request code 1) or a chooser screen (result code 100) and go
 * through uploadPhoto. Each successful upload callback appends to localImagePaths, imagePaths and
 * imageUrls together, redraws the slots and starts the next queued file. submitPost checks the
 * fields and sends the joined image lists with the text.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.DemandInfo;
import com.jalmetor.brushcustomer.task.DemandInfoTask;
import com.jalmetor.brushcustomer.task.SubmitDemandTask;
import com.jalmetor.brushcustomer.task.ImageUploadTask;
import com.jalmetor.brushcustomer.task.TaskListener;
import com.jalmetor.brushcustomer.util.AppConfig;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.util.PhotoPaths;
import com.jalmetor.brushcustomer.util.PortraitPaths;
import com.jalmetor.brushcustomer.view.HeadBar;
import com.jalmetor.brushcustomer.view.HeadBar.OnButtonClickListener;
import com.jalmetor.brushcustomer.view.ImageSizeAware;
import com.jalmetor.brushcustomer.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements OnClickListener itself so that all six photo views and six delete buttons share one
 * handler, onClick, which tells them apart by view ID.
 */
public class PostedNeedsActivity extends NetBaseActivity implements OnClickListener {

	// ===========================================================
	// Fields
	// ===========================================================
	private View rootView;
	/**
	 * Set to this activity in onCreate before initViews runs; every toast, dpToPx call, intent and
	 * popup here uses it.
	 */
	Context context;
	/**
	 * Read from the "Type" extra and sent as the first argument of the submit task, so the server
	 * receives it as text, for example "1".
	 */
	private int postType = 0;
	/**
	 * Read from the "title" extra and shown as the header's centre text by initViews.
	 */
	private String pageTitle = "";
	private HeadBar headBar;

	/**
	 * Label whose text gains a leading asterisk while vehicleInfoInput is empty; see
	 * VehicleInfoWatcher.
	 */
	TextView vehicleInfoLabel;
	EditText vehicleInfoInput;
	TextView remarkLabel;
	EditText remarkInput;
	LinearLayout popupLayout;
	private TextView imageHintText;

	// Image hint/details
	TextView hintTextOne, hintTextTwo;
	private LinearLayout detailLayoutOne, detailLayoutTwo;
	Intent pendingIntent;

	// Image Views & components
	LinearLayout rowLayoutOne, rowLayoutTwo;
	/**
	 * Two rows of slots: row one holds views 1 to 4 and row two holds views 5 and 6, which
	 * refreshPhotoViews shows only once four or more images exist.
	 */
	private ImageView photoView1, photoView2, photoView3,
	photoView4, photoView5, photoView6;
	/**
	 * deleteButtonN removes list index N-1 in onClick and is only made visible in post mode over a
	 * slot that holds an image.
	 */
	private ImageView deleteButton1, deleteButton2, deleteButton3,
	deleteButton4, deleteButton5, deleteButton6;
	/**
	 * Only hidden, in view mode when there are no images; nothing in this file shows them.
	 */
	private ImageView emptyIconLeft, emptyIconRight;

	// dialog
	ScrollView contentScroll;
	/**
	 * Created lazily by showLoading and set back to null by dismissLoading, so null means no
	 * dialog is on screen.
	 */
	LoadingDialog loadingDialog;
	/**
	 * Built once in initViews and shown at the bottom of rootView when an empty "add" slot is
	 * tapped in post mode.
	 */
	PopupWindow photoPopup = null;
	private DisplayMetrics displayMetrics;







	// Skip/Multi upload
	int uploadIndex = 0;
	/**
	 * Static, so it is shared by every instance of this activity. createImageUri sets it before
	 * the camera starts, and onActivityResult and UploadCallback rebuild the full path from it
	 * afterwards.
	 */
	private static String photoFileName;
	/**
	 * The file that the running multi-upload is sending; MultiUploadCallback records it as the
	 * local path on success.
	 */
	String currentFile;
	/**
	 * Queue of files waiting to be uploaded one at a time, with uploadIndex counting how many have
	 * already been started.
	 */
	ArrayList<String> selectedFiles;
	/**
	 * Local file paths used to draw thumbnails in post mode. They stay index-aligned with
	 * imagePaths and imageUrls because the upload callbacks add to all three and the delete
	 * buttons remove the same index from all three.
	 */
	ArrayList<String> localImagePaths;

	ArrayList<String> imagePaths;
	/**
	 * Fourth element of a successful upload result, handed to ViewPagerActivity as "image_urls"
	 * and joined into the submission.
	 */
	ArrayList<String> imageUrls;

	// Post/View mode
	private final int POST_MODE = 1;
	/**
	 * postMode is compared against this and POST_MODE. Any other value, such as the default 0,
	 * fails every POST_MODE check in initViews and refreshPhotoViews, yet in onClick it takes the
	 * post-mode branch.
	 */
	private final int VIEW_MODE = 2;
	/**
	 * Read from the "Leixing" extra in onCreate and fixed for the activity's lifetime; it selects
	 * which views initViews shows and which list refreshPhotoViews draws.
	 */
	private int postMode = 0;
	/**
	 * Read from the "ID" extra and sent with the user ID by loadPostedNeeds when in view mode.
	 */
	private String needsId;
	/**
	 * Screen width minus 10dp, computed in initViews and used only to size the two photo rows.
	 */
	private int imageWidth;
	DemandInfo demandInfo;

	// ===========================================================
	// Callbacks
	// ===========================================================

	private class SubmitCallback implements TaskListener<SubmitDemandTask, Object[]> {

		@Override
		public void onProgressUpdate(int cur, int total) {
		}

		@Override
		public void onCancelled(SubmitDemandTask task) {
			dismissLoading();
			AppPreferences.showToast(context, AppConfig.toast_canceled);
		}

		@Override
		public void onPostExecute(SubmitDemandTask task, Object[] result) {
			dismissLoading();
			int resultCode = (Integer) result[0];

			if (resultCode == 2) {
				finish();
				AppPreferences.showToast(context, postType == 1
						? "发布部件不够求助成功" : postType == 2
						? "发布已找配方案成功" : "发布放心洗提醒成功");
			} else if (resultCode == 0) {
				AppPreferences.showToast(context, postType == 1
						? "发布部件不够求助失败" : postType == 2
						? "发布已找配方案失败" : "发布放心洗提醒失败");
			}

		}

		@Override
		public void onPreExecute(SubmitDemandTask task) {
			showLoading("正在发布");
		}
	}

	/**
	 * Handles the header's right button, which initViews makes visible only in post mode.
	 */
	private class ButtonCallback implements OnButtonClickListener {

		@Override
		public void onClick(int button_id) {
			// Button id 2 is the only id acted on; in post mode it starts submitPost, and every
			// other id is ignored.
			if (button_id == 2) {
				if (postMode == POST_MODE) {
					submitPost();
				}
			}
		}

	}

	/**
	 * Keeps the vehicle label's required marker in step with the input: with an empty field the
	 * label reads with a leading "*", and once any character is typed the asterisk is dropped.
	 */
	private class VehicleInfoWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {
			// A null Editable is treated like empty text, so the label falls back to its asterisk
			// form.
			if (arg0 == null || arg0.toString().equals("")) {
				vehicleInfoLabel.setText("*车辆信息：");
			} else {
				vehicleInfoLabel.setText("车辆信息：");
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

	}

	/**
	 * Same rule as VehicleInfoWatcher, applied to remarkLabel and remarkInput.
	 */
	private class RemarkWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {
			if (arg0 == null || arg0.toString().equals("")) {
				remarkLabel.setText("*备注：");
			} else {
				remarkLabel.setText("备注：");
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

	}

	/**
	 * Result handler for a single camera photo started by uploadPhoto(1, path). The result array
	 * holds a status code at 0, a message at 1, the image path at 2 and the image URL at 3.
	 */
	private class UploadCallback implements TaskListener<ImageUploadTask, Object[]> {

		@Override
		public void onProgressUpdate(int cur, int total) {
			// Forcing total to 1 avoids dividing by zero. Otherwise the percentage comes from
			// cur/total, for example cur 3 of total 4 shows 75%.
			if (total == 0) {
				total = 1;
			}
			// Each progress call reuses the same loading dialog and only changes its message,
			// because showLoading creates a new dialog only when none exists.
			showLoading("正在上传" + (int) ((double) cur / (double) total * 100)
					+ "%");
		}

		@Override
		public void onCancelled(ImageUploadTask task) {
			dismissLoading();
			AppPreferences.showToast(context, AppConfig.toast_canceled);
		}

		@Override
		public void onPostExecute(ImageUploadTask task, Object[] result) {
			dismissLoading();
			Object[] data = result;

			// Both branches read element 1 as the message, so msg is the server text whatever the
			// code.
			final int code = (Integer) data[0];
			String msg = "error";
			if (code != -1) {
				msg = (String) data[1];
			} else {
				msg = (String) data[1];
			}

			// Code 1 is success, code 2 is quietly ignored, and any other code shows the returned
			// message as a toast.
			if (code == 1) {
				// The local path is rebuilt from the static photoFileName that createImageUri set
				// before the camera opened.
				localImagePaths.add(PhotoPaths.photoDirectory + photoFileName);
				imageUrls.add((String) data[3]);
				imagePaths.add((String) data[2]);
				refreshPhotoViews();

				// For a camera photo, onActivityResult sets uploadIndex to selectedFiles.size(),
				// which is 1, so this check fails and no further upload is chained.
				if (uploadIndex < selectedFiles.size()) {
					uploadPhoto(2, null);
				}

			} else if (code == 2) {

			} else {
				// No list is changed on failure, so the three image lists stay aligned.
				AppPreferences.showToast(context, msg);
			}
		}

		@Override
		public void onPreExecute(ImageUploadTask task) {
			showLoading("准备上传");
		}
	}

	/**
	 * Result handler for queued files started by uploadPhoto(2, null). It differs from
	 * UploadCallback only in taking the local path from currentFile, the file that was just sent.
	 */
	private class MultiUploadCallback implements TaskListener<ImageUploadTask, Object[]> {

		@Override
		public void onProgressUpdate(int cur, int total) {
			if (total == 0) {
				total = 1;
			}
			showLoading("正在上传" + (int) ((double) cur / (double) total * 100)
					+ "%");
		}

		@Override
		public void onCancelled(ImageUploadTask task) {
			dismissLoading();
			AppPreferences.showToast(context, AppConfig.toast_canceled);
		}

		@Override
		public void onPostExecute(ImageUploadTask task, Object[] result) {

			dismissLoading();
			Object[] data = result;

			final int code = (Integer) data[0];

			String msg = "error";

			if (code != -1) {
				msg = (String) data[1];
			} else {
				msg = (String) data[1];
			}

			if (code == 1) {
				// currentFile is still the file just sent because the next upload only starts
				// below, after the lists are updated.
				localImagePaths.add(currentFile);

				imageUrls.add((String) data[3]);
				imagePaths.add((String) data[2]);

				refreshPhotoViews();
				// Chains the queue one file at a time: with three selected files, uploadIndex goes
				// 1, 2, 3 and the chain stops once it reaches 3. A failed upload ends the chain,
				// because this code only runs on code 1.
				if (uploadIndex < selectedFiles.size()) {
					uploadPhoto(2, null);
				}

			} else if (code == 2) {

			} else {
				AppPreferences.showToast(context, msg);
			}
		}

		@Override
		public void onPreExecute(ImageUploadTask task) {
			showLoading("准备上传");
		}
	}

	private class ScanListener implements OnScanCompletedListener {
		@Override
		public void onScanCompleted(final String path, final Uri uri) {
		}
	}

	private class LoadCallback implements TaskListener<DemandInfoTask, HashMap> {

		@Override
		public void onProgressUpdate(int cur, int total) {
		}

		@Override
		public void onCancelled(DemandInfoTask task) {
			AppPreferences.showToast(context, AppConfig.connection_failure);
		}

		@Override
		public void onPostExecute(DemandInfoTask task, HashMap result) {

			try {
				String status = (String) result.get("resultStatus");
				Object obj = result.get("result");
				if (status.equals(AppConfig.JSON_SUCCESS)) {
					if (obj != null) {
						ArrayList<HashMap> list = (ArrayList<HashMap>) obj;
						if (list.size() == 1) {
							HashMap item = list.get(0);
							vehicleInfoInput.setText(Html.fromHtml((String) item.get("Carinfo")));
							remarkInput.setText(Html.fromHtml((String) item.get("Content")));
						}
					}
				}

			} catch (Exception e) {
				AppPreferences.showToast(context, AppConfig.connection_exception);
			}
		}

		@Override
		public void onPreExecute(DemandInfoTask task) {
		}
	}

	// ===========================================================
	// Helper methods
	// ===========================================================

	private void scanMediaFile(String path) {
		// Asks the media scanner to index the new camera file so other apps can see it; the
		// completion listener takes no action.
		MediaScannerConnection.scanFile(context, new String[] { path }, null,
				new ScanListener());
	}

	// skip == 1 uploads the given path, otherwise the next entry of selectedFiles
	void uploadPhoto(final int skip, String path) {
		// skip 1 sends the given path with UploadCallback; any other value ignores path and sends
		// the next file from selectedFiles with MultiUploadCallback.
		if (skip == 1) {
			new ImageUploadTask<String, Object[]>(new UploadCallback())
			.execute("1", path, AppPreferences.getUid(context));
		} else {
			// Incremented before reading, so uploadIndex counts started uploads and uploadIndex -
			// 1 is the index being sent; starting from 0, the first call sends
			// selectedFiles.get(0).
			uploadIndex = uploadIndex + 1;
			currentFile = selectedFiles.get(uploadIndex - 1);
			new ImageUploadTask<String, Object[]>(new MultiUploadCallback())
			.execute("1", currentFile, AppPreferences
					.getUid(context));
		}
	}

	/**
	 * Must run after setContentView and after the image lists exist, because it looks up views by
	 * ID and ends with refreshPhotoViews, which reads the list sizes.
	 */
	private void initViews() {
		headBar = (HeadBar) findViewById(R.id.head_bar);
		headBar.setCenterTextText(pageTitle);
		ImageView headerIcon = (ImageView) findViewById(R.id.icon_left);
		headerIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The right button's click reaches ButtonCallback, which only submits in post mode.
		headBar.setOnRightButtonClickListener(new ButtonCallback());

		contentScroll = (ScrollView) findViewById(R.id.content_scroll);
		// Only post mode shows the editable scroll content and the header's right button; every
		// other mode hides both.
		if (postMode == POST_MODE) {
			contentScroll.setVisibility(View.VISIBLE);
			headBar.setRightBtnVisible(true);
		} else {
			contentScroll.setVisibility(View.GONE);
			headBar.setRightBtnVisible(false);
		}

		emptyIconLeft = (ImageView) findViewById(R.id.empty_icon_left);
		emptyIconRight = (ImageView) findViewById(R.id.empty_icon_right);

		// Takes the default display's full pixel width; the photo rows are sized from it, not from
		// their parent's measured width.
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Example, assuming dpToPx converts at 3 px per dp: a 1080 px wide screen gives 1080 - 30
		// = 1050.
		imageWidth = displayMetrics.widthPixels - AppPreferences.dpToPx(context, (float) 10.0);

		hintTextOne = (TextView) findViewById(R.id.image_hint_text);
		hintTextTwo = (TextView) findViewById(R.id.image_hint_text_2);
		detailLayoutOne = (LinearLayout) findViewById(R.id.image_detail_one);
		detailLayoutTwo = (LinearLayout) findViewById(R.id.image_detail_two);

		imageHintText = (TextView) findViewById(R.id.image_hint);
		// Post mode shows the detail layouts and hides the two hint texts; other modes do the
		// reverse.
		if (postMode == POST_MODE) {
			hintTextOne.setVisibility(View.GONE);
			hintTextTwo.setVisibility(View.GONE);
			detailLayoutOne.setVisibility(View.VISIBLE);
			detailLayoutTwo.setVisibility(View.VISIBLE);
		} else {
			hintTextOne.setVisibility(View.VISIBLE);
			hintTextTwo.setVisibility(View.VISIBLE);
			detailLayoutOne.setVisibility(View.GONE);
			detailLayoutTwo.setVisibility(View.GONE);
		}

		vehicleInfoLabel = (TextView) findViewById(R.id.vehicle_info_title);
		vehicleInfoInput = (EditText) findViewById(R.id.vehicle_info_input);
		// Each watcher only updates its label; the text itself is read when submitPost runs.
		vehicleInfoInput.addTextChangedListener(new VehicleInfoWatcher());

		remarkLabel = (TextView) findViewById(R.id.remark_title);
		remarkInput = (EditText) findViewById(R.id.remark_input);
		remarkInput.addTextChangedListener(new RemarkWatcher());

		// Built once and reused on every tap of an empty slot, so its listeners are attached here
		// only once.
		photoPopup = new PopupWindow(context);
		View v = getLayoutInflater().inflate(R.layout.photo_popup, null);
		popupLayout = (LinearLayout) v.findViewById(R.id.popup_layout);

		photoPopup.setWidth(LayoutParams.MATCH_PARENT);
		photoPopup.setHeight(LayoutParams.WRAP_CONTENT);

		// Sets a null background on the popup; together with focusable and outside-touchable this
		// lets taps outside its content dismiss it.
		Drawable d = null;
		photoPopup.setBackgroundDrawable(d);
		photoPopup.setFocusable(true);
		photoPopup.setOutsideTouchable(true);

		photoPopup.setContentView(v);
		photoPopup.update();

		// Tapping the popup's background area dismisses it, just like the cancel button.
		RelativeLayout backgroundLayout = (RelativeLayout) v
				.findViewById(R.id.background_layout);
		Button takePhotoButton = (Button) v.findViewById(R.id.take_photo_button);
		Button choosePhotoButton = (Button) v.findViewById(R.id.choose_photo_button);
		Button cancelAddButton = (Button) v.findViewById(R.id.cancel_add_button);
		backgroundLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				photoPopup.dismiss();
			}
		});
		takePhotoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// openCamera runs before the dismiss so the capture intent starts from this tap.
				openCamera();
				photoPopup.dismiss();
			}
		});
		choosePhotoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The chooser is started with "Nums" 1 and "jingle" 2; onActivityResult reacts to
				// its result through the result code 100 and the "Files" extra, not through
				// request code 2.
				intent.setClass(context, MultiImageChooserActivity.class);
				intent.putExtra("Nums", 1);
				intent.putExtra("jingle", 2);
				startActivityForResult(intent, 2);

				photoPopup.dismiss();
			}
		});
		cancelAddButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				photoPopup.dismiss();
			}
		});

		// Image Views/Components
		rowLayoutOne = (LinearLayout) findViewById(R.id.empty_row_one);
		rowLayoutTwo = (LinearLayout) findViewById(R.id.empty_row_two);

		// Both rows get the same height, a quarter of imageWidth minus 40dp. With the 1050 px
		// example and 40dp as 120 px, that is (1050 - 120) / 4 = 232 px.
		LinearLayout.LayoutParams rowParamOne = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (imageWidth - AppPreferences.dpToPx(context,(float)40.0)) / 4);
		LinearLayout.LayoutParams rowParamTwo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (imageWidth - AppPreferences.dpToPx(context, (float)40.0)) / 4);
		// Row one gets a 10dp top margin and row two 5dp, which spaces the first row from the
		// content above it more than the rows from each other.
		rowParamOne.setMargins(AppPreferences.dpToPx(context, (float)10.0), AppPreferences.dpToPx(context, (float)10.0), 0, 0);
		rowParamTwo.setMargins(AppPreferences.dpToPx(context, (float)10.0), AppPreferences.dpToPx(context, (float)5.0), 0, 0);
		rowLayoutOne.setLayoutParams(rowParamOne);
		rowLayoutTwo.setLayoutParams(rowParamTwo);

		photoView1 = (ImageView) findViewById(R.id.photo_view_1);
		photoView2 = (ImageView) findViewById(R.id.photo_view_2);
		photoView3 = (ImageView) findViewById(R.id.photo_view_3);
		photoView4 = (ImageView) findViewById(R.id.photo_view_4);
		photoView5 = (ImageView) findViewById(R.id.photo_view_5);
		photoView6 = (ImageView) findViewById(R.id.photo_view_6);
		deleteButton1 = (ImageView) findViewById(R.id.delete_button_1);
		deleteButton2 = (ImageView) findViewById(R.id.delete_button_2);
		deleteButton3 = (ImageView) findViewById(R.id.delete_button_3);
		deleteButton4 = (ImageView) findViewById(R.id.delete_button_4);
		deleteButton5 = (ImageView) findViewById(R.id.delete_button_5);
		deleteButton6 = (ImageView) findViewById(R.id.delete_button_6);
		// All twelve views send their clicks to this activity's onClick.
		photoView1.setOnClickListener(this);
		photoView2.setOnClickListener(this);
		photoView3.setOnClickListener(this);
		photoView4.setOnClickListener(this);
		photoView5.setOnClickListener(this);
		photoView6.setOnClickListener(this);
		deleteButton1.setOnClickListener(this);
		deleteButton2.setOnClickListener(this);
		deleteButton3.setOnClickListener(this);
		deleteButton4.setOnClickListener(this);
		deleteButton5.setOnClickListener(this);
		deleteButton6.setOnClickListener(this);

		// Draws the initial state: in post mode, with empty lists, one "add" tile in slot 1.
		refreshPhotoViews();

	}

	// Update photo views to reflect the local paths (post mode) or the image paths (view mode)
	final void refreshPhotoViews() {

		// Post mode counts local files, because thumbnails are drawn from them; other modes count
		// the server image paths.
		int numImages;
		if (postMode == POST_MODE) {
			numImages = localImagePaths.size();
		} else {
			numImages = imagePaths.size();
		}

		// A count above 6 matches no case, so the views keep their previous state.
		switch (numImages) {

		// With no images, post mode shows a single "add" tile in slot 1 with no delete buttons;
		// view mode hides both rows, the hint and the empty icons.
		case 0:
			if (postMode == POST_MODE) {
				rowLayoutOne.setVisibility(View.VISIBLE);
				rowLayoutTwo.setVisibility(View.GONE);
				photoView1.setVisibility(View.VISIBLE);
				photoView2.setVisibility(View.INVISIBLE);
				photoView3.setVisibility(View.INVISIBLE);
				photoView4.setVisibility(View.INVISIBLE);

				deleteButton1.setVisibility(View.INVISIBLE);
				deleteButton2.setVisibility(View.INVISIBLE);
				deleteButton3.setVisibility(View.INVISIBLE);
				deleteButton4.setVisibility(View.INVISIBLE);

				// In post mode the slot just after the last image always shows add_photo_image.
				// onClick treats a tap there as "add a photo" because its index equals
				// localImagePaths.size().
				photoView1.setImageResource(R.drawable.add_photo_image);
			} else {

				// Slots 5 and 6 are left untouched in cases 0 to 3, which is fine because row two
				// is GONE then.
				rowLayoutOne.setVisibility(View.GONE);
				rowLayoutTwo.setVisibility(View.GONE);
				imageHintText.setVisibility(View.GONE);
				emptyIconLeft.setVisibility(View.GONE);
				emptyIconRight.setVisibility(View.GONE);
			}
			break;

			// From here on each case n shows n images. Post mode adds a delete button on each
			// image and an add tile at slot n+1, while view mode shows only the n images and no
			// delete buttons.
			case 1:
				if (postMode == POST_MODE) {
					rowLayoutOne.setVisibility(View.VISIBLE);
					rowLayoutTwo.setVisibility(View.GONE);
					imageHintText.setVisibility(View.VISIBLE);

					photoView1.setVisibility(View.VISIBLE);
					photoView2.setVisibility(View.VISIBLE);
					photoView3.setVisibility(View.INVISIBLE);
					photoView4.setVisibility(View.INVISIBLE);

					deleteButton1.setVisibility(View.VISIBLE);
					deleteButton2.setVisibility(View.GONE);
					deleteButton3.setVisibility(View.GONE);
					deleteButton4.setVisibility(View.GONE);

					displayImageMain(new ImageSizeAware(photoView1, 120, 120), "file://" + localImagePaths.get(0));
					photoView2.setImageResource(R.drawable.add_photo_image);
				} else {
					rowLayoutOne.setVisibility(View.VISIBLE);
					rowLayoutTwo.setVisibility(View.GONE);
					imageHintText.setVisibility(View.VISIBLE);

					photoView1.setVisibility(View.VISIBLE);
					photoView2.setVisibility(View.INVISIBLE);
					photoView3.setVisibility(View.INVISIBLE);
					photoView4.setVisibility(View.INVISIBLE);

					deleteButton1.setVisibility(View.GONE);
					deleteButton2.setVisibility(View.GONE);
					deleteButton3.setVisibility(View.GONE);
					deleteButton4.setVisibility(View.GONE);

					// View mode draws from imagePaths as-is, without a scheme prefix.
					displayImageMain(new ImageSizeAware(photoView1, 120, 120), imagePaths.get(0));
				}

				break;

				case 2:
					if (postMode == POST_MODE) {
						rowLayoutOne.setVisibility(View.VISIBLE);
						rowLayoutTwo.setVisibility(View.GONE);
						imageHintText.setVisibility(View.VISIBLE);

						photoView1.setVisibility(View.VISIBLE);
						photoView2.setVisibility(View.VISIBLE);
						photoView3.setVisibility(View.VISIBLE);
						photoView4.setVisibility(View.INVISIBLE);

						deleteButton1.setVisibility(View.VISIBLE);
						deleteButton2.setVisibility(View.VISIBLE);
						deleteButton3.setVisibility(View.GONE);
						deleteButton4.setVisibility(View.GONE);

						displayImageMain(new ImageSizeAware(photoView1, 120, 120), "file://" + localImagePaths.get(0));
						displayImageMain(new ImageSizeAware(photoView2, 120, 120), "file://" + localImagePaths.get(1));
						photoView3.setImageResource(R.drawable.add_photo_image);
					} else {
						rowLayoutOne.setVisibility(View.VISIBLE);
						rowLayoutTwo.setVisibility(View.GONE);
						imageHintText.setVisibility(View.VISIBLE);

						photoView1.setVisibility(View.VISIBLE);
						photoView2.setVisibility(View.VISIBLE);
						photoView3.setVisibility(View.INVISIBLE);
						photoView4.setVisibility(View.INVISIBLE);

						deleteButton1.setVisibility(View.GONE);
						deleteButton2.setVisibility(View.GONE);
						deleteButton3.setVisibility(View.GONE);
						deleteButton4.setVisibility(View.GONE);

						ImageSizeAware imageSizeAware1 = new ImageSizeAware(photoView1, 120, 120);
						ImageSizeAware imageSizeAware2 = new ImageSizeAware(photoView2, 120, 120);
						displayImageMain(imageSizeAware1, imagePaths.get(0));
						displayImageMain(imageSizeAware2, imagePaths.get(1));
					}

					break;

					case 3:
						if (postMode == POST_MODE) {
							rowLayoutOne.setVisibility(View.VISIBLE);
							rowLayoutTwo.setVisibility(View.GONE);
							imageHintText.setVisibility(View.VISIBLE);

							photoView1.setVisibility(View.VISIBLE);
							photoView2.setVisibility(View.VISIBLE);
							photoView3.setVisibility(View.VISIBLE);
							photoView4.setVisibility(View.VISIBLE);

							deleteButton1.setVisibility(View.VISIBLE);
							deleteButton2.setVisibility(View.VISIBLE);
							deleteButton3.setVisibility(View.VISIBLE);
							deleteButton4.setVisibility(View.GONE);

							displayImageMain(new ImageSizeAware(photoView1, 120, 120), "file://" + localImagePaths.get(0));
							displayImageMain(new ImageSizeAware(photoView2, 120, 120), "file://" + localImagePaths.get(1));
							displayImageMain(new ImageSizeAware(photoView3, 120, 120), "file://" + localImagePaths.get(2));
							photoView4.setImageResource(R.drawable.add_photo_image);
						} else {
							rowLayoutOne.setVisibility(View.VISIBLE);
							rowLayoutTwo.setVisibility(View.GONE);
							imageHintText.setVisibility(View.VISIBLE);

							photoView1.setVisibility(View.VISIBLE);
							photoView2.setVisibility(View.VISIBLE);
							photoView3.setVisibility(View.VISIBLE);
							photoView4.setVisibility(View.INVISIBLE);

							deleteButton1.setVisibility(View.GONE);
							deleteButton2.setVisibility(View.GONE);
							deleteButton3.setVisibility(View.GONE);
							deleteButton4.setVisibility(View.GONE);

							ImageSizeAware imageSizeAware1 = new ImageSizeAware(photoView1, 120, 120);
							ImageSizeAware imageSizeAware2 = new ImageSizeAware(photoView2, 120, 120);
							ImageSizeAware imageSizeAware3 = new ImageSizeAware(photoView3, 120, 120);
							displayImageMain(imageSizeAware1, imagePaths.get(0));
							displayImageMain(imageSizeAware2, imagePaths.get(1));
							displayImageMain(imageSizeAware3, imagePaths.get(2));
						}

						break;

						case 4:
							if (postMode == POST_MODE) {

								rowLayoutOne.setVisibility(View.VISIBLE);
								// Four images is the first count that needs row two, because in
								// post mode the add tile moves to slot 5.
								rowLayoutTwo.setVisibility(View.VISIBLE);
								imageHintText.setVisibility(View.VISIBLE);

								photoView1.setVisibility(View.VISIBLE);
								photoView2.setVisibility(View.VISIBLE);
								photoView3.setVisibility(View.VISIBLE);
								photoView4.setVisibility(View.VISIBLE);
								photoView5.setVisibility(View.VISIBLE);
								photoView6.setVisibility(View.INVISIBLE);

								deleteButton1.setVisibility(View.VISIBLE);
								deleteButton2.setVisibility(View.VISIBLE);
								deleteButton3.setVisibility(View.VISIBLE);
								deleteButton4.setVisibility(View.VISIBLE);
								deleteButton5.setVisibility(View.GONE);
								deleteButton6.setVisibility(View.GONE);

								displayImageMain(new ImageSizeAware(photoView1, 120, 120), "file://" + localImagePaths.get(0));
								displayImageMain(new ImageSizeAware(photoView2, 120, 120), "file://" + localImagePaths.get(1));
								displayImageMain(new ImageSizeAware(photoView3, 120, 120), "file://" + localImagePaths.get(2));
								displayImageMain(new ImageSizeAware(photoView4, 120, 120), "file://" + localImagePaths.get(3));
								photoView5.setImageResource(R.drawable.add_photo_image);
							} else {

								rowLayoutOne.setVisibility(View.VISIBLE);
								rowLayoutTwo.setVisibility(View.VISIBLE);
								imageHintText.setVisibility(View.VISIBLE);
								photoView1.setVisibility(View.VISIBLE);
								photoView2.setVisibility(View.VISIBLE);
								photoView3.setVisibility(View.VISIBLE);
								photoView4.setVisibility(View.VISIBLE);
								photoView5.setVisibility(View.INVISIBLE);
								photoView6.setVisibility(View.INVISIBLE);

								deleteButton1.setVisibility(View.GONE);
								deleteButton2.setVisibility(View.GONE);
								deleteButton3.setVisibility(View.GONE);
								deleteButton4.setVisibility(View.GONE);
								deleteButton5.setVisibility(View.GONE);
								deleteButton6.setVisibility(View.GONE);

								ImageSizeAware imageSizeAware1 = new ImageSizeAware(photoView1, 120, 120);
								ImageSizeAware imageSizeAware2 = new ImageSizeAware(photoView2, 120, 120);
								ImageSizeAware imageSizeAware3 = new ImageSizeAware(photoView3, 120, 120);
								ImageSizeAware imageSizeAware4 = new ImageSizeAware(photoView4, 120, 120);
								displayImageMain(imageSizeAware1, imagePaths.get(0));
								displayImageMain(imageSizeAware2, imagePaths.get(1));
								displayImageMain(imageSizeAware3, imagePaths.get(2));
								displayImageMain(imageSizeAware4, imagePaths.get(3));
							}

							break;

							case 5:
								if (postMode == POST_MODE) {
									rowLayoutOne.setVisibility(View.VISIBLE);
									rowLayoutTwo.setVisibility(View.VISIBLE);
									imageHintText.setVisibility(View.VISIBLE);

									photoView1.setVisibility(View.VISIBLE);
									photoView2.setVisibility(View.VISIBLE);
									photoView3.setVisibility(View.VISIBLE);
									photoView4.setVisibility(View.VISIBLE);
									photoView5.setVisibility(View.VISIBLE);
									photoView6.setVisibility(View.VISIBLE);

									deleteButton1.setVisibility(View.VISIBLE);
									deleteButton2.setVisibility(View.VISIBLE);
									deleteButton3.setVisibility(View.VISIBLE);
									deleteButton4.setVisibility(View.VISIBLE);
									deleteButton5.setVisibility(View.VISIBLE);
									deleteButton6.setVisibility(View.GONE);

									displayImageMain(new ImageSizeAware(photoView1, 120, 120), "file://" + localImagePaths.get(0));
									displayImageMain(new ImageSizeAware(photoView2, 120, 120), "file://" + localImagePaths.get(1));
									displayImageMain(new ImageSizeAware(photoView3, 120, 120), "file://" + localImagePaths.get(2));
									displayImageMain(new ImageSizeAware(photoView4, 120, 120), "file://" + localImagePaths.get(3));
									displayImageMain(new ImageSizeAware(photoView5, 120, 120), "file://" + localImagePaths.get(4));
									photoView6.setImageResource(R.drawable.add_photo_image);
								} else {

									rowLayoutOne.setVisibility(View.VISIBLE);
									rowLayoutTwo.setVisibility(View.VISIBLE);
									imageHintText.setVisibility(View.VISIBLE);

									photoView1.setVisibility(View.VISIBLE);
									photoView2.setVisibility(View.VISIBLE);
									photoView3.setVisibility(View.VISIBLE);
									photoView4.setVisibility(View.VISIBLE);
									photoView5.setVisibility(View.VISIBLE);
									photoView6.setVisibility(View.INVISIBLE);
									deleteButton1.setVisibility(View.GONE);
									deleteButton2.setVisibility(View.GONE);
									deleteButton3.setVisibility(View.GONE);
									deleteButton4.setVisibility(View.GONE);
									deleteButton5.setVisibility(View.GONE);
									deleteButton6.setVisibility(View.GONE);

									ImageSizeAware imageSizeAware1 = new ImageSizeAware(photoView1, 120, 120);
									ImageSizeAware imageSizeAware2 = new ImageSizeAware(photoView2, 120, 120);
									ImageSizeAware imageSizeAware3 = new ImageSizeAware(photoView3, 120, 120);
									ImageSizeAware imageSizeAware4 = new ImageSizeAware(photoView4, 120, 120);
									ImageSizeAware imageSizeAware5 = new ImageSizeAware(photoView5, 120, 120);
									displayImageMain(imageSizeAware1, imagePaths.get(0));
									displayImageMain(imageSizeAware2, imagePaths.get(1));
									displayImageMain(imageSizeAware3, imagePaths.get(2));
									displayImageMain(imageSizeAware4, imagePaths.get(3));
									displayImageMain(imageSizeAware5, imagePaths.get(4));
								}

								break;
								// Six images fill every slot, so post mode shows no add tile here
								// and onClick's add branch cannot be reached.
								case 6:
									if (postMode == POST_MODE) {
										rowLayoutOne.setVisibility(View.VISIBLE);
										rowLayoutTwo.setVisibility(View.VISIBLE);
										imageHintText.setVisibility(View.VISIBLE);

										photoView1.setVisibility(View.VISIBLE);
										photoView2.setVisibility(View.VISIBLE);
										photoView3.setVisibility(View.VISIBLE);
										photoView4.setVisibility(View.VISIBLE);
										photoView5.setVisibility(View.VISIBLE);
										photoView6.setVisibility(View.VISIBLE);

										deleteButton1.setVisibility(View.VISIBLE);
										deleteButton2.setVisibility(View.VISIBLE);
										deleteButton3.setVisibility(View.VISIBLE);
										deleteButton4.setVisibility(View.VISIBLE);
										deleteButton5.setVisibility(View.VISIBLE);
										deleteButton6.setVisibility(View.VISIBLE);

										// All six slots show local thumbnails, each with its
										// delete button visible.
										displayImageMain(new ImageSizeAware(photoView1, 120, 120), "file://" + localImagePaths.get(0));
										displayImageMain(new ImageSizeAware(photoView2, 120, 120), "file://" + localImagePaths.get(1));
										displayImageMain(new ImageSizeAware(photoView3, 120, 120), "file://" + localImagePaths.get(2));
										displayImageMain(new ImageSizeAware(photoView4, 120, 120), "file://" + localImagePaths.get(3));
										displayImageMain(new ImageSizeAware(photoView5, 120, 120), "file://" + localImagePaths.get(4));
										displayImageMain(new ImageSizeAware(photoView6, 120, 120), "file://" + localImagePaths.get(5));
									} else {

										rowLayoutOne.setVisibility(View.VISIBLE);
										rowLayoutTwo.setVisibility(View.VISIBLE);
										imageHintText.setVisibility(View.VISIBLE);

										photoView1.setVisibility(View.VISIBLE);
										photoView2.setVisibility(View.VISIBLE);
										photoView3.setVisibility(View.VISIBLE);
										photoView4.setVisibility(View.VISIBLE);
										photoView5.setVisibility(View.VISIBLE);
										photoView6.setVisibility(View.VISIBLE);
										deleteButton1.setVisibility(View.GONE);
										deleteButton2.setVisibility(View.GONE);
										deleteButton3.setVisibility(View.GONE);
										deleteButton4.setVisibility(View.GONE);
										deleteButton5.setVisibility(View.GONE);
										deleteButton6.setVisibility(View.GONE);

										ImageSizeAware imageSizeAware1 = new ImageSizeAware(photoView1, 120, 120);
										ImageSizeAware imageSizeAware2 = new ImageSizeAware(photoView2, 120, 120);
										ImageSizeAware imageSizeAware3 = new ImageSizeAware(photoView3, 120, 120);
										ImageSizeAware imageSizeAware4 = new ImageSizeAware(photoView4, 120, 120);
										ImageSizeAware imageSizeAware5 = new ImageSizeAware(photoView5, 120, 120);
										ImageSizeAware imageSizeAware6 = new ImageSizeAware(photoView6, 120, 120);
										displayImageMain(imageSizeAware1, imagePaths.get(0));
										displayImageMain(imageSizeAware2, imagePaths.get(1));
										displayImageMain(imageSizeAware3, imagePaths.get(2));
										displayImageMain(imageSizeAware4, imagePaths.get(3));
										displayImageMain(imageSizeAware5, imagePaths.get(4));
										displayImageMain(imageSizeAware6, imagePaths.get(5));
									}

									break;
		}
	}

	/**
	 * Creates the target file URI for a camera capture and records its name in the static
	 * photoFileName for the later result and upload steps.
	 */
	private Uri createImageUri() {
		// The directory is created on demand; the return value of mkdirs is not checked.
		File fileDirectory = new File(PhotoPaths.photoDirectory);
		if (!fileDirectory.exists()) {
			fileDirectory.mkdirs();
		}
		// The name is the current time in milliseconds plus ".PNG", for example 1700000000000.PNG,
		// so captures taken at different milliseconds get different names.
		String name = String.valueOf(System.currentTimeMillis()) + ".PNG";
		photoFileName = name;
		// The URI is built from the same directory and name that onActivityResult later checks
		// with File.exists.
		Uri imageUri = Uri.fromFile(new File(PhotoPaths.photoDirectory + photoFileName));
		return imageUri;
	}

	/**
	 * Checks run in a fixed order, vehicle info, then images, then remark, and only the first
	 * failure is reported before returning.
	 */
	final void submitPost() {
		String carInfo = vehicleInfoInput.getText().toString();

		// getText().toString() gives an empty string rather than null for an empty field, so the
		// equals("") test is the check that applies.
		if (carInfo == null || carInfo.equals("")) {
			AppPreferences.showToast(context, "请输入您的车辆信息！");
			return;
		} else if (imagePaths != null && imagePaths.size() > 0) {
		} else {
			AppPreferences.showToast(context, "请上传图片");
			return;
		}

		String remark = remarkInput.getText().toString();

		// The remark is checked only after the images, so a user missing both sees the image
		// message first.
		if (remark == null || remark.equals("")) {
			AppPreferences.showToast(context, "请输入备注！");
			return;
		}
		AppPreferences.hideKeyboard(context);

		SubmitDemandTask task = new SubmitDemandTask(new PostedNeedsSubmitCallback(this));
		StringBuffer buf1 = new StringBuffer();
		StringBuffer buf2 = new StringBuffer();
		// Joins the two parallel lists into comma-separated strings. For example, paths [a, b] and
		// URLs [x, y] give "a,b" and "x,y". The separator test uses imageUrls.size(), which
		// matches imagePaths.size() because both lists change together.
		for (int i = 0; i < imagePaths.size(); i++) {
			buf1.append(imagePaths.get(i));
			buf2.append(imageUrls.get(i));
			if (i != imageUrls.size() - 1) {
				buf1.append(",");
				buf2.append(",");
			}

		}

		// Argument order: type, user ID, vehicle info, joined paths, joined URLs, remark.
		task.execute(Integer.toString(postType), AppPreferences.getUid(context), carInfo, buf1.toString(), buf2.toString(), remark);
	}

	/**
	 * Reuses one dialog while it is showing, so repeated progress calls update the message instead
	 * of stacking dialogs; "..." is always appended.
	 */
	final void showLoading(String msg) {

		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
		}
		// Example: showLoading("正在发布") displays "正在发布...".
		loadingDialog.setMessage(msg + "...");

		loadingDialog.show();
	}

	/**
	 * Safe to call when nothing is showing; it only acts when loadingDialog is non-null.
	 */
	final void dismissLoading() {

		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the field means the next showLoading builds a new dialog instead of reusing
			// a dismissed one.
			loadingDialog = null;
		}
	}

	/**
	 * Used only in view mode, from onCreate, to fetch the request identified by needsId for the
	 * current user.
	 */
	private void loadPostedNeeds() {
		DemandInfoTask task = new DemandInfoTask(new PostedNeedsLoadCallback(this));
		// Arguments go in the order user ID, then request ID.
		task.execute(AppPreferences.getUid(context), needsId);
	}



	/**
	 * Opens the system camera so that the photo is written to the file from createImageUri; the
	 * result arrives in onActivityResult with request code 1.
	 */
	public void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full image to the given file URI, which
		// onActivityResult then checks on disk.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
		// Request code 1 is the value onActivityResult matches to handle the captured file.
		startActivityForResult(intent, 1);
	}

	// ===========================================================
	// Core Overrides
	// ===========================================================

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// Request code 1 is the camera; the chooser's request code 2 has no case here and is
		// handled by the result-code switch below instead.
		switch (requestCode) {
		case 1:
			// Existence of the file decides success, so a cancelled capture, which leaves no file,
			// ends here without any upload.
			File temp = new File(PhotoPaths.photoDirectory + photoFileName);
			// The path is rebuilt from the static photoFileName, which createImageUri set before
			// the camera started.
			if (temp.exists()) {
				scanMediaFile(PhotoPaths.photoDirectory + photoFileName);
				PortraitPaths.counter = 0;
				// The upload starts before selectedFiles is rebuilt; UploadCallback reads
				// selectedFiles and uploadIndex only when the result arrives.
				uploadPhoto(1, PhotoPaths.photoDirectory + photoFileName);
				// Replaces any queue left from an earlier selection with just this photo.
				selectedFiles.clear();
				selectedFiles.add(PhotoPaths.photoDirectory + photoFileName);
				// Setting uploadIndex to the queue size, 1, marks the queue as finished, so
				// UploadCallback does not chain another upload.
				uploadIndex = selectedFiles.size();
			} else {
				// Returning here also skips the result-code switch below.
				return;
			}
			break;
		default:
			break;
		}

		// Result code 100 is the value onActivityResult treats as a finished chooser selection
		// with a "Files" list, whatever the request code.
		switch (resultCode) {
		case 100:
			if (data == null) {
				return;
			}
			// The old list is cleared and then replaced by the list from the "Files" extra.
			selectedFiles.clear();
			selectedFiles = data.getStringArrayListExtra("Files");
			// Restarting at 0 makes uploadPhoto(2, null) send the first chosen file and chain
			// through the rest via MultiUploadCallback.
			uploadIndex = 0;
			uploadPhoto(2, null);
			break;
		default:
			break;
		}
	}

	/**
	 * Single handler for the six photo views and six delete buttons registered in initViews.
	 */
	@Override
	public void onClick(View v) {

		// In view mode every photo tap opens ViewPagerActivity at that slot's position. In other
		// modes, slot k (0-based) opens the add-photo popup only when k equals
		// localImagePaths.size(), which is the add tile; otherwise it opens the viewer. Example:
		// with two images, photoView3 opens the popup and photoView1 opens the viewer at position
		// 0.
		switch (v.getId()) {
		// The viewer receives the imageUrls list, an empty "Name" and the tapped slot's index as
		// "position".
		case R.id.photo_view_1:
			if (postMode == VIEW_MODE) {
				Intent intent = new Intent();
				intent.setClass(context, ViewPagerActivity.class);
				intent.putStringArrayListExtra("image_urls", imageUrls);
				intent.putExtra("Name", "");
				intent.putExtra("position", 0);
				startActivity(intent);
			} else {
				// Slot 1 is the add tile only when the list is empty; a null list goes to the
				// viewer branch.
				if (localImagePaths == null || localImagePaths.size() != 0) {
					Intent intent = new Intent();
					intent.setClass(context, ViewPagerActivity.class);
					intent.putStringArrayListExtra("image_urls", imageUrls);
					intent.putExtra("Name", "");
					intent.putExtra("position", 0);
					startActivity(intent);
				} else {
					// The keyboard is hidden first so it does not sit over the popup, which slides
					// up with push_up_in.
					AppPreferences.hideKeyboard(context);
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
					popupLayout.startAnimation(animation);
					// rootView, kept from onCreate, is the anchor that lets the popup be placed at
					// the bottom of the window.
					photoPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
				}
			}
			break;
		case R.id.photo_view_2:
			if (postMode == VIEW_MODE) {
				Intent intent = new Intent();
				intent.setClass(context, ViewPagerActivity.class);
				intent.putStringArrayListExtra("image_urls", imageUrls);
				intent.putExtra("Name", "");
				intent.putExtra("position", 1);
				startActivity(intent);
			} else {
				if (localImagePaths == null
						|| localImagePaths.size() != 1) {
					Intent intent = new Intent();
					intent.setClass(context, ViewPagerActivity.class);
					intent.putStringArrayListExtra("image_urls", imageUrls);
					intent.putExtra("Name", "");
					intent.putExtra("position", 1);
					startActivity(intent);
				} else {
					AppPreferences.hideKeyboard(context);
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
					popupLayout.startAnimation(animation);
					photoPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
				}
			}

			break;
		case R.id.photo_view_3:
			if (postMode == VIEW_MODE) {
				Intent intent = new Intent();
				intent.setClass(context, ViewPagerActivity.class);
				intent.putStringArrayListExtra("image_urls", imageUrls);
				intent.putExtra("Name", "");
				intent.putExtra("position", 2);
				startActivity(intent);
			} else {
				if (localImagePaths == null
						|| localImagePaths.size() != 2) {
					Intent intent = new Intent();
					intent.setClass(context, ViewPagerActivity.class);
					intent.putStringArrayListExtra("image_urls", imageUrls);
					intent.putExtra("Name", "");
					intent.putExtra("position", 2);
					startActivity(intent);
				} else {
					AppPreferences.hideKeyboard(context);
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
					popupLayout.startAnimation(animation);
					photoPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
				}
			}
			break;
		case R.id.photo_view_4:
			if (postMode == VIEW_MODE) {
				Intent intent = new Intent();
				intent.setClass(context, ViewPagerActivity.class);
				intent.putStringArrayListExtra("image_urls", imageUrls);
				intent.putExtra("Name", "");
				intent.putExtra("position", 3);
				startActivity(intent);
			} else {
				if (localImagePaths == null
						|| localImagePaths.size() != 3) {
					Intent intent = new Intent();
					intent.setClass(context, ViewPagerActivity.class);
					intent.putStringArrayListExtra("image_urls", imageUrls);
					intent.putExtra("Name", "");
					intent.putExtra("position", 3);
					startActivity(intent);
				} else {
					AppPreferences.hideKeyboard(context);
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
					popupLayout.startAnimation(animation);
					photoPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
				}
			}
			break;
		case R.id.photo_view_5:
			if (postMode == VIEW_MODE) {
				Intent intent = new Intent();
				intent.setClass(context, ViewPagerActivity.class);
				intent.putStringArrayListExtra("image_urls", imageUrls);
				intent.putExtra("Name", "");
				intent.putExtra("position", 4);
				startActivity(intent);
			} else {
				if (localImagePaths == null
						|| localImagePaths.size() != 4) {
					Intent intent = new Intent();
					intent.setClass(context, ViewPagerActivity.class);
					intent.putStringArrayListExtra("image_urls", imageUrls);
					intent.putExtra("Name", "");
					intent.putExtra("position", 4);
					startActivity(intent);
				} else {
					AppPreferences.hideKeyboard(context);
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
					popupLayout.startAnimation(animation);
					photoPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
				}
			}
			break;
		case R.id.photo_view_6:
			if (postMode == VIEW_MODE) {
				Intent intent = new Intent();
				intent.setClass(context, ViewPagerActivity.class);
				intent.putStringArrayListExtra("image_urls", imageUrls);
				intent.putExtra("Name", "");
				intent.putExtra("position", 5);
				startActivity(intent);
			} else {
				if (localImagePaths == null
						|| localImagePaths.size() != 5) {
					Intent intent = new Intent();
					intent.setClass(context, ViewPagerActivity.class);
					intent.putStringArrayListExtra("image_urls", imageUrls);
					intent.putExtra("Name", "");
					intent.putExtra("position", 5);
					startActivity(intent);
				} else {
					AppPreferences.hideKeyboard(context);
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
					popupLayout.startAnimation(animation);
					photoPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
				}
			}
			break;
		// Each delete button N removes index N-1 from all three lists, keeping them aligned, and
		// then redraws. Example: with three images, deleteButton2 removes index 1, leaving two
		// images and the add tile in slot 3.
		case R.id.delete_button_1:
			AppPreferences.hideKeyboard(context);
			// Delete buttons are only visible over filled slots, which is why the remove index is
			// always below the list size when one is tapped.
			imagePaths.remove(0);
			imageUrls.remove(0);
			localImagePaths.remove(0);
			refreshPhotoViews();
			break;
		case R.id.delete_button_2:
			AppPreferences.hideKeyboard(context);
			imagePaths.remove(1);
			imageUrls.remove(1);
			localImagePaths.remove(1);
			refreshPhotoViews();
			break;
		case R.id.delete_button_3:
			AppPreferences.hideKeyboard(context);
			imagePaths.remove(2);
			imageUrls.remove(2);
			localImagePaths.remove(2);
			refreshPhotoViews();
			break;
		case R.id.delete_button_4:
			AppPreferences.hideKeyboard(context);
			imagePaths.remove(3);
			imageUrls.remove(3);
			localImagePaths.remove(3);
			refreshPhotoViews();
			break;
		case R.id.delete_button_5:
			AppPreferences.hideKeyboard(context);
			imagePaths.remove(4);
			imageUrls.remove(4);
			localImagePaths.remove(4);
			refreshPhotoViews();
			break;
		case R.id.delete_button_6:
			AppPreferences.hideKeyboard(context);
			imagePaths.remove(5);
			imageUrls.remove(5);
			localImagePaths.remove(5);
			refreshPhotoViews();
			break;
		}
	}

	/**
	 * Sets up the window, reads the launch extras, creates the image lists and builds the views;
	 * in view mode it then loads the existing request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The inflated root is kept in rootView because photoPopup.showAtLocation needs a view
		// from this window as its anchor.
		rootView = getLayoutInflater().inflate(R.layout.posted_needs_page, null);
		setContentView(rootView);
		context = this;

		// Missing extras leave the defaults: postType 0, postMode 0, a null title and a null ID.
		if (getIntent() != null) {
			postType = getIntent().getIntExtra("Type", 0);
			pageTitle = getIntent().getStringExtra("title");
			postMode = getIntent().getIntExtra("Leixing", 0);
			needsId = getIntent().getStringExtra("ID");
		}
		// The lists must exist before initViews, because its final refreshPhotoViews call reads
		// their sizes.
		selectedFiles = new ArrayList<String>();
		imagePaths = new ArrayList<String>();
		imageUrls = new ArrayList<String>();
		localImagePaths = new ArrayList<String>();

		// initViews depends on postMode and pageTitle, so the extras are read first.
		initViews();

		// Loading starts only after the views exist.
		if (postMode == VIEW_MODE) {
			loadPostedNeeds();
		}
	}

	/**
	 * Dismisses any loading dialog before the activity is torn down, so no dialog stays attached
	 * to the finished activity.
	 */
	@Override
	public void onDestroy() {
		// dismissLoading checks for null itself, so this is safe when no dialog was ever shown.
		dismissLoading();
		super.onDestroy();
	}
}
