// Stand-in for the Amazon Appstore SDK (billing is not rebuilt): it answers on the calling thread,
// unpaid unless a test sets paid, and has no store to deliver user or product data.
package com.amazon.device.iap;

import android.content.Context;
import android.util.Log;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PurchasingService{
	private static final String TAG = "PurchasingService";
	/**
	 * Fixed at true in this stub, whereas the Amazon SDK sets it by whether the app runs in its
	 * sandbox.
	 */
	public static final boolean IS_SANDBOX_MODE = true;
	public static boolean paid;
	
	private static PurchasingListener listener;
	private static final Map<String, Receipt> unfulfilled = new LinkedHashMap<String, Receipt>();
	
	public static void registerListener(Context context, PurchasingListener purchasingListener){
		Log.d(TAG, "registerListener");
		listener = purchasingListener;
	}
	public static RequestId getUserData(){
		Log.d(TAG, "getUserData");
		return new RequestId();
	}
	public static RequestId getProductData(Set<String> skus){
		Log.d(TAG, "getProductData: " + skus);
		return new RequestId();
	}
	public static RequestId getPurchaseUpdates(boolean reset){
		Log.d(TAG, "getPurchaseUpdates: " + unfulfilled.size() + " unfulfilled");
		listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(new ArrayList<Receipt>(unfulfilled.values())));
		return new RequestId();
	}
	public static RequestId purchase(String sku){
		if(!paid){
			Log.d(TAG, "purchase: " + sku + " FAILED");
			listener.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.RequestStatus.FAILED, null));
			return new RequestId();
		}
		final Receipt receipt = new Receipt(sku);
		unfulfilled.put(receipt.getReceiptId(), receipt);
		Log.d(TAG, "purchase: " + sku + " SUCCESSFUL");
		listener.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.RequestStatus.SUCCESSFUL, receipt));
		return new RequestId();
	}
	public static void notifyFulfillment(String receiptId, FulfillmentResult result){
		final Receipt receipt = unfulfilled.remove(receiptId);
		Log.d(TAG, "notifyFulfillment: " + (receipt == null ? receiptId : receipt.getSku()) + " " + result);
	}
}
