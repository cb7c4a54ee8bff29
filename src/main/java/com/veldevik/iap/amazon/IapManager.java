/*
 * Builds an "iap_purchased" JSON message carrying a receipt's sku and sends it to the game's
 * native side through PluginManager.sendMessage, then tells the store the receipt is fulfilled.
 * The active flag gates that whole path: activate sets it and deactivate clears it, so receipts
 * granted to the game are only those delivered while activate is in force.
 */
package com.veldevik.iap.amazon;

import android.content.Context;
import android.util.Log;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Receipt;
import com.veldevik.PluginManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grants purchases while active; other receipts stay unfulfilled for the next purchase updates.
 */
public class IapManager{
	private static String TAG = "IapManager";
	
	private boolean active;
	
	public IapManager(final Context context){
	}
	public void activate(){
		active = true;
	}
	public void deactivate(){
		active = false;
	}
	public void handleReceipt(final Receipt receipt){
		if(!active){
			Log.d(TAG, "handleReceipt: inactive: " + receipt.getSku());
			return;
		}
		try {
			final JSONObject msgJson = new JSONObject();
			msgJson.put("msg_type", "iap_purchased");
			msgJson.put("sku", receipt.getSku());
			PluginManager.sendMessage(msgJson);
			// Reached only after sendMessage returns; a JSONException skips this call and leaves
			// the receipt unfulfilled with the store.
			PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
