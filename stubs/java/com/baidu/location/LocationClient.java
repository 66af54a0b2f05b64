// Stand-in for the Baidu location SDK (a device service that can't be had here).
// After start() it tells the registered listener the device's last known position from
// Android's LocationManager, with the city Android's Geocoder gives for it (locType 161),
// or locType 62 when there is no fix; nothing once stop() is called.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class LocationClient {
	private static Geocoder geocoder;
	private final Context context;
	private BDLocationListener listener;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void start() {
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (started && listener != null) {
					listener.onReceiveLocation(locate());
				}
			}
		});
	}

	// a stopped client tells its listener nothing more
	public void stop() {
		started = false;
	}

	// the device's Geocoder, one for the app
	public static synchronized Geocoder geocoder(Context context) {
		if (geocoder == null) {
			geocoder = new Geocoder(context.getApplicationContext());
		}
		return geocoder;
	}

	private BDLocation locate() {
		BDLocation result = new BDLocation();
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = null;
		try {
			for (String provider : manager.getAllProviders()) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null && (fix == null || last.getTime() > fix.getTime())) {
					fix = last;
				}
			}
		} catch (SecurityException e) {
			fix = null;
		}
		if (fix == null) {
			result.locType = 62;
			return result;
		}
		result.locType = 161;
		result.longitude = fix.getLongitude();
		result.latitude = fix.getLatitude();
		try {
			List<Address> addresses = geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				result.city = addresses.get(0).getLocality();
			}
		} catch (Exception e) {
			result.city = null;
		}
		return result;
	}
}
