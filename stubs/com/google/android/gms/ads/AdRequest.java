// Stand-in for the Google Mobile Ads SDK (not served here): a request, answered without an ad
// server from the device's network state alone.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	/** Answers a load later on the main thread, as the SDK does: loaded where a network is up, else failed with no network. */
	void answer(final Context context, final Runnable loaded, final Runnable failed) {
		new Handler(Looper.getMainLooper()).post(() -> {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Unlike the SDK, any network here always yields a load, and no-fill, internal or
			// invalid-request failures never occur.
			if (connectivity.getActiveNetworkInfo() != null)
				loaded.run();
			else
				failed.run();
		});
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
