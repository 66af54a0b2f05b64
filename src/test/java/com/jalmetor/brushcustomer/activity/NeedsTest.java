/*
 * Robolectric tests for posting needs with pictures, choosing images and handling a need's plans,
 * run against a BrushServer started and logged in before each test. Pictures come from
 * DeviceImages, a content provider that deviceImages registers under the media store authority and
 * that serves the paths deviceImages writes into the static devicePictures, so deviceImages must
 * run before any screen queries images. choosePicture and pressHeadBarButton drive the photo
 * popup, the image chooser and header-bar buttons; MineTest uses both deviceImages and
 * pressHeadBarButton, and PayOrdersTest uses pressHeadBarButton
 */
package com.jalmetor.brushcustomer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.TestServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BrushServer;

@RunWith(RobolectricTestRunner.class)
public class NeedsTest {
	private BrushServer server;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
		TestServer.logIn();
	}

	@After
	public void stopServer() {
		TestServer.stop(server);
	}

	/**
	 * shared between deviceImages and the provider; it stays null until deviceImages runs, so a
	 * query before that fails in the loop
	 */
	static String[] devicePictures;

	// the device's image store
	public static class DeviceImages extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// selection, arguments and order are ignored, so every query gets all pictures in the
			// order they were written; each row holds one value, and MatrixCursor rejects a row
			// whose length differs from the column count, so the projection must name exactly one
			// column
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String path : devicePictures) {
				cursor.addRow(new Object[] { path });
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		// scanning a camera photo's file gives back the file's own uri
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return scanned;
		}
	}

	// two pictures in the device's image store
	static void deviceImages() throws Exception {
		// a new temporary directory on each call, so each test gets its own files
		File dir = Files.createTempDirectory("images").toFile();
		String[] paths = new String[2];
		for (int i = 0; i < 2; i++) {
			File image = new File(dir, "car" + i + ".jpg");
			// each file holds a short line of text rather than image data
			Files.write(image.toPath(), ("picture " + i).getBytes());
			paths[i] = image.getPath();
		}
		// set before the provider is registered so the first query already sees both paths
		devicePictures = paths;
		Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
	}

	/**
	 * checks only the direct children of headBar, which must be a ViewGroup; every Button whose
	 * text matches is clicked, and if none matches nothing happens and no error is raised
	 */
	static void pressHeadBarButton(View headBar, String text) {
		ViewGroup bar = (ViewGroup) headBar;
		for (int i = 0; i < bar.getChildCount(); i++) {
			if (bar.getChildAt(i) instanceof Button && text.equals(((Button) bar.getChildAt(i)).getText().toString())) {
				bar.getChildAt(i).performClick();
			}
		}
	}

	/**
	 * opens the photo popup for the given photo view, chooses the grid item at position picture in
	 * the chooser, and hands the chooser's result back to the posting screen
	 */
	private static Intent choosePicture(PostedNeedsActivity post, int photoView, int picture) {
		post.findViewById(photoView).performClick();
		post.photoPopup.getContentView().findViewById(R.id.choose_photo_button).performClick();
		Intent request = shadowOf(post).getNextStartedActivityForResult().intent;
		MultiImageChooserActivity chooser = Robolectric.buildActivity(MultiImageChooserActivity.class, request).setup().get();
		GridView grid = (GridView) chooser.findViewById(R.id.image_grid);
		grid.performItemClick(null, picture, picture);
		chooser.findViewById(R.id.doneButton).performClick();
		shadowOf(post).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		return request;
	}

	@Test
	public void postANeedWithTwoPicturesAndSeeItInMyNeeds() throws Exception {
		deviceImages();
		Intent intent = new Intent().putExtra("Type", 2).putExtra("Leixing", 1).putExtra("title", "汽车美容");
		PostedNeedsActivity post = Robolectric.buildActivity(PostedNeedsActivity.class, intent).setup().get();
		choosePicture(post, R.id.photo_view_1, 0);
		// each pick is awaited before the next, so the second one starts from one stored path
		TestServer.await(() -> post.imagePaths.size() == 1);
		choosePicture(post, R.id.photo_view_2, 1);
		TestServer.await(() -> post.imagePaths.size() == 2);
		((EditText) post.findViewById(R.id.vehicle_info_input)).setText("黑色SUV，全车打蜡");
		((EditText) post.findViewById(R.id.remark_input)).setText("周六上午");
		pressHeadBarButton(post.findViewById(R.id.head_bar), "发布");
		// the screen finishing is the sign the need was accepted
		TestServer.await(post::isFinishing);

		MyNeedsActivity mine = Robolectric.setupActivity(MyNeedsActivity.class);
		// two needs are expected, the new one first
		TestServer.await(() -> mine.items.size() == 2);
		assertEquals("黑色SUV，全车打蜡", mine.items.get(0).getDescription());
		List<?> images = (List<?>) server.demand(mine.items.get(0).getId()).get("big_images");
		// the server's record for that need must hold both pictures
		assertEquals(2, images.size());
	}

	@Test
	public void aPhotoFromTheCameraIsShownAndSentOnce() throws Exception {
		// registers the provider whose call answers the scan of the photo file
		deviceImages();
		Intent intent = new Intent().putExtra("Type", 2).putExtra("Leixing", 1).putExtra("title", "汽车美容");
		PostedNeedsActivity post = Robolectric.buildActivity(PostedNeedsActivity.class, intent).setup().get();
		post.findViewById(R.id.photo_view_1).performClick();
		post.photoPopup.getContentView().findViewById(R.id.take_photo_button).performClick();
		Intent request = shadowOf(post).getNextStartedActivityForResult().intent;
		Uri photo = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// writes bytes to the output file the way a camera app would
		Files.write(new File(photo.getPath()).toPath(), "photo".getBytes());
		// RESULT_OK with no data intent, since the photo lives at the output uri
		shadowOf(post).receiveResult(request, Activity.RESULT_OK, null);
		TestServer.await(() -> post.imagePaths.size() == 1);
		// pending server and main-looper work is drained before counting, so exactly one URL and
		// one local path show the photo was added once
		TestServer.settle();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, post.imageUrls.size());
		assertEquals(1, post.localImagePaths.size());
	}

	@Test
	public void anEmptyNeedTextIsRefused() {
		Intent intent = new Intent().putExtra("Type", 2).putExtra("Leixing", 1).putExtra("title", "汽车美容");
		PostedNeedsActivity post = Robolectric.buildActivity(PostedNeedsActivity.class, intent).setup().get();
		pressHeadBarButton(post.findViewById(R.id.head_bar), "发布");
		assertEquals("请输入您的车辆信息！", TestServer.toast());
	}

	@Test
	public void noMorePicturesThanTheLimit() throws Exception {
		deviceImages();
		// MaxSize 1 limits the chooser to a single picture
		MultiImageChooserActivity chooser = Robolectric.buildActivity(MultiImageChooserActivity.class,
				new Intent().putExtra("MaxSize", 1)).setup().get();
		GridView grid = (GridView) chooser.findViewById(R.id.image_grid);
		grid.performItemClick(null, 0, 0);
		// the second pick goes over the limit and is refused with a toast
		grid.performItemClick(null, 1, 1);
		assertEquals(1, chooser.selectedFiles.size());
		assertEquals("最多只能选择1张图片", TestServer.toast());
	}

	@Test
	public void openASeededNeedsPlansAndOneOfThem() {
		// need 101 is expected on the server with two plans
		NeedPlansActivity plans = Robolectric.buildActivity(NeedPlansActivity.class,
				new Intent().putExtra("ID", "101")).setup().get();
		TestServer.await(() -> plans.items.size() == 2);
		// position 1 is the first plan in the list
		plans.pullDownView.getListView().performItemClick(null, 1, 1);
		Intent open = shadowOf(plans).getNextStartedActivity();
		// plans open the store page with Type 2
		assertEquals(2, open.getIntExtra("Type", 0));
		HomeStoreInfoActivity plan = Robolectric.buildActivity(HomeStoreInfoActivity.class, open).setup().get();
		TextView name = (TextView) plan.findViewById(R.id.store_name);
		TestServer.await(() -> name.length() > 0);
		assertEquals("星海洗车行", name.getText().toString());
		assertTrue(plan.findViewById(R.id.textview_price).isShown() && plan.findViewById(R.id.button_pay).isShown());
	}

	@Test
	public void cancelANeed() {
		NeedPlansActivity plans = Robolectric.buildActivity(NeedPlansActivity.class,
				new Intent().putExtra("ID", "101")).setup().get();
		plans.findViewById(R.id.cancel_need_button).performClick();
		// rightText is the button that confirms the cancel
		plans.confirmDialog.rightText.performClick();
		TestServer.await(plans::isFinishing);
		// after cancelling, the server's record for need 101 has status "1"
		assertEquals("1", server.demand("101").get("status"));
		assertTrue(TestServer.toast().contains("取消需求成功"));
	}
}
