/*
 * Runs the game under Robolectric as a manual driver, sending Android log output to standard
 * output. For each message line it prints the reply from PluginManager.onNativeMessage and then
 * every activity that line started, unwrapping the mail a chooser carries. After the last line it
 * presses Back and prints whether the activity is finishing; with or without a file, it then takes
 * the activity through pause, stop and destroy.
 */
package com.garnovex.jackpotslots;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veldevik.PluginManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game; with -Dmessages=FILE, sends it each line of FILE as the native side would.
 */
@RunWith(RobolectricTestRunner.class)
public class Start{
	@Test
	public void run() throws Exception{
		ShadowLog.stream = System.out;
		final ActivityController<Slots> controller = Robolectric.buildActivity(Slots.class).setup();
		final Slots slots = controller.get();
		final String messages = System.getProperty("messages");
		if(messages != null){
			for(final String line : Files.readAllLines(Paths.get(messages))){
				System.out.println("> " + line);
				System.out.println("reply: " + PluginManager.onNativeMessage(line));
				Intent intent;
				// Drains every intent queued by this line, so the next line's output shows only
				// its own.
				while((intent = shadowOf(slots).getNextStartedActivity()) != null){
					System.out.println("started: " + intent.getAction() + " " + intent.getDataString());
					final Intent mail = intent.getParcelableExtra(Intent.EXTRA_INTENT);
					// A chooser carries the mail in EXTRA_INTENT; other intents, such as a market
					// view, give null here and print no mail line.
					if(mail != null){
						System.out.println("  mail to " + Arrays.toString(mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
								+ ", subject: " + mail.getStringExtra(Intent.EXTRA_SUBJECT)
								+ ", body: " + mail.getStringExtra(Intent.EXTRA_TEXT));
					}
				}
			}
			slots.onBackPressed();
			System.out.println("Back: finishing " + slots.isFinishing());
		}
		controller.pause().stop().destroy();
	}
}
