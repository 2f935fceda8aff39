package com.galrinia.goosehonk;

/**
 * Ad switches, unit IDs and the exit threshold, all read by AdmobAds.
 */
public class MyConstants {
	//Control Ads
	public static Boolean SHOW_BANNER=true,SHOW_INTERSTITIAL=true;
	//My Ads ID
	public static final String BANNER_ID="ca-app-pub-0000000000000000/0000000000";
	public static final String INTERSTITIAL_ID="ca-app-pub-0000000000000000/1111111111";
	//Key for Exit
	public static final int KEY_EXIT=0;
	public static final int GOOSE_ADS=10;
	
}
