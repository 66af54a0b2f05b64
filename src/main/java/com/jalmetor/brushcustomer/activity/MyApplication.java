/*
 * Application class that keeps a static reference to itself, starts the image loader with its
 * default settings and preloads two sounds into a shared SoundPool. The static getters return null
 * until onCreate has run.
 */
package com.jalmetor.brushcustomer.activity;

import android.app.Application;
import android.media.AudioManager;
import android.media.SoundPool;

import com.jalmetor.brushcustomer.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用：初始化图片加载器，加载提示音
 */
public class MyApplication extends Application {
	private static MyApplication instance;
	private static SoundPool soundPool;
	private static Map<Integer, Integer> soundMap;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// At most 3 sounds can play at once, on the music stream.
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		soundMap = new HashMap<Integer, Integer>();
		// Keys 2 and 3 map to the sound ids that load returns; loading is asynchronous, so a sound
		// may not be playable straight away.
		soundMap.put(2, soundPool.load(this, R.raw.store_list, 1));
		soundMap.put(3, soundPool.load(this, R.raw.charge_success, 1));
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public static SoundPool getSoundPool() {
		return soundPool;
	}

	public static Map<Integer, Integer> getSoundMap() {
		return soundMap;
	}
}
