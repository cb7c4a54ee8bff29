/*
 * Amazon in-app purchase plugin: it ties the Amazon PurchasingService to the activity's lifecycle
 * and turns native "buy" messages into purchase requests. onCreate must run first, because it
 * creates the IapManager and registers the purchasing listener that onResume and onStop then use.
 * onStart asks for product data for every MySku, and onResume asks for the user's data and
 * purchase updates. Each purchase call returns only a request id, so no purchase result is sent
 * back to the native caller.
 */
package com.veldevik.iap;

import android.content.Intent;
import android.util.Log;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.RequestId;
import com.veldevik.NativeMsgHandler;
import com.veldevik.Plugin;
import com.veldevik.iap.amazon.IapManager;
import com.veldevik.iap.amazon.MyPurchasingListener;
import com.veldevik.iap.amazon.MySku;
import com.garnovex.jackpotslots.Slots;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPManager implements Plugin{
	private static String TAG = "IAP";
	
	private static IAPManager instance;
	/**
	 * Creates the instance lazily on first call; it is not the instance that Slots registers with
	 * new.
	 */
	public static IAPManager getInstance(){
		if(instance == null){
			instance = new IAPManager();
		}
		return instance;
	}
	
	private Slots currentActivity;
	//---- fields relate with amazon iap
	private IapManager iapManager;
	
	public IAPManager(){
		// Caches the activity once, so the object must be built after Slots.onCreate has set its
		// instance.
		currentActivity = Slots.getInstance();
	}
	@Override
	public String getName(){
		return "iap";
	}
	@Override
	public void onCreate(){
		iapManager = new IapManager(currentActivity.getApplicationContext());
		iapManager.activate();
		MyPurchasingListener purchasingListener = new MyPurchasingListener(iapManager);

        //*** IMPORTANT: PurchasingListener is set ***
        Log.d(TAG, "onCreate: registering PurchasingListener");
        // Uses the application context, so the listener is not tied to the activity instance.
        PurchasingService.registerListener(currentActivity.getApplicationContext(), purchasingListener);
        
        Log.d(TAG, "IS_SANDBOX_MODE:" + PurchasingService.IS_SANDBOX_MODE);
	}
	@Override
	public void onStart() {
		Log.d(TAG, "onStart: call getProductData for skus: " + MySku.values());
        final Set<String> productSkus = new HashSet<String>();
        // Collects every SKU in the enum, so a SKU added to MySku is queried without changes here.
        for(final MySku mySku : MySku.values())
        {
            productSkus.add(mySku.getSku());
        }
        
        PurchasingService.getProductData(productSkus);
	}
	@Override
	public void onPause(){
		return;
	}
	@Override
	public void onResume(){
		iapManager.activate();

		Log.d(TAG, "onResume: call getUserData");
        PurchasingService.getUserData();
        Log.d(TAG, "onResume: getPurchaseUpdates");
        // false asks for updates since the last request instead of resetting to the full purchase
        // history.
        PurchasingService.getPurchaseUpdates(false);
	}
	@Override
	public void onStop(){
		// Paired with activate in onResume, so the IapManager is inactive while the activity is
		// stopped.
		iapManager.deactivate();
	}
	@Override
	public void onDestroy(){
	}
	@Override
	public boolean onBackPressed(){
		return false;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
	}
	private NativeMsgHandler Handler_BuyCoins = new NativeMsgHandler("iap_buy_coins"){
		@Override
		public JSONObject onMessage(final JSONObject msgJson) throws JSONException{
			final MySku sku;
			// Throws JSONException when "coins" is missing, and that exception passes to the
			// caller.
			final int coins = msgJson.getInt("coins");
			// Index 0 is the largest pack and 5 the smallest; any other value, for example 9 or
			// -1, falls back to COINS_300K, the same as 5.
			switch(coins){
			case 0:
				sku = MySku.COINS_60000K;
				break;
			case 1:
				sku = MySku.COINS_20000K;
				break;
			case 2:
				sku = MySku.COINS_5000K;
				break;
			case 3:
				sku = MySku.COINS_1500K;
				break;
			case 4:
				sku = MySku.COINS_660K;
				break;
			case 5:
				sku = MySku.COINS_300K;
				break;
			default:
				sku = MySku.COINS_300K;
				break;
			}
			
			final RequestId requestId = PurchasingService.purchase(sku.getSku());
	        Log.d("", "onIAP_BuyCoins: requestId (" + requestId + ")");
	        
			// Returns null because the outcome arrives later through the purchasing listener, not
			// here.
			return null;
		}
	};
	private NativeMsgHandler Handler_BuyGems = new NativeMsgHandler("iap_buy_gems"){
		@Override
		public JSONObject onMessage(final JSONObject msgJson) throws JSONException{
			final MySku sku;
			final int gems = msgJson.getInt("gems");
			// Unlike coins, an out-of-range index such as 7 falls back to the largest pack,
			// GEMS_1000Gems, the same as 0.
			switch(gems){
			case 0:
				sku = MySku.GEMS_1000Gems;
				break;
			case 1:
				sku = MySku.GEMS_400Gems;
				break;
			case 2:
				sku = MySku.GEMS_150Gems;
				break;
			case 3:
				sku = MySku.GEMS_60Gems;
				break;
			case 4:
				sku = MySku.GEMS_30Gems;
				break;
			case 5:
				sku = MySku.GEMS_10Gems;
				break;
			default:
				sku = MySku.GEMS_1000Gems;
				break;
			}
			
			final RequestId requestId = PurchasingService.purchase(sku.getSku());
	        Log.d("", "onIAP_BuyGems: requestId (" + requestId + ")");
	        
			return null;
		}
	};
}
