/*
 * City picker that takes the located place, city name, city id and an "Ishome" flag from the
 * intent, and loads the full list through CityListTask. One SectionListAdapter shows either
 * allCities or searchResults: typing in the search box filters allCities into searchResults. Side
 * bar letters and item clicks go to SectionIndexListener and CityItemClickListener, both bound to
 * this activity.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.adapter.SectionListAdapter;
import com.jalmetor.brushcustomer.task.CityListTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.util.CityEntry;
import com.jalmetor.brushcustomer.view.LoadingDialog;
import com.jalmetor.brushcustomer.view.SideBar;

import java.util.ArrayList;

/**
 * 选择城市
 */
public class HomeCityActivity extends NetBaseActivity implements TextWatcher {
	Context context;
	boolean searching = false;
	ArrayList<CityEntry> allCities = new ArrayList<CityEntry>();
	ArrayList<CityEntry> searchResults = new ArrayList<CityEntry>();
	String city;
	String local;
	String localCity;
	String localCityId;
	boolean isHome;
	SectionListAdapter cityAdapter;
	ListView cityList;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_city);
		context = this;
		local = getIntent().getStringExtra("local");
		localCity = getIntent().getStringExtra("local_city");
		localCityId = getIntent().getStringExtra("city_id");
		isHome = getIntent().getBooleanExtra("Ishome", false);
		// The chosen city starts as the located city passed in.
		city = localCity;

		findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppPreferences.hideKeyboard(context);
				finish();
			}
		});
		((EditText) findViewById(R.id.city_search_et)).addTextChangedListener(this);
		cityList = (ListView) findViewById(R.id.city_list);
		// The adapter starts with allCities, and afterTextChanged later swaps the list it shows.
		cityAdapter = new SectionListAdapter(context, allCities);
		cityList.setAdapter(cityAdapter);
		cityList.setOnItemClickListener(new CityItemClickListener(this));
		((SideBar) findViewById(R.id.city_side_bar)).setOnLetterChangedListener(new SectionIndexListener(this));

		new CityListTask(new CityListCallback(this)).execute();
	}

	final void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg + "...");
		}
		loadingDialog.show();
	}

	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed so that a query of only spaces counts as empty.
		String key = s.toString().trim();
		searching = key.length() > 0;
		// searchResults is reused and emptied on every change, so results never carry over from an
		// earlier query.
		searchResults.clear();
		for (CityEntry city : allCities) {
			// A plain case-sensitive substring test; e.g. key "州" keeps every city whose name
			// contains it. An empty key matches every city, but searching is then false and
			// allCities is shown anyway.
			if (city.getCityName().contains(key)) {
				searchResults.add(city);
			}
		}
		cityAdapter.setCities(searching ? searchResults : allCities);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
