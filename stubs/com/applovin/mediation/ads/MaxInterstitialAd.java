// Stand-in for AppLovin MAX's interstitial unit (see MaxFullscreenAd).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;

public class MaxInterstitialAd extends MaxFullscreenAd {
	public MaxInterstitialAd(String adUnitId, Activity activity) {
		super(MaxAdFormat.INTERSTITIAL, adUnitId);
	}
}
