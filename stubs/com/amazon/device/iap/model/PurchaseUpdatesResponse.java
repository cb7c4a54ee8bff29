// Stand-in for the Amazon Appstore SDK (billing is not rebuilt).
package com.amazon.device.iap.model;

import java.util.List;

public final class PurchaseUpdatesResponse{
	private final List<Receipt> receipts;
	
	public PurchaseUpdatesResponse(List<Receipt> receipts){
		this.receipts = receipts;
	}
	public List<Receipt> getReceipts(){
		return receipts;
	}
}
