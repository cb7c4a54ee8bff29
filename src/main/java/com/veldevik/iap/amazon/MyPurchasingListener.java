/*
 * Forwards the store's purchase callbacks to the one IapManager it was built with. A SUCCESSFUL
 * purchase response hands over its receipt, and a purchase-updates response hands over each listed
 * receipt in turn. Any other purchase status is only logged, so nothing reaches the game and
 * nothing is fulfilled.
 */
package com.veldevik.iap.amazon;

import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;

public class MyPurchasingListener implements PurchasingListener{
	private static String TAG = "MyPurchasingListener";
	
	private final IapManager iapManager;
	
	public MyPurchasingListener(final IapManager iapManager){
		this.iapManager = iapManager;
	}
	@Override
	public void onPurchaseResponse(final PurchaseResponse response){
		if(response.getRequestStatus() == PurchaseResponse.RequestStatus.SUCCESSFUL){
			iapManager.handleReceipt(response.getReceipt());
		}
		else{
			Log.d(TAG, "onPurchaseResponse: " + response.getRequestStatus());
		}
	}
	@Override
	public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse response){
		for(final Receipt receipt : response.getReceipts()){
			iapManager.handleReceipt(receipt);
		}
	}
}
