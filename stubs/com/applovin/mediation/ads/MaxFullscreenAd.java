// Stand-in for what AppLovin MAX's full-screen units share: no ad network is reached. A load,
// posted on the main looper, makes the unit ready; showing a ready unit plays the listener
// callbacks in the order a shown ad gives them.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public abstract class MaxFullscreenAd implements MaxAd {
	private final MaxAdFormat format;
	private final String adUnitId;
	MaxAdListener listener;
	private boolean ready;

	MaxFullscreenAd(MaxAdFormat format, String adUnitId) {
		this.format = format;
		this.adUnitId = adUnitId;
	}

	@Override
	public MaxAdFormat getFormat() {
		return format;
	}

	@Override
	public String getAdUnitId() {
		return adUnitId;
	}

	public void setListener(MaxAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			ready = true;
			listener.onAdLoaded(this);
		});
	}

	public boolean isReady() {
		return ready;
	}

	public void showAd() {
		if (!ready) {
			return;
		}
		ready = false;
		listener.onAdDisplayed(this);
		played();
		listener.onAdHidden(this);
	}

	/** What the unit's kind tells its listener while the ad plays. */
	void played() {}
}
