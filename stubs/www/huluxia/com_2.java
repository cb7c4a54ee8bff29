// Stand-in for outside code that can't be had; its callers tell nothing of it, so it does nothing.
package www.huluxia;

import android.app.Activity;

public class com_2{
	public static void huluxia(Activity activity){
	}
}
