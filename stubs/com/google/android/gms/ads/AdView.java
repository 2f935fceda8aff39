// Stand-in for the Google Mobile Ads SDK (not served here): a banner view that loads through AdRequest and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;
	private AdListener listener = new AdListener();

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Unlike the SDK, which throws if the unit ID is set a second time, this stub simply
	 * overwrites it.
	 */
	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (adUnitId == null || adSize == null)
			throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
		request.answer(getContext(), () -> listener.onAdLoaded(),
				() -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
	}
}
