/*
 * Changes the login password after checking the phone, SMS code, old password and new password
 * inputs. While sendCodeEnabled is set, the send-code button validates the phone, starts the
 * countdown timer and runs a CaptchaTask with the phone and "3". A SendCodeCallback is handed the
 * result. While submitEnabled is false, the submit button validates all four fields in order and
 * hashes both passwords with Md5Hasher. It then runs a ChangePasswordTask with the stored uid,
 * phone, both hashes and the code. The loading dialog and the timer are created lazily, cleared by
 * hideLoading and cancelCountdown, and both are released in onDestroy.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.task.CaptchaTask;
import com.jalmetor.brushcustomer.task.ChangePasswordTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.util.Md5Hasher;
import com.jalmetor.brushcustomer.view.HeadBar;
import com.jalmetor.brushcustomer.view.LoadingDialog;

/**
 * <p>修改登录密码页面</p><br/>
 * 
 *         <p>
 *         通过手机号码、验证码和原密码来修改密码
 *         </p>
 */
public class ChangePassActivity extends NetBaseActivity implements OnClickListener {

	/** 上下文对象 **/
	Context context;
	/** 输入手机号 **/
	EditText phoneEdit;
	
	/** 输入验证码 **/
	private EditText codeEdit;
	
	/** 输入原密码 **/
	private EditText oldPassEdit;
	
	/** 输入新密码 **/
	private EditText newPassEdit;
	
	/** 获取短息验证码按钮 **/
	Button sendCodeButton;
	
	/** 提交修改密码按钮 **/
	private Button submitButton;
	
	/** 自定义返回头布局 **/
	private HeadBar headBar;
	
	/** 提示加载框 **/
	private LoadingDialog loadingDialog;
	
	/** 短信验证码 **/
	private String smsCode;
	
	/** 原密码 **/
	private String oldPassword;
	
	/** 当前用户新密码 **/
	String newPassword;
	
	/** 验证码倒计时 **/
	private CodeCountDownTimer countDownTimer;

	boolean smsEnabled = true;
	
	/** 是否允许发送短信验证码 **/
	boolean sendCodeEnabled = true;
	
	/** 为true时不允许提交表单 **/
	private boolean submitEnabled =false;
	
	/** 当前输入的手机号 **/
	String phone;

	/**
	 * <p>
	 * 初始化各控件
	 * </p>
	 * <br/>
	 * 
	 */
	private void initViews() {
		headBar = (HeadBar) findViewById(R.id.change_pass_head_ll);
		headBar.setOnLeftButtonClickListener(new ChangePassButtonListener(this));
		ImageView back_btn = (ImageView) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new ChangePassClickListener(this));
		phoneEdit = (EditText) findViewById(R.id.change_pass_phone_et);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		codeEdit=(EditText) findViewById(R.id.change_pass_code_et);
		oldPassEdit=(EditText) findViewById(R.id.old_password_et);
		newPassEdit=(EditText) findViewById(R.id.new_password_et);
		sendCodeButton = (Button) findViewById(R.id.change_pass_send_code_btn);
		sendCodeButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.change_pass_submit_btn);
		submitButton.setOnClickListener(this);
	}

	/**
	 * <p>
	 * 显示正在加载框
	 * </p>
	 * <br/>
	 * 
	 */
	final void showLoading(String msg) {
		// The message is set only when the dialog is first built, e.g. showLoading("Sending")
		// shows "Sending..."; a later call while the dialog still exists keeps the old text until
		// hideLoading nulls it.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg+"...");
		}
		loadingDialog.show();
	}

	/**
	 * <p>
	 * 开始倒计时
	 * </p>
	 * <br/>
	 * 
	 */
	private void startCountdown() {
		// The timer is built once with 60000 ms and 1000 ms arguments and is reused across starts
		// until cancelCountdown clears it.
		if (countDownTimer == null) {
			countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L); // 倒计时60秒
		}
		countDownTimer.start();
		if (null != sendCodeButton) {
			// Only the background changes to the disabled drawable here; this method does not
			// change the button's enabled state or click handling.
			sendCodeButton.setBackgroundResource(R.drawable.button_login_disabled_shape);
		}
	}

	/**
	 * <p>
	 * 取消倒计时
	 * </p>
	 * <br/>
	 * 
	 */
	final void cancelCountdown() {
		if (countDownTimer != null) {
			// Nulling the field after cancel makes the next startCountdown build a new timer.
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/**
	 * <p>
	 * 请求短信验证码代码
	 * </p>
	 * <br/>
	 * 
	 */
	private void requestSmsCode() {
		phone = phoneEdit.getText().toString();
		if ((phone == null)||(phone.equals(""))) {
			AppPreferences.showToast(context, "请输入手机号码！");
		} else if (!AppPreferences.isPhoneNumber(phone)) {
			AppPreferences.showToast(context, "请输入正确的手机号！");
		} else {

			// The countdown starts before the task is executed, whatever the task's result turns
			// out to be.
			startCountdown();

			CaptchaTask confirmActionTask = new CaptchaTask(new SendCodeCallback(this));
			// The phone and "3" are passed to CaptchaTask as given.
			confirmActionTask.execute(new String[] { phone, "3" });

		}
	}
	
	/**
	 * <p>
	 * 提交表单修改密码
	 * </p>
	 * <br/>
	 * 
	 */
	private void submitChangePass(){
		phone = phoneEdit.getText().toString();
		if ((phone == null)||(phone.equals(""))) {
			AppPreferences.showToast(context, "请输入手机号码！");
		} else if (!AppPreferences.isPhoneNumber(phone)) {
			AppPreferences.showToast(context, "请输入正确的手机号！");
		} else {

			smsCode = codeEdit.getText().toString();
			// Checks stop at the first failure, each with its own toast, in the order phone, code,
			// old password, new password. The code must be exactly four characters, e.g. "123" or
			// "12345" is rejected.
			if ((smsCode == null)||(smsCode.equals(""))) {
				AppPreferences.showToast(context, "请输入手机验证码！");
			} else if ((smsCode != null )&&(smsCode.length() != 4)) {
				AppPreferences.showToast(context, "请输入四位手机验证码！");
			} else {
				
				oldPassword = oldPassEdit.getText().toString();
				if ((oldPassword == null)||(oldPassword.equals(""))) {
					AppPreferences.showToast(context, "请输入原密码！");
				} else if ((oldPassword != null )&&(!AppPreferences.isValidPassword(oldPassword))) {
					AppPreferences.showToast(context, "密码由6-18位数字、英文字母和下划线组成！");
				} else {
					
					newPassword = newPassEdit.getText().toString();
					if ((newPassword == null)||(newPassword.equals(""))) {
						AppPreferences.showToast(context, "请输入新密码！");
					} else if ((newPassword != null )&&(!AppPreferences.isValidPassword(newPassword))) {
						AppPreferences.showToast(context, "密码由6-18位数字、英文字母和下划线组成！");
					} else {
						
						//加密
						String oldPass = Md5Hasher.md5Hex(oldPassword);
						
						String newPass = Md5Hasher.md5Hex(newPassword);

						// The array order is uid, phone, old hash, new hash, code; no loading
						// dialog is shown for this request here.
						new ChangePasswordTask(new ChangePassCallback(this)).execute(new String[] {
								AppPreferences.getUid(context),  phone, oldPass, newPass, smsCode });
						
					}
					
				}
				
			}
			
		}
	}
	
	/**
	 * <p>
	 * 取消页面提示加载框
	 * </p>
	 * <br/>
	 * 
	 */
	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_pass_send_code_btn:
			// Sending depends on sendCodeEnabled, which is package-private and is not changed
			// within this class.
			if (sendCodeEnabled) {
				requestSmsCode();
			}
			break;
		case R.id.change_pass_submit_btn:
			// Submission runs only while submitEnabled is false.
			if (!submitEnabled) {
				submitChangePass();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * <p>
	 * 初始化方法
	 * </p>
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pass);
		context = this;
		initViews();
	}

	@Override
	public void onDestroy() {
		// The timer is cancelled and the dialog dismissed before super.onDestroy, so neither
		// outlives the closed screen.
		cancelCountdown();
		hideLoading();
		super.onDestroy();
	}

}
