/*
 * Reads the calls file one line at a time. The first word picks every declared UnityPlayerActivity
 * method of that name, and the other words fill its parameters in order. Then 500 ms of
 * main-looper work runs before the newest dialog is checked.
 */
package com.telneria.doulonglh;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// The example: does the Unity scripts' part. Starts the app and the game screen from the manifest, then calls the
// activity's methods as the file that -Dcalls names lists them, one a line (e.g. "UpNet SdkControl OnMail 1 player7"),
// and prints what Unity is sent (UnityPlayer prints it) and the text of each dialog shown.
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void play() throws Exception {
		UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
		AlertDialog shown = null;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			// A blank line gives the single word "", which matches no method, so that line only
			// lets the looper run.
			String[] words = line.trim().split("\\s+");
			for (Method method : UnityPlayerActivity.class.getDeclaredMethods()) {
				if (!method.getName().equals(words[0]))
					continue;
				Class<?>[] types = method.getParameterTypes();
				Object[] args = new Object[types.length];
				for (int i = 0; i < args.length; i++) {
					String word = i + 1 < words.length ? words[i + 1] : "";
					// Only int parameters are parsed; every other parameter gets the word as a
					// String, and a missing word becomes "", so an int with no word throws
					// NumberFormatException. Example: "UpNet SdkControl OnMail 1 player7" gives
					// ("SdkControl", "OnMail", 1, "player7").
					args[i] = types[i] == int.class ? Integer.valueOf(word) : word;
				}
				System.out.println("> " + line);
				method.invoke(activity, args);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Comparing with shown prints each dialog's text once, even when it stays open over
			// later lines.
			if (dialog != shown && dialog != null && dialog.isShowing())
				System.out.println("dialog: " + shadowOf(dialog).getMessage());
			shown = dialog;
		}
	}
}
