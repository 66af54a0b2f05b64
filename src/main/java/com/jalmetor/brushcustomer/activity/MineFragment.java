/*
 * Drives the account screen: it builds the menu rows, opens sub-screens, and runs background tasks
 * for profile loading, unread counts, nickname edits, avatar uploads and logout. Each task reports
 * through a callback object that holds this fragment and uses its package-visible members such as
 * hideProgress, showProgress, nicknameText and avatarImage. onCreate sets up the sharing SDK and
 * schedules a message for handleMessage, onCreateView reads the device id and builds the views and
 * avatar popup, and onResume reloads the profile and badges. A new avatar comes from the camera or
 * a picker, returns through onActivityResult and goes to uploadAvatar, while badge counts live in
 * AppPreferences and are cleared when their screens open.
 */
package com.jalmetor.brushcustomer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.MessageCount;
import com.jalmetor.brushcustomer.model.UserProfile;
import com.jalmetor.brushcustomer.task.MessageCountTask;
import com.jalmetor.brushcustomer.task.EditMemberTask;
import com.jalmetor.brushcustomer.task.MemberInfoTask;
import com.jalmetor.brushcustomer.task.UploadFileTask;
import com.jalmetor.brushcustomer.task.LogoutTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.util.PhotoPaths;
import com.jalmetor.brushcustomer.util.PortraitPaths;
import com.jalmetor.brushcustomer.view.CircleImageView;
import com.jalmetor.brushcustomer.view.DialogHelper;
import com.jalmetor.brushcustomer.view.ImageSizeAware;
import com.jalmetor.brushcustomer.view.LoadingDialog;

import java.io.File;

/**
 * The lint suppression covers the constructor that takes arguments, which Android's fragment
 * checks flag because they expect a public no-argument one.
 */
@SuppressLint("ValidFragment")
public class MineFragment extends ImageLoadingFragment implements
		Handler.Callback, View.OnClickListener {

	private View rootView;

	private RelativeLayout profileItem;
	TextView nicknameText;

	private View needsItem;
	private View favoriteItem;
	private View questionItem;
	private View complaintItem;
	private View aboutItem;
	private View shareItem;
	private View messageItem;
	private View callItem;
	private View settingItem;
	private Button logoutButton;

	TextView needsBadge;
	TextView messageBadge;

	private View needsIcon;
	private View needsLabel;
	private View favoriteIcon;
	private View questionIcon;
	private View questionLabel;
	private View complaintIcon;
	private View aboutIcon;
	private View shareIcon;
	private View messageIcon;
	private View messageLabel;
	private View callIcon;
	private View settingIcon;

	private AnimationSet needsAnimSet;
	private AnimationSet favoriteAnimSet;
	private AnimationSet questionAnimSet;
	private AnimationSet complaintAnimSet;
	private AnimationSet aboutAnimSet;
	private AnimationSet shareAnimSet;
	private AnimationSet messageAnimSet;
	private AnimationSet callAnimSet;
	private AnimationSet settingAnimSet;
	private AnimationSet logoutAnimSet;

	DialogHelper confirmDialog;
	private LoadingDialog progressDialog;
	CircleImageView avatarImage;

	/**
	 * A single Toast reused by showToast, so a new message replaces the current text instead of
	 * queuing another toast; onStop cancels it.
	 */
	private Toast toast;

	private String shareTitle = "洗刷刷";
	private String shareTitleUrl = "http://203.0.113.10/admin.php?r=api/home/download";
	private String shareText = "洗刷刷-汽车服务手机软件";
	private String shareImageUrl = "http://203.0.113.10/upload/180-ios.png";
	private String shareUrl = "http://203.0.113.10/admin.php?r=api/home/download";

	/**
	 * Used for every preference, resource and intent call; initViews and the profile click cast it
	 * to Activity, so it must be one.
	 */
	Context context;

	/**
	 * Keeps the caller's context, which onCreate hands to ShareSDK before any view exists.
	 */
	public MineFragment(Context context, int index) {
		this.context = context;
	}

	/**
	 * Last known nickname: updateNickname skips a value equal to it, and NicknameUpdateCallback
	 * puts it back in the label when an edit fails.
	 */
	String nickname = "";
	PopupWindow avatarPopup = null;
	LinearLayout popupLayout;
	/**
	 * Filled from TelephonyManager in onCreateView and sent with the logout request.
	 */
	private String deviceId = "";
	private TextView phoneText;

	/**
	 * Reused by each navigation click; only the latest intent is held.
	 */
	private Intent tempIntent;
	Intent launchIntent;
	MessageCount messageCount;
	UserProfile userProfile;

	/**
	 * Action codes carried in msg.arg2 and turned into text by getActionName for the toast in
	 * handleMessage.
	 */
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_GETTING_FRIEND_LIST = 2;
	public static final int ACTION_FOLLOWING_USER = 6;
	public static final int ACTION_SENDING_DIRECT_MESSAGE = 5;
	public static final int ACTION_TIMELINE = 7;
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	/**
	 * Name of the last camera file. createPhotoUri sets it and onActivityResult reads it back to
	 * rebuild the path; being static, it is shared by every instance.
	 */
	private static String photoFileName;

	/**
	 * Maps an action code to its constant's name. Any other value, including 0 from an empty
	 * message, gives UNKNOWN, which handleMessage can treat as nothing to show.
	 */
	public static String getActionName(int action) {
		String actionName;
		switch (action) {
		case ACTION_AUTHORIZING:
			actionName = "ACTION_AUTHORIZING";
			break;
		case ACTION_GETTING_FRIEND_LIST:
			actionName = "ACTION_GETTING_FRIEND_LIST";
			break;
		case ACTION_FOLLOWING_USER:
			actionName = "ACTION_FOLLOWING_USER";
			break;
		case ACTION_SENDING_DIRECT_MESSAGE:
			actionName = "ACTION_SENDING_DIRECT_MESSAGE";
			break;
		case ACTION_TIMELINE:
			actionName = "ACTION_TIMELINE";
			break;
		case ACTION_USER_INFOR:
			actionName = "ACTION_USER_INFOR";
			break;
		case ACTION_SHARE:
			actionName = "ACTION_SHARE";
			break;
		default:
			actionName = "UNKNOWN";
			break;
		}
		return actionName;
	}

	/**
	 * Starts UploadFileTask with a fixed first argument "2", the file path and the user id. The
	 * callback keeps the path so it can show the local image once the upload succeeds.
	 */
	private void uploadAvatar(int callId, String filePath) {
		UploadFileTask avatarTask = new UploadFileTask(new AvatarUploadCallback(
				this, filePath));
		avatarTask.execute(new String[] { "2", filePath,
				AppPreferences.getUid(context) });
	}

	/**
	 * Shows the dialog, then attaches listeners built on this fragment to its left and right text
	 * views, replacing any set by an earlier call.
	 */
	private void showConfirmDialog(int dialogType, String topic,
			String content, String leftText, String rightText, String objectId) {
		confirmDialog.showConfirmDialog(topic, content, rightText, leftText);
		confirmDialog.leftText.setOnClickListener(new LogoutConfirmClickListener(
				this));
		confirmDialog.rightText.setOnClickListener(new LogoutCancelClickListener(
				this));
	}

	/**
	 * Builds a fresh OnekeyShare each time from the share fields. The image URL is added only when
	 * showContentEdit is false, and a platform only when one is named, so the share row's call
	 * (false, null, false) sends the image and sets no platform.
	 */
	private void showShareDialog(boolean silent, String platformToShare,
			boolean showContentEdit) {
		Context context = this.context;
		OnekeyShare shareDlg = new OnekeyShare();
		shareDlg.setTitle(shareTitle);
		shareDlg.setTitleUrl(shareTitleUrl);

		// shareText starts as a literal, so the string resource is used only if the field is later
		// set to null.
		if (shareText != null) {
			shareDlg.setText(shareText);
		} else {
			shareDlg.setText(context.getString(R.string.share));
		}

		if (!showContentEdit) {
			shareDlg.setImageUrl(shareImageUrl);
		}

		shareDlg.setUrl(shareUrl);
		shareDlg.setSilent(false);

		shareDlg.setTheme(OnekeyShareTheme.CLASSIC);

		if (platformToShare != null) {
			shareDlg.setPlatform(platformToShare);
		}

		shareDlg.setDialogMode();

		shareDlg.disableSSOWhenAuthorize();
		// ShareCallback is given each platform's parameters before sharing.
		shareDlg.setShareContentCustomizeCallback(new ShareCallback(this));

		shareDlg.show(this.context);
	}

	/**
	 * The description is applied only when the dialog is created, so callers run hideProgress
	 * first to get a new dialog with their own text.
	 */
	void showProgress(String description) {
		if (progressDialog == null) {
			progressDialog = LoadingDialog.createDialog(context);
			progressDialog.setMessage(description + "...");
		}

		progressDialog.show();
	}

	private void showToast(String content) {
		if (toast == null) {
			toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
		}
		toast.setText(content);
		toast.show();
	}

	/**
	 * Registers a new camera file with the media scanner; with the mime type left null, the
	 * scanner infers it from the file.
	 */
	private void scanMediaFile(String filePath) {
		MediaScannerConnection
				.scanFile(
						context,
						new String[] { filePath },
						null,
						new MediaScanListener(this));
	}

	/**
	 * Fetches the member profile for the stored user id, and ProfileLoadCallback receives the
	 * result; onResume calls this only when logged in.
	 */
	private void loadUserInfo() {
		MemberInfoTask profileTask = new MemberInfoTask(
				new ProfileLoadCallback(this));
		profileTask.execute(new String[] { AppPreferences.getUid(context) });
	}

	/**
	 * Requires rootView to be inflated first. It binds every menu row to onClick, shows the cached
	 * avatar and name from AppPreferences, hides both badges and builds the avatar popup with its
	 * handlers.
	 */
	private void initViews() {
		profileItem = (RelativeLayout) rootView
				.findViewById(R.id.layout_mine_profile);
		profileItem.setOnClickListener(this);

		nicknameText = (TextView) rootView
				.findViewById(R.id.label_mine_nickname);
		avatarImage = (CircleImageView) rootView.findViewById(R.id.image_avatar);

		ImageSizeAware imageAware = new ImageSizeAware(avatarImage,
				avatarImage.getWidth(), avatarImage.getHeight());
		// Shows the avatar URL saved by an earlier upload; AvatarUploadCallback updates this
		// preference.
		displayImage(imageAware, AppPreferences.getHeadUrl(context));

		nicknameText.setText(AppPreferences.getUserName(context));

		nicknameText.setOnClickListener(this);
		avatarImage.setOnClickListener(this);

		needsBadge = (TextView) rootView
				.findViewById(R.id.label_mine_needs_badge);
		messageBadge = (TextView) rootView
				.findViewById(R.id.label_mine_message_badge);

		// Badges start hidden, and onResume, which follows view creation, calls refreshBadges to
		// show any stored counts.
		needsBadge.setVisibility(View.GONE);
		messageBadge.setVisibility(View.GONE);

		needsItem = rootView.findViewById(R.id.layout_mine_needs);
		needsItem.setOnClickListener(this);

		favoriteItem = rootView.findViewById(R.id.layout_mine_favorite);
		favoriteItem.setOnClickListener(this);

		questionItem = rootView.findViewById(R.id.layout_mine_question);
		questionItem.setOnClickListener(this);

		complaintItem = rootView.findViewById(R.id.layout_mine_complaint);
		complaintItem.setOnClickListener(this);

		aboutItem = rootView.findViewById(R.id.layout_mine_about);
		aboutItem.setOnClickListener(this);
		
		shareItem = rootView.findViewById(R.id.layout_mine_share);
		shareItem.setOnClickListener(this);
		
		messageItem = rootView.findViewById(R.id.layout_mine_message);
		messageItem.setOnClickListener(this);
		
		callItem = rootView.findViewById(R.id.layout_mine_call);
		callItem.setOnClickListener(this);
		
		phoneText = (TextView) rootView.findViewById(R.id.label_mine_phone);

		settingItem = rootView.findViewById(R.id.layout_mine_setting);
		settingItem.setOnClickListener(this);

		logoutButton = (Button) rootView.findViewById(R.id.button_mine_logout);
		logoutButton.setOnClickListener(this);

		needsIcon = rootView.findViewById(R.id.icon_mine_needs);
		needsLabel = rootView.findViewById(R.id.label_mine_needs);
		favoriteIcon = rootView.findViewById(R.id.icon_mine_favorite);
		questionIcon = rootView.findViewById(R.id.icon_mine_question);
		questionLabel = rootView.findViewById(R.id.label_mine_question);
		complaintIcon = rootView.findViewById(R.id.icon_mine_complaint);
		aboutIcon = rootView.findViewById(R.id.icon_mine_about);
		shareIcon = rootView.findViewById(R.id.icon_mine_share);		
		messageIcon = rootView.findViewById(R.id.icon_mine_message);
		messageLabel = rootView.findViewById(R.id.label_mine_message);
		callIcon = rootView.findViewById(R.id.icon_mine_call);	
		settingIcon = rootView.findViewById(R.id.icon_mine_setting);

		// The popup is built once per view creation and shown by the avatar click.
		avatarPopup = new PopupWindow(context);

		View popupView = ((Activity) context).getLayoutInflater().inflate(
				R.layout.fragment_mine_avatar_popup, null);

		popupLayout = (LinearLayout) popupView
				.findViewById(R.id.layout_popup_container);

		avatarPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		avatarPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable, together with focusable and outside-touchable, lets a touch
		// outside the popup or the back key dismiss it.
		avatarPopup.setBackgroundDrawable(new BitmapDrawable());
		avatarPopup.setFocusable(true);
		avatarPopup.setOutsideTouchable(true);
		avatarPopup.setContentView(popupView);

		RelativeLayout popupContainer = (RelativeLayout) popupView
				.findViewById(R.id.layout_popup_main);
		Button buttonTakePhoto = (Button) popupView
				.findViewById(R.id.button_take_photo);
		Button buttonCustomAlbum = (Button) popupView
				.findViewById(R.id.button_choose_from_custom_album);
		Button buttonCancel = (Button) popupView
				.findViewById(R.id.button_cancel);

		// The outer container and each of the three buttons get their own listener object holding
		// this fragment.
		popupContainer.setOnClickListener(new DismissPopupClickListener(this));
		buttonTakePhoto.setOnClickListener(new TakePhotoClickListener(this));
		buttonCustomAlbum.setOnClickListener(new PickImageClickListener(this));
		buttonCancel.setOnClickListener(new CancelPopupClickListener(this));
	}

	/**
	 * Sends the user id, device id and token to LogoutTask, and LogoutCallback handles the reply;
	 * deviceId is read in onCreateView, so this relies on the view having been created.
	 */
	final void logout() {
		LogoutTask logoutTask = new LogoutTask(
				new LogoutCallback(this));
		logoutTask.execute(new String[] { AppPreferences.getUid(context),
				deviceId, AppPreferences.getToken(context) });
	}

	/**
	 * Dismisses and drops the dialog so the next showProgress creates a new one. It does nothing
	 * when no dialog exists, so callbacks can call it unconditionally.
	 */
	final void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The SDK is set up here and stopped in onDestroy, bracketing the fragment's lifetime;
		// both timeouts go straight to ShareSDK.
		ShareSDK.initSDK(context);
		ShareSDK.setConnTimeout(5000);
		ShareSDK.setReadTimeout(10000);

		// The thread only schedules a delayed empty message with code 1. Its arg1 and arg2 are 0,
		// so handleMessage shows nothing for it.
		InitHandlerThread initThread = new InitHandlerThread(this);
		initThread.start();		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_mine, container, false);
		// Requires the context to provide the telephony service.
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = telephonyManager.getDeviceId();
		// State used by click handlers and callbacks is created before initViews wires up the
		// listeners.
		messageCount = new MessageCount();
		userProfile = new UserProfile();
		confirmDialog = new DialogHelper(context);

		initViews();

		return rootView;
	}

	@Override
	public void onDestroy() {
		// hideProgress also closes any dialog a pending task left open.
		ShareSDK.stopSDK(context);
		hideProgress();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The profile is fetched only for a logged-in user. Badges are first redrawn from stored
		// counts, then loadMessageCount, which checks login itself, requests fresh ones.
		if (AppPreferences.getLoggedIn(context)) {
			loadUserInfo();
		}
		refreshBadges();
		loadMessageCount();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels the shared toast so it does not stay on screen after the fragment stops.
		if (toast != null) {
			toast.cancel();
		}
	}

	/**
	 * Creates the photo directory if it is missing and names the file by the current time in
	 * milliseconds, e.g. 12345 gives 12345.PNG. The directory string is joined directly to the
	 * name, so it must end with a separator.
	 */
	private Uri createPhotoUri() {
		File dir = new File(PhotoPaths.photoDirectory);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		photoFileName = String.valueOf(System.currentTimeMillis()) + ".PNG";
		File file = new File(PhotoPaths.photoDirectory + photoFileName);
		Uri imageUri = Uri.fromFile(file);
		return imageUri;
	}

	/**
	 * Staggers the menu rows. Each row gets its own set of translate_up plus alpha_appear; the
	 * set's start offset rises by 50 per row (needs 0, favorite 50, question 100 up to logout
	 * 450), and the fade's own offset rises from 100 (needs 100 up to logout 550). One set is
	 * started on a row and on its icon and label, so they move together.
	 */
	public void playMenuAnimations() {
		// true makes the child animations share the set's interpolator.
		needsAnimSet = new AnimationSet(true);
		Animation translateAnim = AnimationUtils.loadAnimation(context,
				R.anim.translate_up);
		Animation alphaAnim = AnimationUtils.loadAnimation(context,
				R.anim.alpha_appear);

		alphaAnim.setStartOffset(100);

		needsAnimSet.addAnimation(translateAnim);
		needsAnimSet.addAnimation(alphaAnim);

		needsItem.startAnimation(needsAnimSet);
		needsIcon.startAnimation(needsAnimSet);
		needsLabel.startAnimation(needsAnimSet);

		favoriteAnimSet = new AnimationSet(true);
		translateAnim = AnimationUtils.loadAnimation(context,
				R.anim.translate_up);
		alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_appear);

		alphaAnim.setStartOffset(150);

		favoriteAnimSet.addAnimation(translateAnim);
		favoriteAnimSet.addAnimation(alphaAnim);

		favoriteAnimSet.setStartOffset(50);

		favoriteItem.startAnimation(favoriteAnimSet);
		favoriteIcon.startAnimation(favoriteAnimSet);

		questionAnimSet = new AnimationSet(true);
		translateAnim = AnimationUtils.loadAnimation(context,
				R.anim.translate_up);
		alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_appear);

		alphaAnim.setStartOffset(200);

		questionAnimSet.addAnimation(translateAnim);
		questionAnimSet.addAnimation(alphaAnim);

		questionAnimSet.setStartOffset(100);

		questionIcon.startAnimation(questionAnimSet);
		questionLabel.startAnimation(questionAnimSet);
		questionItem.startAnimation(questionAnimSet);

		complaintAnimSet = new AnimationSet(true);
		translateAnim = AnimationUtils.loadAnimation(context,
				R.anim.translate_up);
		alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_appear);

		alphaAnim.setStartOffset(250);

		complaintAnimSet.addAnimation(translateAnim);
		complaintAnimSet.addAnimation(alphaAnim);

		complaintAnimSet.setStartOffset(150);

		complaintIcon.startAnimation(complaintAnimSet);
		complaintItem.startAnimation(complaintAnimSet);

		aboutAnimSet = new AnimationSet(true);
		translateAnim = AnimationUtils.loadAnimation(context,
				R.anim.translate_up);
		alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_appear);

		alphaAnim.setStartOffset(300);

		aboutAnimSet.addAnimation(translateAnim);
		aboutAnimSet.addAnimation(alphaAnim);

		aboutAnimSet.setStartOffset(200);

		aboutIcon.startAnimation(aboutAnimSet);
		aboutItem.startAnimation(aboutAnimSet);

		shareAnimSet = new AnimationSet(true);
		translateAnim = AnimationUtils.loadAnimation(context,
				R.anim.translate_up);
		alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_appear);

		alphaAnim.setStartOffset(350);

		shareAnimSet.addAnimation(translateAnim);
		shareAnimSet.addAnimation(alphaAnim);

		shareAnimSet.setStartOffset(250);

		shareIcon.startAnimation(shareAnimSet);
		shareItem.startAnimation(shareAnimSet);

		messageAnimSet = new AnimationSet(true);
		translateAnim = AnimationUtils.loadAnimation(context,
				R.anim.translate_up);
		alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_appear);

		alphaAnim.setStartOffset(400);

		messageAnimSet.addAnimation(translateAnim);
		messageAnimSet.addAnimation(alphaAnim);

		messageAnimSet.setStartOffset(300);

		messageIcon.startAnimation(messageAnimSet);
		messageLabel.startAnimation(messageAnimSet);
		messageItem.startAnimation(messageAnimSet);
		
		callAnimSet = new AnimationSet(true);
		translateAnim = AnimationUtils.loadAnimation(context,
				R.anim.translate_up);
		alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_appear);

		alphaAnim.setStartOffset(450);

		callAnimSet.addAnimation(translateAnim);
		callAnimSet.addAnimation(alphaAnim);

		callAnimSet.setStartOffset(350);

		callIcon.startAnimation(callAnimSet);
		callItem.startAnimation(callAnimSet);

		settingAnimSet = new AnimationSet(true);
		translateAnim = AnimationUtils.loadAnimation(context,
				R.anim.translate_up);
		alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_appear);

		alphaAnim.setStartOffset(500);

		settingAnimSet.addAnimation(translateAnim);
		settingAnimSet.addAnimation(alphaAnim);

		settingAnimSet.setStartOffset(400);

		settingIcon.startAnimation(settingAnimSet);
		settingItem.startAnimation(settingAnimSet);

		logoutAnimSet = new AnimationSet(true);
		translateAnim = AnimationUtils.loadAnimation(context,
				R.anim.translate_up);
		alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_appear);

		alphaAnim.setStartOffset(550);

		logoutAnimSet.addAnimation(translateAnim);
		logoutAnimSet.addAnimation(alphaAnim);

		logoutAnimSet.setStartOffset(450);

		logoutButton.startAnimation(logoutAnimSet);
	}

	/**
	 * Ignores null, empty or unchanged names, e.g. a stored nickname "A" and input "A" return
	 * without a request. Otherwise it shows the new name at once and sends it with the user id,
	 * and NicknameUpdateCallback restores the old name if the request fails.
	 */
	public void updateNickname(String newNickname) {
		if ((newNickname == null) || (newNickname.equals(""))
				|| (newNickname.equals(nickname))) {
			return;
		}

		nicknameText.setText(newNickname);

		EditMemberTask updateActionTask = new EditMemberTask(
				new NicknameUpdateCallback(this, newNickname));
		updateActionTask.execute(new String[] { AppPreferences.getUid(context),
				newNickname });
	}

	/**
	 * Request code 1 ties the camera result to the first case in onActivityResult, and
	 * createPhotoUri records the file name that case rebuilds.
	 */
	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, createPhotoUri());
		startActivityForResult(intent, 1);
	}

	/**
	 * value is a View visibility constant, not a count; the text always comes from the stored
	 * needs count.
	 */
	public void setNeedsBadge(int value) {
		if (messageBadge != null) {
			needsBadge.setVisibility(value);
			needsBadge.setText(Integer.toString(AppPreferences
					.getNeedsCount(context)));
		}
	}
	
	/**
	 * Shows each badge with its stored count when that count is above zero and hides it otherwise,
	 * e.g. 3 shows "3" and 0 hides the badge. The null checks cover calls made before
	 * onCreateView.
	 */
	public void refreshBadges() {
		if (needsBadge != null) {
			if (AppPreferences.getNeedsCount(context) > 0) {
				needsBadge.setVisibility(View.VISIBLE);
				needsBadge.setText(Integer.toString(AppPreferences
						.getNeedsCount(context)));
			} else {
				needsBadge.setVisibility(View.GONE);
			}
		}
		
		if (messageBadge != null) {
			if (AppPreferences.getMessageCount(context) > 0) {
				messageBadge.setVisibility(View.VISIBLE);
				messageBadge.setText(Integer.toString(AppPreferences
						.getMessageCount(context)));
			} else {
				messageBadge.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * value is a visibility constant; the text comes from the stored message count.
	 */
	public void setMessageBadge(int value) {
		if (messageBadge != null) {
			messageBadge.setVisibility(value);
			messageBadge.setText(Integer.toString(AppPreferences
					.getMessageCount(context)));
		}
	}
	
	/**
	 * Asks MessageCountTask for unread counts, with BadgeCountCallback receiving the result;
	 * nothing is sent when logged out.
	 */
	public void loadMessageCount() {
		if (AppPreferences.getLoggedIn(context)) {
			MessageCountTask summaryTask = new MessageCountTask(
					new BadgeCountCallback(this));
			summaryTask.execute(new String[] { AppPreferences.getUid(context) });
		}
	}

	/**
	 * arg1 picks the outcome (1 completed, 2 error, 3 canceled) and arg2 the action. A toast is
	 * skipped only when arg1 matches no case and the action name stays UNKNOWN, as with the empty
	 * startup message. By contrast, arg1 1 with an unknown action still shows "<platform>
	 * completed at UNKNOWN". Returning false lets the message go on to the Handler's own handling.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// obj is only dereferenced inside the three cases, so a message without a platform and
		// with arg1 0, like the startup one, never touches it.
		Platform platform = (Platform) msg.obj;
		String actionText = getActionName(msg.arg2);
		switch (msg.arg1) {
		case 1: {
			actionText = platform.getName() + " completed at " + actionText;
		}
			break;
		case 2: {
			actionText = platform.getName() + " caught error at " + actionText;
		}
			break;
		case 3: {
			actionText = platform.getName() + " canceled at " + actionText;
		}
			break;
		}

		if ((actionText != null) && (!actionText.equals("UNKNOWN"))) {
			showToast(actionText);
		}

		return false;
	}

	/**
	 * Request code 1 is the camera. If the recorded file exists, it is scanned,
	 * PortraitPaths.counter is reset to 0 and the file is uploaded; otherwise the method returns.
	 * Every request that gets past the first switch then checks resultCode 100, whose data carries
	 * picked paths under "Files", and only the first path is uploaded.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			File file = new File(PhotoPaths.photoDirectory + photoFileName);
			if (file.exists()) {
				scanMediaFile(PhotoPaths.photoDirectory + photoFileName);
				PortraitPaths.counter = 0;
				uploadAvatar(1, PhotoPaths.photoDirectory + photoFileName);
				break;
			}
			// no photo was taken
			return;
		}

		switch (resultCode) {
		case 100:
			if (data != null) {
				uploadAvatar(2, data.getStringArrayListExtra("Files").get(0));
			}
			break;
		}
	}

	/**
	 * Dispatches by view id. The needs and message rows also zero their stored count and hide the
	 * badge as their screen opens.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_mine_profile:
		// The profile row and the nickname label both open the editor with the current nickname.
		// The request goes through the activity with code 97, so its result arrives at the
		// activity's onActivityResult, not this fragment's.
		case R.id.label_mine_nickname: {
			tempIntent = new Intent();
			tempIntent.putExtra("Type", 1);
			tempIntent.putExtra("title", "姓名");
			tempIntent.putExtra("content", nickname);
			tempIntent.setClass(context, BasicAddActivity.class);
			((Activity) context).startActivityForResult(tempIntent, 97);
			break;
		}
		// Animates the popup content in and shows the popup at the bottom, anchored to rootView.
		case R.id.image_avatar: {
			popupLayout.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.popup_showing));
			avatarPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			break;
		}
		case R.id.layout_mine_needs: {
			tempIntent = new Intent();
			tempIntent.setClass(context, MyNeedsActivity.class);
			startActivity(tempIntent);
			AppPreferences.setNeedsCount(context, 0);
			needsBadge.setVisibility(View.GONE);
			break;
		}
		case R.id.layout_mine_favorite: {
			tempIntent = new Intent();
			tempIntent.setClass(context, MyfavoriteActivity.class);
			startActivity(tempIntent);
			break;
		}
		case R.id.layout_mine_question: {
			tempIntent = new Intent();
			tempIntent.setClass(context, QuestionActivity.class);
			startActivity(tempIntent);
			break;
		}
		case R.id.layout_mine_complaint: {
			tempIntent = new Intent();
			tempIntent.setClass(context, ComplaintsActivity.class);
			startActivity(tempIntent);
			break;
		}
		case R.id.layout_mine_about: {
			tempIntent = new Intent();
			tempIntent.setClass(context, AboutActivity.class);
			startActivity(tempIntent);
			break;
		}
		case R.id.layout_mine_share: {
			showShareDialog(false, null, false);
			break;
		}
		case R.id.layout_mine_message: {
			tempIntent = new Intent();
			tempIntent.setClass(context, MessageActivity.class);
			startActivity(tempIntent);
			AppPreferences.setMessageCount(context, 0);
			messageBadge.setVisibility(View.GONE);
			break;
		}
		// Dials the number shown in the phone label with ACTION_CALL; without a label, the URI is
		// just "tel:".
		case R.id.layout_mine_call: {
			String phoneNum = phoneText == null ? "" : phoneText.getText()
					.toString();
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ phoneNum));
			startActivity(intent);
			break;
		}
		case R.id.layout_mine_setting: {
			tempIntent = new Intent();
			tempIntent.setClass(context, SettingActivity.class);
			startActivity(tempIntent);
			break;
		}
		// Asks for confirmation first; the listeners attached in showConfirmDialog decide what
		// follows.
		case R.id.button_mine_logout: {
			showConfirmDialog(1, "退出",
					"您是否要退出登录?", "取消", "退出", null);
			break;
		}
		}
	}
}
