// Stand-in for outside code that can't be had; its callers tell nothing of it, so it does nothing.
package com.savegame;

import android.app.Activity;

public class SavesRestoring{
	public static void DoSmth(Activity activity){
	}
}
