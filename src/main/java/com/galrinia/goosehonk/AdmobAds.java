/*
 * Loads and shows AdMob banner and interstitial ads, and keeps a back-press counter in a private
 * preferences file. The interstitial lives in one static field: AdmobInterstitialRequest fills it,
 * and its listener loads a fresh ad after each close or click. ShowInterstitialAds and
 * BackPressedCtrlAdmob show that ad only when isLoaded is true. BackPressedCtrlAdmob reads,
 * increments or clears the counter through three helpers that all open the same file, and it
 * finishes the activity either at once or when the shown ad closes.
 */
package com.galrinia.goosehonk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobAds {
	//Admob int ID
	public static InterstitialAd interstitialAd;
	//SharedPreferences
	public static final String KEY_INT="KEY_ADMOB";
	//Back Press Control
	public static final String KEY_RATE_CTRL="KEY_RATE_CTRL";
	//Rate Key
	public static final String KEY_RATE="KEY_RATE";
	/**
	 * Holds the stored count plus one just before it is written back; BackPressedCtrlAdmob
	 * compares the stored value, not this field.
	 */
	public static int backPressCount;

	/**
	 * When SHOW_BANNER is true, sets the unit and smart size on the given view, adds it to the
	 * frame and starts loading; the listener only logs failures.
	 */
	public static void AdmobBanner(AdView mAdView, FrameLayout frameLayout)
	{
		//AdMob Banner
			if(MyConstants.SHOW_BANNER)
			{
				mAdView.setAdUnitId(MyConstants.BANNER_ID);
		        mAdView.setAdSize(AdSize.SMART_BANNER);
		        frameLayout.addView(mAdView);
		        mAdView.loadAd(new AdRequest.Builder().build());
		        mAdView.setAdListener(new AdListener()
		        {
		        	@Override
		        	public void onAdClosed() {
		        	
		        		super.onAdClosed();
		        	}
		        	@Override
		        	public void onAdFailedToLoad(int errorCode) {
		        	
		        		Log.d("BANNER_FAIL_ADMOB",AdmobErrorCode(errorCode));
		        		super.onAdFailedToLoad(errorCode);
		        	}
		        	@Override
		        	public void onAdLeftApplication() {
		        	
		        		super.onAdLeftApplication();
		        	}
		        	@Override
		        	public void onAdOpened() {
		        	
		        		super.onAdOpened();
		        	}
		        	
		        	@Override
		        	public void onAdLoaded() {
		        	
		        		super.onAdLoaded();
		        	}
		        	
		        	@Override
		        	public void onAdClicked() {
		        	
		        		super.onAdClicked();
		        	}
		        	
		        	@Override
		        	public void onAdImpression() {
		        	
		        		super.onAdImpression();
		        	}
		        });
			}
		}
	/**
	 * Creates a new InterstitialAd for this activity, replaces the static field with it and starts
	 * loading; the listener keeps this activity for later re-requests.
	 */
	public static void AdmobInterstitialRequest(Activity activity)
	{
		if(MyConstants.SHOW_INTERSTITIAL)
		{
			interstitialAd = new InterstitialAd(activity);
			interstitialAd.setAdUnitId(MyConstants.INTERSTITIAL_ID);
			interstitialAd.loadAd(new AdRequest.Builder().build());
			interstitialAd.setAdListener(new AdListener()
			{
				@Override
				public void onAdLeftApplication() {
				
					super.onAdLeftApplication();
				}
				@Override
				public void onAdClosed() {
					// A shown interstitial cannot be shown again, so a new one starts loading here
					// for the next show.
					AdmobInterstitialRequest(activity);
					super.onAdClosed();
				}
				@Override
				public void onAdOpened() {
				
					super.onAdOpened();
				}
				@Override
				public void onAdLoaded() {
				
					super.onAdLoaded();
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
				
					Log.d("INTERSTITIAL_FAIL_ADMOB",AdmobErrorCode(errorCode));
					super.onAdFailedToLoad(errorCode);
				}
				@Override
				public void onAdClicked() {
					AdmobInterstitialRequest(activity);
					super.onAdClicked();
				}
				@Override
				public void onAdImpression() {
				
					super.onAdImpression();
				}
			});
		}
	}
	//Admob Shared Pref
	@SuppressLint("CommitPrefEdits")
	public static void PutSharedPrefForAdmob(Activity activity,int value)
	{
		// Put, Get and Clear build the same file name, package name plus "sharedAdmob.xml", so
		// they see one another's value.
		SharedPreferences sharedPref=activity.getSharedPreferences(activity.getPackageName()+"sharedAdmob.xml", Context.MODE_PRIVATE);
		Editor editor= sharedPref.edit();
		editor.putInt(KEY_INT, value);
		editor.commit();
	}
	//Get Admob Shared Pref
	public static int GetSharedPrefForAdmob(Activity activity)
	{
		SharedPreferences sharedPref=activity.getSharedPreferences(activity.getPackageName()+"sharedAdmob.xml", Context.MODE_PRIVATE);
		// Returns 0 before the first write and after a clear.
		return sharedPref.getInt(KEY_INT, 0);
	}
	//Clear Admob Shared Pref
	public static void ClearSharedPrefForAdmob(Activity activity)
	{
		SharedPreferences sharedPref=activity.getSharedPreferences(activity.getPackageName()+"sharedAdmob.xml", Context.MODE_PRIVATE);
		Editor editor= sharedPref.edit();
		// clear removes every key in this file, and KEY_INT is the only key this class writes.
		editor.clear();
		editor.commit();
	}
	//BackPressControl
	public static void BackPressedCtrlAdmob(final Activity activity)
	{
		// Presses below KEY_EXIT only count up; the next press shows the ad. For example, with
		// KEY_EXIT 2 the stored count goes 0 to 1, then 1 to 2, and then an ad is shown and the
		// count is cleared. With KEY_EXIT at 0 this branch is always taken, since this class
		// never stores a negative count.
		if(GetSharedPrefForAdmob(activity)>=MyConstants.KEY_EXIT)
		{
			// The count is reset before the ad check, so the next back press starts from zero
			// whether or not an ad was shown.
			ClearSharedPrefForAdmob(activity);
			if(interstitialAd!=null && interstitialAd.isLoaded())
			{
				interstitialAd.show();
				// This listener replaces the re-requesting one set in AdmobInterstitialRequest, so
				// closing this ad finishes the activity instead of loading another.
				interstitialAd.setAdListener(new AdListener(){
					@Override
				public void onAdClosed() {
					activity.finish();
					super.onAdClosed();
				}});
			}
			else
			{
				if(MyConstants.SHOW_INTERSTITIAL)
				{
					activity.finish();
				}
				else
					activity.finish();
			}	
		}else
		{
			// Stored 1 becomes 2 here and is committed before the activity finishes.
			backPressCount=GetSharedPrefForAdmob(activity);
			backPressCount++;
			//Put Values to SharedPreferences
			PutSharedPrefForAdmob(activity,backPressCount);
			activity.finish();
		}
	}
	/**
	 * If no ad is loaded yet, nothing is shown now; a load starts, and a later call can show its
	 * result.
	 */
	public static void ShowInterstitialAds(Activity activity)
	{
		if(interstitialAd!=null && interstitialAd.isLoaded())
			interstitialAd.show();
		else
			AdmobInterstitialRequest(activity);
	}
	
	/**
	 * Maps the four AdRequest error codes to a Turkish message that also gives the code number and
	 * constant name; any other code returns null.
	 */
	public static String AdmobErrorCode(int errorCode)
	{
		String message=null;
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			message="Reklam birimleriniz yeni olduğu için reklam gösterilemiyor. \n "
					+ "Hata Kodu: 0 - ERROR_CODE_INTERNAL_ERROR";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			message="Reklam birimlerinizi hatalı girdiniz için reklam gösterilemiyor. \n "
					+ "Hata Kodu: 1 - ERROR_CODE_INVALID_REQUEST";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			message="Ağ bağlantısı olmadığı için reklam gösterilemiyor. \n "
					+ "Hata Kodu: 2 - ERROR_CODE_NETWORK_ERROR";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			message="Admob şuanda size reklam veremiyor. \n "
					+ "Hata Kodu: 3 - ERROR_CODE_NO_FILL";
			break;

		default:
			break;
		}
		return message;
	}
}
