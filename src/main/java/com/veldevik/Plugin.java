package com.veldevik;

import android.content.Intent;

/**
 * A part of the game that PluginManager tells of every Slots lifecycle event.
 */
public interface Plugin{
	public String getName();
	public void onCreate();
	public void onStart();
	public void onPause();
	public void onResume();
	public void onStop();
	public void onDestroy();
	/** True keeps the activity open. */
	public boolean onBackPressed();
	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
