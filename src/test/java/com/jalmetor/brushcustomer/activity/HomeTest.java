/*
 * Robolectric tests that build the home-side activities, wait for them to load data from the
 * BrushServer that TestServer starts before each test and stops after it, and check what they show
 * or start. Screens that depend on location first need placeTheDevice, which puts the saved
 * position, the last GPS fix and the geocoder's city at one point. Store lists are read through
 * storeList and storeName, which wait for data and step past the list's leading position. When a
 * screen opens another, the test takes the next started intent from the shadow activity and builds
 * the target activity from it
 */
package com.jalmetor.brushcustomer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.TestServer;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.PullDownView;

import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BrushServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * kept so stopServer stops the same instance and tests can read its records, as the favourites
	 * test does
	 */
	private BrushServer server;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		TestServer.stop(server);
	}

	// the device stands at 星海广场, which is also the saved position; the geocoder names the given city
	private static void placeTheDevice(String city) {
		// the saved preferences and the GPS shadow get the same coordinates, so the saved and the
		// live position agree
		Context app = RuntimeEnvironment.getApplication();
		AppPreferences.setLng(app, "121.5872");
		AppPreferences.setLat(app, "38.8803");
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(121.5872);
		here.setLatitude(38.8803);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// only the locality is set; the home header is expected to drop the trailing 市, as the
		// first test checks with 沈阳市 giving 沈阳
		Address address = new Address(Locale.CHINA);
		address.setLocality(city);
		shadowOf(LocationClient.geocoder(app)).setFromLocation(Collections.singletonList(address));
	}

	/**
	 * returns only once the pull-down view is visible and its adapter has more than one position,
	 * that is at least one store after the leading position, so callers can read rows at once
	 */
	static ListView storeList(Activity activity) {
		PullDownView list = (PullDownView) activity.findViewById(R.id.store_list_pulldown_view);
		TestServer.await(() -> list.getVisibility() == View.VISIBLE && list.getListView().getAdapter() != null
				&& list.getListView().getAdapter().getCount() > 1);
		return list.getListView();
	}

	/**
	 * row is counted from zero after the leading position, hence row + 1; the adapter builds a
	 * fresh row view rather than reading the one on screen
	 */
	static String storeName(ListView list, int row) {
		return ((TextView) list.getAdapter().getView(row + 1, null, list).findViewById(R.id.tvTitle)).getText().toString();
	}

	@Test
	public void theHomeTabShowsTheLocatedCitysWashIndexAndAds() {
		placeTheDevice("沈阳市");
		TabFragMainActivity tabs = Robolectric.buildActivity(TabFragMainActivity.class).setup().get();
		TextView washIndex = (TextView) tabs.findViewById(R.id.main_home_wash_index);
		// the wash index arrives after setup returns, so it is awaited before anything else is
		// read
		TestServer.await(() -> "洗车指数/较不宜".equals(washIndex.getText().toString()));
		assertEquals("沈阳", ((TextView) tabs.findViewById(R.id.main_home_city_name)).getText().toString());
		// the star views are checked in order: positions 0 and 1 must use the active drawable,
		// positions 2 to 4 the grey one
		int[] stars = { R.id.main_home_star1, R.id.main_home_star2, R.id.main_home_star3, R.id.main_home_star4, R.id.main_home_star5 };
		for (int i = 0; i < stars.length; i++) {
			ImageView star = (ImageView) tabs.findViewById(stars[i]);
			assertEquals(i < 2 ? R.drawable.icon_star_active : R.drawable.star_big_gary,
					shadowOf(star.getDrawable()).getCreatedFromResId());
		}
		// the banner pager is expected to hold two ads
		assertEquals(2, ((ViewPager) tabs.findViewById(R.id.main_home_banner_container)).getAdapter().getCount());
	}

	@Test
	public void storesNearTheDeviceComeNearestFirstAndResortByPrice() {
		placeTheDevice("大连市");
		// the type extra is passed as the string "1"
		Activity stores = Robolectric.buildActivity(HomeStoreActivity.class, new Intent().putExtra("type", "1")).setup().get();
		ListView list = storeList(stores);
		// with the device placed at the saved point, 星海洗车行 is expected first
		assertEquals("星海洗车行", storeName(list, 0));
		// three parents up from the ListView is the layout that holds the price sort control
		View root = (View) list.getParent().getParent().getParent();
		root.findViewById(R.id.store_list_price).performClick();
		// sorting reloads the list, so the new first store is awaited rather than read at once
		TestServer.await(() -> "旅顺洗车坊".equals(storeName(list, 0)));
	}

	@Test
	public void searchByKeyword() {
		Activity search = Robolectric.buildActivity(StoreSearchActivity.class,
				new Intent().putExtra("searchStr", "中山")).setup().get();
		ListView list = storeList(search);
		// adapter count minus header and footer positions leaves exactly the one store matching 中山
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertEquals("中山快洗", storeName(list, 0));
	}

	@Test
	public void pickACity() {
		Intent intent = new Intent().putExtra("local", "1").putExtra("local_city", "大连市").putExtra("Ishome", true);
		HomeCityActivity cities = Robolectric.buildActivity(HomeCityActivity.class, intent).setup().get();
		// all five cities must be loaded before the search text is typed, so the filter has rows
		// to narrow
		TestServer.await(() -> cities.cityList.getAdapter().getCount() == 5);
		((EditText) cities.findViewById(R.id.city_search_et)).setText("沈阳");
		// position 0 is the first row left after filtering by 沈阳
		cities.cityList.performItemClick(null, 0, 0);
		// the chosen city comes back with result code 4002 and its full name, 市 included
		assertEquals(4002, shadowOf(cities).getResultCode());
		assertEquals("沈阳市", shadowOf(cities).getResultIntent().getStringExtra("select_cityName"));
	}

	@Test
	public void aStoreShowsItsPicturesPricesAndReviews() {
		// Type goes in as an int and ID as a string
		Intent intent = new Intent().putExtra("Type", 1).putExtra("ID", "1").putExtra("distance", "0");
		HomeStoreInfoActivity store = Robolectric.buildActivity(HomeStoreInfoActivity.class, intent).setup().get();
		TextView name = (TextView) store.findViewById(R.id.store_name);
		TestServer.await(() -> name.length() > 0);
		assertEquals("星海洗车行", name.getText().toString());
		assertEquals("25", ((TextView) store.findViewById(R.id.textview_price)).getText().toString());
		TextView original = (TextView) store.findViewById(R.id.textview_original_price);
		// both prices must be visible, and the original one drawn with a strike-through
		assertTrue(store.findViewById(R.id.textview_price).isShown() && original.isShown());
		assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		store.findViewById(R.id.button_pay).performClick();
		// the pay button starts PayActivity carrying the store's id as store_id
		Intent pay = shadowOf(store).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("1", pay.getStringExtra("store_id"));
		ViewPager pictures = (ViewPager) store.findViewById(R.id.viewpager_banner);
		assertEquals(2, pictures.getAdapter().getCount());
		// clicking the first banner image starts a gallery intent, which is fed to
		// ViewPagerActivity to check it shows both pictures
		store.bannerImages.get(0).performClick();
		Intent gallery = shadowOf(store).getNextStartedActivity();
		Activity viewer = Robolectric.buildActivity(ViewPagerActivity.class, gallery).setup().get();
		assertEquals(2, ((ViewPager) viewer.findViewById(R.id.viewpager)).getAdapter().getCount());

		// the review area opens the review list, built from the intent the store page started
		store.findViewById(R.id.comment_layout).performClick();
		HomeStoreInfoCommentActivity reviews = Robolectric.buildActivity(HomeStoreInfoCommentActivity.class,
				shadowOf(store).getNextStartedActivity()).setup().get();
		TestServer.await(() -> reviews.comments.size() == 1);
		assertEquals("洗得很干净", reviews.comments.get(0).getContent());
	}

	// a store with more pictures than the ten dots pages through ten, and the viewer has them all
	@Test
	public void aStoreWithElevenPicturesOpens() {
		// store 6 has eleven pictures: the banner pager stops at ten, while the gallery intent
		// carries all eleven URLs
		Intent intent = new Intent().putExtra("Type", 1).putExtra("ID", "6").putExtra("distance", "0");
		HomeStoreInfoActivity store = Robolectric.buildActivity(HomeStoreInfoActivity.class, intent).setup().get();
		TestServer.await(() -> ((TextView) store.findViewById(R.id.store_name)).length() > 0);
		assertEquals(10, ((ViewPager) store.findViewById(R.id.viewpager_banner)).getAdapter().getCount());
		store.bannerImages.get(0).performClick();
		Intent gallery = shadowOf(store).getNextStartedActivity();
		assertEquals(11, gallery.getStringArrayListExtra("image_urls").size());
	}

	@Test
	public void favouringAStoreAsksToLogInThenAddsItToFavourites() {
		Intent intent = new Intent().putExtra("Type", 1).putExtra("ID", "2").putExtra("distance", "0");
		HomeStoreInfoActivity store = Robolectric.buildActivity(HomeStoreInfoActivity.class, intent).setup().get();
		TestServer.await(() -> ((TextView) store.findViewById(R.id.store_name)).length() > 0);
		store.findViewById(R.id.button_favorite).performClick();
		// before logging in, the favourite button starts the login screen instead
		assertEquals(LoginActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());

		// after logging in the same button sends store 2 to the server's favourites
		TestServer.logIn();
		store.findViewById(R.id.button_favorite).performClick();
		TestServer.await(() -> server.favourites(TestServer.UID).contains("2"));
		MyfavoriteActivity favourites = Robolectric.setupActivity(MyfavoriteActivity.class);
		TestServer.await(() -> favourites.items.size() == 1);
		assertEquals("中山快洗", favourites.items.get(0).getTitle());
		// exactly one favourite confirms that only the click made while logged in was stored
		assertTrue(server.favourites(TestServer.UID).size() == 1);
	}
}
