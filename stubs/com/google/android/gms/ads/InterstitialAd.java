// Stand-in for the ads SDK's interstitial: no ad network is behind it, so loadAd loads nothing and
// calls no listener, and show() shows nothing, as the real one does when no ad has loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
	}
}
