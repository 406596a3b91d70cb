// Stand-in for the ads SDK's interstitial: no ad network is behind it, so loadAd loads nothing and
// calls no listener, and show() shows nothing, as the real one does when no ad has loaded. Like the
// real one, it takes its ad unit id once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	/**
	 * The listener is dropped here, while the real SDK keeps it for ad events.
	 */
	public void setAdListener(AdListener listener) {
	}

	public void setAdUnitId(String adUnitId) {
		if (this.adUnitId != null) {
			throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
		}
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
	}
}
