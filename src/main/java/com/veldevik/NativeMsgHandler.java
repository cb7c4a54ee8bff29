package com.veldevik;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the native messages of one "msg_type"; constructing it registers it with PluginManager.
 */
public abstract class NativeMsgHandler{
	public NativeMsgHandler(final String msgType){
		PluginManager.handlers.put(msgType, this);
	}
	public abstract JSONObject onMessage(JSONObject msgJson) throws JSONException;
}
