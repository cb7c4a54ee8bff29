/*
 * Drives the Slots activity under Robolectric and checks its plugins from outside by reading the
 * Android log by tag: "PluginManager" for registrations, "PurchasingService" for store calls and
 * "cocos2dcpp" for what reaches the game. Messages go in through PluginManager.onNativeMessage as
 * the native side would send them, and started intents are read back from the activity's shadow.
 * Each test gets a fresh activity, and reset clears static state that would otherwise leak into
 * the next test.
 */
package com.garnovex.jackpotslots;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amazon.device.iap.PurchasingService;
import com.veldevik.PluginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SlotsTest{
	/**
	 * Prefix of every MySku sku; tests append the lowercased pack name.
	 */
	private static final String SKU = "com.garnovex.jackpotslots.";
	private ActivityController<Slots> controller;
	
	@Before
	public void start(){
		controller = Robolectric.buildActivity(Slots.class).setup();
	}
	@After
	public void reset(){
		// paid is static in the store, so one paid test would otherwise make later purchases
		// succeed.
		PurchasingService.paid = false;
		// Clears the reply that tapJoyWhenTheGameAsks sets, so activities in later tests do not
		// see it.
		System.clearProperty("cocos2dcpp.reply");
	}
	private static String log(String tag){
		final StringBuilder out = new StringBuilder();
		// Each message is followed by a newline, which is why every expected log string ends in
		// one.
		for(final ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)){
			out.append(item.msg).append('\n');
		}
		return out.toString();
	}
	/** What the game is told after it sends msg. */
	private static String game(String msg){
		// Clearing first keeps earlier output, such as the need_tj message logged at start, out of
		// the result.
		ShadowLog.clear();
		assertNull(PluginManager.onNativeMessage(msg));
		return log("cocos2dcpp");
	}
	private static String granted(String pack){
		return "{\"msg_type\":\"iap_purchased\",\"sku\":\"" + SKU + pack + "\"}\n";
	}
	private Intent started(){
		// Returns null once no started intent is left, which sendMailNeedsEveryKey relies on.
		return shadowOf(controller.get()).getNextStartedActivity();
	}
	private Intent mail(String msg){
		assertNull(PluginManager.onNativeMessage(msg));
		final Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail itself is the intent the chooser wraps.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}
	
	@Test
	public void startRegistersPluginsAndAsksTheStore(){
		assertEquals("register: ads\nregister: iap\nregister: intent\n", log("PluginManager"));
		assertEquals("{\"msg_type\":\"need_tj\"}\n", log("cocos2dcpp"));
		final String store = log("PurchasingService");
		// Only the start and end are checked, so the sku list between them is not pinned;
		// getPurchaseUpdates comes last and finds no receipts.
		assertTrue(store, store.startsWith("registerListener\ngetProductData: [")
				&& store.endsWith("getUserData\ngetPurchaseUpdates: 0 unfulfilled\n"));
	}
	@Test
	public void tapJoyWhenTheGameAsks(){
		System.setProperty("cocos2dcpp.reply", "{\"need\":true}");
		// The log still holds the registrations of the activity built in start, so only its end is
		// checked.
		Robolectric.buildActivity(Slots.class).setup();
		assertTrue(log("PluginManager").endsWith("register: intent\nregister: tapjoy\n"));
	}
	@Test
	public void backCloses(){
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
	}
	@Test
	public void sendMailNeedsEveryKey(){
		final Intent mail = mail("{\"msg_type\":\"send_mail\",\"send_to\":\"a@b.c\",\"subject\":\"Hi\",\"body\":\"Text\"}");
		assertArrayEquals(new String[]{"a@b.c"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Text", mail.getStringExtra(Intent.EXTRA_TEXT));
		// Without a body nothing is started, and the reply is still null.
		assertNull(PluginManager.onNativeMessage("{\"msg_type\":\"send_mail\",\"send_to\":\"a@b.c\",\"subject\":\"Hi\"}"));
		assertNull(started());
	}
	@Test
	public void feedbackNamesTheVersion(){
		final Intent mail = mail("{\"msg_type\":\"feedback\"}");
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("[version:1.0]"));
	}
	@Test
	public void playWithFriendsHasNoRecipient(){
		final Intent mail = mail("{\"msg_type\":\"play_with_friends\"}");
		// The recipient list holds one empty string rather than none.
		assertArrayEquals(new String[]{""}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("?id=com.garnovex.jackpotslots\n"));
	}
	@Test
	public void openInAppstore(){
		// The reply is not checked here; the market URI is read from the started intent.
		PluginManager.onNativeMessage("{\"msg_type\":\"open_in_appstore\",\"method\":\"vp\"}");
		assertEquals("market://details?id=com.garnovex.bingoarena", started().getDataString());
		PluginManager.onNativeMessage("{\"msg_type\":\"open_in_appstore\",\"method\":\"poker\"}");
		final Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.garnovex.jackpotslots", intent.getDataString());
	}
	@Test
	public void unknownMessageAnswersNull(){
		assertNull(PluginManager.onNativeMessage("{\"msg_type\":\"spin\"}"));
		// Text that is not JSON throws JSONException inside onNativeMessage, which also answers
		// null.
		assertNull(PluginManager.onNativeMessage("spin"));
	}
	@Test
	public void unpaidPurchaseGrantsNothing(){
		// coins indexes the coin packs from largest down: 0 is coins_60000k, so 2 is coins_5000k.
		assertEquals("", game("{\"msg_type\":\"iap_buy_coins\",\"coins\":2}"));
		assertEquals("purchase: " + SKU + "coins_5000k FAILED\n", log("PurchasingService"));
	}
	@Test
	public void paidPurchaseIsGrantedAndFulfilled(){
		PurchasingService.paid = true;
		assertEquals(granted("coins_5000k"), game("{\"msg_type\":\"iap_buy_coins\",\"coins\":2}"));
		assertTrue(log("PurchasingService").endsWith("notifyFulfillment: " + SKU + "coins_5000k FULFILLED\n"));
		// 9 is past the last coin index, 5, and the test expects the smallest pack, coins_300k.
		assertEquals(granted("coins_300k"), game("{\"msg_type\":\"iap_buy_coins\",\"coins\":9}"));
		// A message without a coins key grants nothing.
		assertEquals("", game("{\"msg_type\":\"iap_buy_coins\"}"));
		// gems indexes the gem packs the same way, so 0 is the largest, gems_1000gems.
		assertEquals(granted("gems_1000gems"), game("{\"msg_type\":\"iap_buy_gems\",\"gems\":0}"));
	}
	@Test
	public void purchaseWhileStoppedIsGrantedOnResume(){
		PurchasingService.paid = true;
		// The test expects a purchase made while stopped to reach the game with nothing, leaving
		// the paid receipt in the store's unfulfilled set.
		controller.pause().stop();
		assertEquals("", game("{\"msg_type\":\"iap_buy_coins\",\"coins\":0}"));
		// After start and resume the receipt is expected to be granted, as purchase updates replay
		// it.
		controller.start().resume();
		assertEquals(granted("coins_60000k"), log("cocos2dcpp"));
		controller.pause().resume();
		// The log is not cleared, so still one line means the second resume granted nothing: the
		// receipt was fulfilled and left the unfulfilled set.
		assertEquals(granted("coins_60000k"), log("cocos2dcpp"));
	}
}
