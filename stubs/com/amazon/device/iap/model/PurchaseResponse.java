// Stand-in for the Amazon Appstore SDK (billing is not rebuilt).
package com.amazon.device.iap.model;

public final class PurchaseResponse{
	public enum RequestStatus{
		SUCCESSFUL, FAILED
	}
	
	private final RequestStatus requestStatus;
	private final Receipt receipt;
	
	public PurchaseResponse(RequestStatus requestStatus, Receipt receipt){
		this.requestStatus = requestStatus;
		this.receipt = receipt;
	}
	public RequestStatus getRequestStatus(){
		return requestStatus;
	}
	public Receipt getReceipt(){
		return receipt;
	}
}
