// Stand-in for the Google Mobile Ads SDK (not served here): its ad callbacks, which do nothing until the app overrides them.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdClosed() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdLeftApplication() {}
	public void onAdOpened() {}
	public void onAdLoaded() {}
	public void onAdClicked() {}
	public void onAdImpression() {}
}
