// The ad networks are not part of this project and are not rebuilt: this plugin does nothing.
package com.veldevik.ads;

import android.content.Intent;

import com.veldevik.Plugin;

public class AdsManager implements Plugin{
	private static AdsManager instance;
	public static AdsManager getInstance(){
		if(instance == null){
			instance = new AdsManager();
		}
		return instance;
	}
	@Override
	public String getName(){
		return "ads";
	}
	@Override
	public void onCreate(){ }
	@Override
	public void onStart(){ }
	@Override
	public void onPause(){ }
	@Override
	public void onResume(){ }
	@Override
	public void onStop(){ }
	@Override
	public void onDestroy(){ }
	@Override
	public boolean onBackPressed(){
		return false;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){ }
}
