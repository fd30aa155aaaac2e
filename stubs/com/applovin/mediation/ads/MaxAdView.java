// Stand-in for AppLovin MAX's banner: a plain view in one solid colour, so that it shows when
// visible. No ad network is reached; a load, posted on the main looper, only reports success.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View implements MaxAd {
	private final String adUnitId;
	private MaxAdViewAdListener listener;

	public MaxAdView(String adUnitId, Context context) {
		super(context);
		this.adUnitId = adUnitId;
		setBackgroundColor(Color.rgb(255, 152, 0));
	}

	@Override
	public MaxAdFormat getFormat() {
		return MaxAdFormat.BANNER;
	}

	@Override
	public String getAdUnitId() {
		return adUnitId;
	}

	public void setListener(MaxAdViewAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
	}

	/** Each refresh is a new load. */
	public void startAutoRefresh() {
		loadAd();
	}
}
