// Stand-in for AppLovin MAX's rewarded unit (see MaxFullscreenAd): a shown ad plays through to
// its reward.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends MaxFullscreenAd {
	private MaxRewardedAd(String adUnitId) {
		super(MaxAdFormat.REWARDED, adUnitId);
	}

	/**
	 * A new unit per call here; AppLovin MAX shares one per ad unit ID.
	 */
	public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
		return new MaxRewardedAd(adUnitId);
	}

	@Override
	void played() {
		MaxRewardedAdListener rewardedListener = (MaxRewardedAdListener) listener;
		rewardedListener.onRewardedVideoStarted(this);
		rewardedListener.onRewardedVideoCompleted(this);
		rewardedListener.onUserRewarded(this, new MaxReward());
	}
}
