/*
 * Plays one of six honk sounds, one per button, and shows ads around them. onCreate starts the
 * interstitial load and the banner through AdmobAds. ButtonClick releases any current player, then
 * creates and starts a new one, and every GOOSE_ADS presses it asks for an interstitial. Back
 * presses go to AdmobAds.BackPressedCtrlAdmob, which finishes the activity, sometimes after an ad.
 */
package com.galrinia.goosehonk;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
	FrameLayout frameLayout;
	int count=0;
    private MediaPlayer mediaPlayer=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	
	//Admob INT
	AdmobAds.AdmobInterstitialRequest(this);
	//AdMob Banner
		frameLayout = findViewById(R.id.frameLayout);
		AdView mAdView = new AdView(this);
		AdmobAds.AdmobBanner(mAdView, frameLayout);
		// Prepares the first sound without starting it; the first button press replaces it through
		// MediaPlayerCheck.
		mediaPlayer=MediaPlayer.create(this,R.raw.honk1);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.stop();
		mediaPlayer.release();
		}});
	}
	@Override
	public void onBackPressed() {
		
		AdmobAds.BackPressedCtrlAdmob(this);
	}
	
	@Override
	protected void onPause() {
		// Stops playback but keeps the player; the next MediaPlayerCheck or onDestroy releases it.
		if(mediaPlayer!=null)
			mediaPlayer.stop();
	 
			super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		MediaPlayerCheck();
		// The static ad and its listeners hold this activity; the next onCreate requests a new one.
		AdmobAds.interstitialAd=null;
		super.onDestroy();
	}
	
	/**
	 * Nulling the field after release makes a second call, or a call with no player, do nothing.
	 */
	public void MediaPlayerCheck() {
		if(mediaPlayer!=null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer=null;
			}
	
	}
	
	public void ButtonClick(View view) {
	switch (view.getId()) {
	case R.id.btnGoose1:
		MediaPlayerCheck();
		mediaPlayer=MediaPlayer.create(this,R.raw.honk1);
		mediaPlayer.start();
		AdsCounterGoose();
		break;
	case R.id.btnGoose2:
		MediaPlayerCheck();
		mediaPlayer=MediaPlayer.create(this,R.raw.honk2);
		mediaPlayer.start();
		AdsCounterGoose();
		break;
	case R.id.btnGoose3:
		MediaPlayerCheck();
		mediaPlayer=MediaPlayer.create(this,R.raw.honk3);
		mediaPlayer.start();
		AdsCounterGoose();
		break;
	case R.id.btnGoose4:
		MediaPlayerCheck();
		mediaPlayer=MediaPlayer.create(this,R.raw.honk4);
		mediaPlayer.start();
		AdsCounterGoose();
		break;
	case R.id.btnGoose5:
		MediaPlayerCheck();
		mediaPlayer=MediaPlayer.create(this,R.raw.honk5);
		mediaPlayer.start();
		AdsCounterGoose();
		break;
	case R.id.btnGoose6:
		MediaPlayerCheck();
		mediaPlayer=MediaPlayer.create(this,R.raw.honk6);
		mediaPlayer.start();
		AdsCounterGoose();
		break;

	default:
		break;
	}
}
	
	/**
	 * count is an instance field, so it starts again at 0 whenever the activity is recreated.
	 */
	public void AdsCounterGoose()
	{
		count++;
		// With GOOSE_ADS at 10, presses one to nine only count up; the tenth asks for an ad and
		// resets to 0 even when none was loaded.
		if(count>=MyConstants.GOOSE_ADS)
		{
			AdmobAds.ShowInterstitialAds(this);
			count=0;
		}
	}
}
