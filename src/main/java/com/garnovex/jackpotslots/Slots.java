/*
 * Main game activity that loads the native game library, keeps a static reference to itself, and
 * routes every forwarded lifecycle event, back press and activity result to the PluginManager. In
 * onCreate it registers the ads, in-app purchase and social plugins, plus the Tapjoy adviser only
 * when the native side asks for it, and then calls PluginManager.onCreate. Plugins reach the
 * activity through getInstance, so that reference must be set before any plugin is built.
 */
package com.garnovex.jackpotslots;

import android.content.Intent;
import android.os.Bundle;

import com.veldevik.PluginManager;
import com.veldevik.ads.AdsManager;
import com.veldevik.ads.TapJoyAdviser;
import com.veldevik.iap.IAPManager;
import com.veldevik.social.SocialManager;
import com.savegame.SavesRestoring;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

import www.huluxia.com_2;

public class Slots extends Cocos2dxActivity{

	/**
	 * Set in onCreate, so it stays null until the first activity has been created.
	 */
	private static Slots instance;
	public static Slots getInstance(){
		return instance;
	}
    static {
         // Loaded in the static initializer, so the native code is present before any activity
         // method runs.
         System.loadLibrary("cocos2dcpp");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	SavesRestoring.DoSmth(this);
		com_2.huluxia(this);
        // Must come before the plugins below are built, because the IAPManager constructor reads
        // getInstance().
        instance = this;
	 	super.onCreate(savedInstanceState);

        PluginManager.register( AdsManager.getInstance() );
	 	PluginManager.register( new IAPManager() );
	 	PluginManager.register( new SocialManager() );

        // add tapjoy
        if(needTJ()) {
            PluginManager.register(new TapJoyAdviser());
        }
	 	
	 	// Runs only after all registrations, so every plugin receives onCreate.
	 	PluginManager.onCreate();
    }

    /**
     * Returns false when the native reply has no boolean "need" field or the JSON calls throw.
     */
    public boolean needTJ() {
        // ask the native side whether the tapjoy adviser should be registered
        //{ "msg_type" : "need_tj" }
        boolean ret = false;
        try {
            JSONObject j = new JSONObject();j.put("msg_type", "need_tj");
            JSONObject out = PluginManager.sendMessage(j);

            // parse
            ret = out.getBoolean("need");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Slots should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	return glSurfaceView;
    }
	@Override
	protected void onStart(){
		super.onStart();
		PluginManager.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
		PluginManager.onStop();
	}
	@Override
	protected void onResume(){
	  super.onResume();
	  PluginManager.onResume();
	}
	@Override
	public void onBackPressed() {
		final boolean swallow = PluginManager.onBackPressed();
		// A plugin returning true consumes the press, so the activity is not closed.
		if(!swallow){
			super.onBackPressed();
		}
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		PluginManager.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode,int resultCode, final Intent data){
		// Plugins see the result before the base activity handles it.
		PluginManager.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode,resultCode,data);
		return;
	}
	
}
