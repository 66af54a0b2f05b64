package com.jalmetor.brushcustomer.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.jalmetor.brushcustomer.R;

public class ImageLoadingFragment extends Fragment {
	protected g_2 imageLoader = g_2.a();

	protected d_2 optionsDefault;
	protected d_2 optionsSmall;
	protected d_2 optionsRgb;
	protected d_2 optionsRgbSmall;
	protected d_2 optionsFade;
	private com.c.a.b.f.a loadListener = new FadeInImageListener();
	private com.c.a.b.f.a loadListenerAlt = new CachedImageDisplayListener();


	public void displayImage(com.c.a.b.e.a view, String url) {
		this.imageLoader.a(url, view, this.optionsDefault, loadListener);
	}
	
	public void displayThumb(com.c.a.b.e.a view, String url) {
		this.imageLoader.a(url, view, this.optionsSmall, loadListenerAlt);
	}

	public void displayImageFaded(com.c.a.b.e.a view, String url) {
	    this.imageLoader.a(url, view, this.optionsFade, new FadedImageListener(this));
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = g_2.a();

		optionsDefault = new f_2()
			.a(R.drawable.stub)
			.b(R.drawable.stub)
			.c(R.drawable.stub)
			.b(true)
			.c(true)
			.d(true)
			.a();
		
		optionsSmall = new f_2()
			.a(R.drawable.stub)
			.b(R.drawable.stub)
			.c(R.drawable.stub)
			.b(true)
			.c(true)
			.d(true)
			.a();
		
		optionsRgb = new f_2()
			.a(R.drawable.stub)
			.b(R.drawable.stub)
			.c(R.drawable.stub)
			.b(true)
			.c(true)
			.d(true)
			.a(Bitmap.Config.RGB_565)
			.a();
		
		optionsRgbSmall = new f_2()
			.a(R.drawable.stub)
			.b(R.drawable.stub)
			.c(R.drawable.stub)
			.b(true)
			.c(true)
			.d(true)
			.a(Bitmap.Config.RGB_565)
			.a();

		optionsFade = new f_2()
			.b(R.drawable.stub)
			.a(R.drawable.stub)
			.c(R.drawable.stub)
			.a(true)
			.c(true)
			.d(true)
			.a(com.c.a.b.a.e.EXACTLY)
            .a(Bitmap.Config.RGB_565)
            .a(new com.c.a.b.c.b(300))
            .a();
		

	}
	
	@Override
	public void onDestroy() {
		CachedImageDisplayListener.displayedUrls.clear();
		FadeInImageListener.shownUrls.clear();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
