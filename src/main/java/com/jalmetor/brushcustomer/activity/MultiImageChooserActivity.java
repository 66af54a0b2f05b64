/*
 * Image picker grid. All device image paths are read from MediaStore up front, newest first, and
 * shown by ImageGridAdapter; tapping a cell toggles its path in selectedFiles up to the limit. The
 * back and done buttons and grid scrolling are handled by listeners bound to this activity.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.ArrayList;

/**
 * 从本机图片中选择多张（最多 MaxSize 或 Nums 张），结果 100 带回 "Files"
 */
public class MultiImageChooserActivity extends NetBaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Static, so it is shared by all instances and overwritten on each onCreate.
	 */
	static int itemSize = 200;
	Context context;
	ArrayList<String> imagePaths = new ArrayList<String>();
	ArrayList<String> selectedFiles = new ArrayList<String>();
	boolean shouldLoadImages = true;
	ImageGridAdapter adapter;
	private int maxSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_image_chooser);
		context = this;
		// "MaxSize" wins; without it "Nums" is used, and without both the limit is 1.
		maxSize = getIntent().getIntExtra("MaxSize", getIntent().getIntExtra("Nums", 1));
		// One third of the screen width, e.g. 1080 px gives 360 px per cell.
		itemSize = getResources().getDisplayMetrics().widthPixels / 3;
		// Paths are loaded on the UI thread, before the adapter is created.
		loadImagePaths();
		GridView grid = (GridView) findViewById(R.id.image_grid);
		adapter = new ImageGridAdapter(this, context);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		grid.setOnScrollListener(new GridScrollListener(this));
		findViewById(R.id.backButton).setOnClickListener(new MultiImageBackClickListener(this));
		findViewById(R.id.doneButton).setOnClickListener(new MultiImageDoneClickListener(this));
	}

	private void loadImagePaths() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves the list empty instead of failing.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column 0 is the only projected column, the DATA file path.
				imagePaths.add(cursor.getString(0));
			}
			cursor.close();
		}
	}

	final boolean isSelected(int index) {
		return selectedFiles.contains(imagePaths.get(index));
	}

	final void displayImage(ImageView view, String url) {
		imageLoader.displayImage(url, view);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = imagePaths.get(position);
		// Deselecting is always allowed. Adding is refused once maxSize is reached: with a limit
		// of 3 and 3 already selected, a fourth tap only shows a toast.
		if (selectedFiles.contains(path)) {
			selectedFiles.remove(path);
		} else if (selectedFiles.size() >= maxSize) {
			AppPreferences.showToast(context, "最多只能选择" + maxSize + "张图片");
		} else {
			selectedFiles.add(path);
		}
		// Called after every tap so the adapter re-reads the current selection.
		adapter.notifyDataSetChanged();
	}
}
