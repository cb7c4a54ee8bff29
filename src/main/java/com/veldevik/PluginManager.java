package com.veldevik;

import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the plugins and handlers, and carries JSON messages to and from the game's native side.
 */
public class PluginManager{
	private static String TAG = "PluginManager";
	
	private static final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	static final Map<String, NativeMsgHandler> handlers = new HashMap<String, NativeMsgHandler>();
	
	// A plugin of a name already held is replaced: Slots.onCreate runs for each new activity.
	public static void register(final Plugin plugin){
		Log.d(TAG, "register: " + plugin.getName());
		plugins.put(plugin.getName(), plugin);
	}
	public static void onCreate(){
		for(final Plugin plugin : plugins.values()){
			plugin.onCreate();
		}
	}
	public static void onStart(){
		for(final Plugin plugin : plugins.values()){
			plugin.onStart();
		}
	}
	public static void onResume(){
		for(final Plugin plugin : plugins.values()){
			plugin.onResume();
		}
	}
	public static void onStop(){
		for(final Plugin plugin : plugins.values()){
			plugin.onStop();
		}
	}
	public static void onDestroy(){
		for(final Plugin plugin : plugins.values()){
			plugin.onDestroy();
		}
	}
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		for(final Plugin plugin : plugins.values()){
			plugin.onActivityResult(requestCode, resultCode, data);
		}
	}
	public static boolean onBackPressed(){
		for(final Plugin plugin : plugins.values()){
			if(plugin.onBackPressed()){
				return true;
			}
		}
		return false;
	}
	
	public static JSONObject sendMessage(final JSONObject msgJson) throws JSONException{
		return new JSONObject(nativeSendMessage(msgJson.toString()));
	}
	private static native String nativeSendMessage(String msg);
	
	/**
	 * Called by the native side; returns the reply of the handler of "msg_type", or null.
	 */
	public static String onNativeMessage(final String msg){
		try {
			final JSONObject msgJson = new JSONObject(msg);
			final NativeMsgHandler handler = handlers.get(msgJson.getString("msg_type"));
			if(handler == null){
				return null;
			}
			final JSONObject out = handler.onMessage(msgJson);
			return out == null ? null : out.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
