/*
 * Lets the user edit one text value from the calling screen and hands it back as a result.
 * onCreate reads the Type, title and content extras, then shows content in the edit box with title
 * as its hint and as the header text. Pressing done or enter on the keyboard calls saveContent.
 * saveContent rejects blank input and puts the text under the content extra. Only when Type is 1
 * does it return that extra with result code 97 and close the screen.
 */
package com.jalmetor.brushcustomer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.HeadBar;

/**
 * <h1>文本编辑界面</h1><br/>
 */
public class BasicAddActivity extends Activity implements OnEditorActionListener {
	
	/**当前界面的上下文对象**/
	Context context;
	
	/**自定义的标题栏**/
	private HeadBar headBar;
	
	/**编辑框**/
	private EditText inputEdit;
	/**返回按钮**/
	private ImageView backButton;
	/**上一个界面传入的意图对象**/
	private Intent intent;
	
	/**要返回上一个界面的意图对象**/
	private Intent resultIntent;
	/**当前界面的标题**/
	private String title = "";
	/**当前界面传入的原始内容**/
	private String content = "";
	
	/**上一个界面传入的类型**/
	private int type = 0;
	
	/**
	 * <p>初始化控件</p><br/>
	 * 
	 */
	private void initViews() {
		headBar = (HeadBar) findViewById(R.id.basic_add_headbar);
		headBar.setCenterTextText(title);
		headBar.setOnLeftTextViewClickListener(new BasicAddBackListener(this));
		headBar.setOnRightButtonClickListener(new BasicAddSaveListener(this));
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new ConfirmClickListener(this));
	}
	
	/**
	 * <p>内容保存方法</p><br/>
	 * 
	 */
	final void saveContent(){
			// Blank input only shows a toast and keeps the screen open; nothing is put into
			// resultIntent.
			if (AppPreferences.isBlank(inputEdit.getText().toString())) {
				AppPreferences.showToast(context, "内容不能为空");
			} else {
				String strNew = inputEdit.getText().toString();
				
				resultIntent.putExtra("content", strNew);
				// Only Type 1 has a result path; with any other Type the text is stored in
				// resultIntent but no result is set and the screen stays open, e.g. Type 0, the
				// default when the extra is missing.
				switch(type){
				case 1:
					setResult(97, resultIntent);
					finish();
					break;
				default:
					break;
					
				}
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_add);
		context = this;
		intent = getIntent();
		resultIntent = new Intent();
		if (intent != null) {
			type = intent.getIntExtra("Type", 0);
			// getStringExtra gives null when an extra is absent, which replaces the empty-string
			// defaults of title and content.
			title = intent.getStringExtra("title");
			content = intent.getStringExtra("content");
		}
		
		

		// initViews reads title for the header text, so it has to run after the extras are read.
		initViews();
		inputEdit = (EditText) findViewById(R.id.per_add_et);
		inputEdit.setText(content);
		inputEdit.setHint(title);
		inputEdit.setSelected(true);
		inputEdit.requestFocus();
		// Puts the cursor after the prefilled text so typing continues from its end.
		inputEdit.setSelection(inputEdit.length());
		inputEdit.setOnEditorActionListener(this);

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// Fires on the IME done action or on any key event whose code is enter; && binds tighter
		// than ||, so the null check only guards the key-code test.
		if (actionId == EditorInfo.IME_ACTION_DONE || event != null
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			saveContent();
			AppPreferences.hideKeyboard(context);
			handled = true;
		}
		return handled;
	}

}
