/*
 * Social plugin: it responds to native messages by starting Android activities through intents on
 * the Slots activity, either an email chooser or a store page. Its lifecycle methods do nothing
 * and it never consumes a back press. The mail, feedback and invite handlers all build their
 * message and pass it to sendEmail, and the store handler picks a store page from the "method"
 * field. Each handler returns null, so the native caller gets no reply.
 */
package com.veldevik.social;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.veldevik.NativeMsgHandler;
import com.veldevik.Plugin;
import com.garnovex.jackpotslots.Slots;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialManager implements Plugin{
	@Override
	public String getName(){
		// This name differs from the class name, and plugins are matched by the string returned
		// here.
		return "intent";
	}
	@Override
	public void onCreate(){ }
	@Override
	public void onStart(){ }
	@Override
	public void onPause(){ }
	@Override
	public void onResume(){ }
	@Override
	public void onStop(){ }
	@Override
	public void onDestroy(){ }
	@Override
	public boolean onBackPressed(){
		return false;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){ }
	
	private NativeMsgHandler Handler_SendMail = new NativeMsgHandler("send_mail"){
		@Override
		public JSONObject onMessage(final JSONObject myJson) throws JSONException{
			// Reads the fields inside the runnable, so a missing key is printed on the UI thread
			// and is not thrown back to the native caller.
			Slots.getInstance().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					try {
						final String send_to = myJson.getString("send_to");
						final String subject = myJson.getString("subject");
						final String body = myJson.getString("body");
						sendEmail(send_to, subject, body);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			return null;
		}
	};
	
	private NativeMsgHandler Handler_SendFeedback = new NativeMsgHandler("feedback"){
		@Override
		public JSONObject onMessage(final JSONObject myJson){
			// The feedback recipient is fixed here and is not read from the message.
			String email = "support@mail.example";
			
			final PackageManager pm = Slots.getInstance().getPackageManager();
			try {
				final PackageInfo pi = pm.getPackageInfo(Slots.getInstance().getPackageName(), 0);
				
				// Tags the subject with the maker, model and OS release, then the app's
				// versionName, giving the form "...[maker,model,release][version:name]".
				final String subject = "Feedback From Jackpot Slots 777[" 
						+ Build.MANUFACTURER + "," 
	                    + Build.MODEL + "," 
	                    + Build.VERSION.RELEASE + "]"
	                    + "[version:" +  pi.versionName + "]";
	            
	            sendEmail(email, subject, "");
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
            
			return null;
		}
	};
	
	private NativeMsgHandler Handler_PlayWithFriends = new NativeMsgHandler("play_with_friends"){
		@Override
		public JSONObject onMessage(final JSONObject myJson) throws JSONException{
			// An empty recipient leaves the address for the user to fill in within the mail
			// client.
			final String to = "";
			final String subject = "A Good Slots Game For You";
			final String text = "Hi,\n\n" +
					"I find a great slots on google store.\n\n" +
					"https://play.google.com/store/apps/details?id=com.garnovex.jackpotslots\n\n" +
					"Yours";
			sendEmail(to, subject, text);
			return null;
		}
	};
	private NativeMsgHandler Handler_OpenInMarket = new NativeMsgHandler("open_in_appstore"){
		@Override
		public JSONObject onMessage(final JSONObject msgJson) throws JSONException{
			Uri content_url;
			final String method = msgJson.getString("method");
			// "vp", "slots" and "casino" each choose a store page; any other value, including an
			// empty one, opens this app's own page.
			if(method.equals("vp")){
				content_url = Uri.parse("market://details?id=com.garnovex.bingoarena");
			}
			else if(method.equals("slots")){
				content_url = Uri.parse("market://details?id=com.garnovex.jackpotslots");
			}
			else if(method.equals("casino")){
				content_url = Uri.parse("market://details?id=com.garnovex.slotsgame");
			}
			else{
				content_url = Uri.parse("market://details?id=com.garnovex.jackpotslots");
			}
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(content_url);
			Slots.getInstance().startActivity(intent);
			return null;
		}
	};
	/**
	 * Wraps the send intent in a chooser, so the user picks the mail app even when a default
	 * exists; the recipient is passed as a one-element array because EXTRA_EMAIL expects an array
	 * of addresses.
	 */
	public void sendEmail(final String send_to, final String subject, final String body) {
		final Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("plain/text");
		final String[] emailReciever = new String[] {send_to};
		email.putExtra(Intent.EXTRA_EMAIL, emailReciever);
		email.putExtra(Intent.EXTRA_SUBJECT, subject);
		email.putExtra(Intent.EXTRA_TEXT, body);
		 
		Slots.getInstance().startActivity(Intent.createChooser(email, "Choose Email Client"));
	}
}
