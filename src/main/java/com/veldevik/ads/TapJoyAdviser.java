// The TapJoy network is not part of this project and is not rebuilt: this plugin does nothing.
package com.veldevik.ads;

public class TapJoyAdviser extends AdsManager{
	@Override
	public String getName(){
		return "tapjoy";
	}
}
