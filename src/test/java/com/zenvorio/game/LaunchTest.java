/*
 * Walks the cold start: StartActivity is built, and its first started intent must name
 * BaseGameActivity. That same intent then boots the game, which must stay open with the SDK
 * manager initialised. ShadowLog.stream prints every log line to standard output for this run, and
 * tearDown resets it to null so that later tests in the same JVM do not print.
 */
package com.zenvorio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android's launcher does and prints its log: the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	@After
	public void tearDown()
	{
		ShadowLog.stream = null;
	}

	@Test
	public void launcherBootsTheGame()
	{
		ShadowLog.stream = System.out;
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals("com.zenvorio.game.BaseGameActivity", intent.getComponent().getClassName());

		BaseGameActivity game = Robolectric.buildActivity(BaseGameActivity.class, intent).setup().get();
		assertFalse(game.isFinishing());
		assertTrue(BaseGameActivity.getSdkManager().IsInit());
		// The EGSDK init line shows the app id, the key and channel 104 that the game passes in at
		// boot.
		assertTrue(GameHarness.logs("EGSDK").contains("init(YOUR_ENJOY_APP_ID, YOUR_ENJOY_APP_KEY, channel 104)"));
		assertEquals(1, GameHarness.logs("jni-helper").size());
	}
}
