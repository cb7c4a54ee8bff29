/*
 * Lists the coin and gem packs; getSku lowercases the constant's name with Locale.US, so
 * COINS_5000K gives com.garnovex.jackpotslots.coins_5000k on any device locale.
 */
package com.veldevik.iap.amazon;

import java.util.Locale;

public enum MySku{
	COINS_60000K, COINS_20000K, COINS_5000K, COINS_1500K, COINS_660K, COINS_300K,
	GEMS_1000Gems, GEMS_400Gems, GEMS_150Gems, GEMS_60Gems, GEMS_30Gems, GEMS_10Gems;
	
	public String getSku(){
		return "com.garnovex.jackpotslots." + name().toLowerCase(Locale.US);
	}
}
