// Stand-in for the Amazon Appstore SDK (billing is not rebuilt).
package com.amazon.device.iap.model;

public enum FulfillmentResult{
	FULFILLED
}
