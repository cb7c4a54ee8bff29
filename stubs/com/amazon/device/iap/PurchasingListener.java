// Stand-in for the Amazon Appstore SDK (billing is not rebuilt): the callbacks it delivers.
package com.amazon.device.iap;

import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;

public interface PurchasingListener{
	void onPurchaseResponse(PurchaseResponse response);
	void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response);
}
