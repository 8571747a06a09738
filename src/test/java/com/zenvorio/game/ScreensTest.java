/*
 * Covers the activities that Android starts for the game. Each is built with Robolectric, and the
 * test reads which activity it starts next, whether it finishes and what it leaves in the Zenvorio
 * preferences. The tests share the application's preferences, power manager and keyguard, so each
 * sets the state it needs before building an activity. wait() moves the looper clock forward so
 * delayed posts run, whereas idle() only runs posts that are already due.
 */
package com.zenvorio.game;

import static com.zenvorio.game.GameHarness.idle;
import static com.zenvorio.game.GameHarness.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activities that Android runs: first start, relaunch, lifecycle, pause screen, Unity view and proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
	private final Context m_App = RuntimeEnvironment.getApplication();
	/**
	 * MODE_PRIVATE reads the same file that the app writes with MODE_MULTI_PROCESS, since the mode
	 * does not change the file name.
	 */
	private final SharedPreferences m_Prefs = m_App.getSharedPreferences("Zenvorio", Context.MODE_PRIVATE);
	private final ShadowPowerManager m_Power = shadowOf(m_App.getSystemService(PowerManager.class));

	private static String nextStarted(Activity activity)
	{
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Null means nothing more was started. Each call consumes one started intent, so a
		// repeated call reads the next one.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private static void wait(int millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void firstStartDeletesTheStaleDllOncePerVersion() throws Exception
	{
		File dll = new File(m_App.getFilesDir(), "Res/AssistObj/Assembly-CSharp.dll");
		dll.getParentFile().mkdirs();
		dll.createNewFile();
		// Storing version 1 makes this start look like the first start of another version;
		// StartActivity then stores 2 and deletes the DLL.
		m_Prefs.edit().putInt(Defines.KEY_LAST_START_VERSION, 1).commit();
		Robolectric.buildActivity(StartActivity.class).setup();
		assertFalse(dll.exists());
		assertEquals(2, m_Prefs.getInt(Defines.KEY_LAST_START_VERSION, 0));

		// With 2 already stored, a second start leaves the recreated DLL in place.
		dll.createNewFile();
		Robolectric.buildActivity(StartActivity.class).setup();
		assertTrue(dll.exists());
	}

	@Test
	public void relaunchFollowsTheRestartFlagThatTheGameClears()
	{
		ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
		assertEquals(BaseGameActivity.class.getName(), nextStarted(start.get()));
		// Setting the restart flag by hand makes the next resume start the game again and keeps
		// StartActivity open.
		m_Prefs.edit().putBoolean(Defines.KEY_RESTART_STATE, true).commit();
		start.pause().resume();
		assertEquals(BaseGameActivity.class.getName(), nextStarted(start.get()));
		assertFalse(start.get().isFinishing());

		// Booting the game clears the flag, after which a resume starts nothing and StartActivity
		// finishes.
		GameHarness.bootGame();
		assertFalse(m_Prefs.getBoolean(Defines.KEY_RESTART_STATE, true));
		start.pause().resume();
		assertNull(nextStarted(start.get()));
		assertTrue(start.get().isFinishing());
	}

	@Test
	public void lifecycleReachesEgsdkAndRecordsWhetherTheGameIsAlive()
	{
		ActivityController<BaseGameActivity> game = GameHarness.bootGame();
		// The alive flag is true while the game runs, false after it stops, and true again after
		// the restart.
		assertTrue(m_Prefs.getBoolean(Defines.KEY_IS_BASE_GAME_ACTIVITY_ALIVE, false));
		game.get().onActivityResult(1, 2, null);
		game.pause().stop().saveInstanceState(new Bundle());
		assertFalse(m_Prefs.getBoolean(Defines.KEY_IS_BASE_GAME_ACTIVITY_ALIVE, true));
		game.restart().resume().newIntent(new Intent());
		assertTrue(m_Prefs.getBoolean(Defines.KEY_IS_BASE_GAME_ACTIVITY_ALIVE, false));
		game.pause().stop().destroy();

		List<String> calls = new ArrayList<String>();
		for (String call : logs("EGSDK"))
		{
			// Keeps only the method name before the parenthesis, so the argument text of each
			// EGSDK call does not matter.
			calls.add(call.substring(0, call.indexOf('(')));
		}
		// The first start and resume are missing because bootGame cleared the log, and neither the
		// restart nor the new intent adds an entry of its own.
		assertEquals(Arrays.asList("onActivityResult", "onPause", "onStop", "onSaveInstanceState", "onStart", "onResume", "onPause",
				"onStop", "destroy"), calls);
	}

	@Test
	public void pauseScreenOpensOnceWhenTheScreenGoesOff()
	{
		BaseGameActivity game = GameHarness.bootGame().get();
		// Turning the screen off through the shadow power manager makes the booted game start
		// GamePauseActivity.
		m_Power.turnScreenOn(false);
		idle();
		assertEquals(GamePauseActivity.class.getName(), nextStarted(game));
		// A second screen-off starts nothing, so the pause screen is not opened twice.
		m_App.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertNull(nextStarted(game));

		ActivityController<GamePauseActivity> pause = Robolectric.buildActivity(GamePauseActivity.class).setup();
		// Restricted input mode makes the keyguard read as locked. While a GamePauseActivity
		// exists, a screen on and off cycle starts no second pause screen.
		shadowOf(m_App.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
		m_Power.turnScreenOn(true);
		m_Power.turnScreenOn(false);
		idle();
		assertNull(nextStarted(game));
		pause.destroy();
	}

	@Test
	public void pauseScreenFinishesOnlyWhenTheScreenIsOnAndUnlocked()
	{
		GameHarness.setTask(GamePauseActivity.class, 2);
		// With the keyguard locked, the pause screen is still open after a full second.
		shadowOf(m_App.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
		ActivityController<GamePauseActivity> pause = Robolectric.buildActivity(GamePauseActivity.class).setup();
		wait(1000);
		assertFalse(pause.get().isFinishing());
		shadowOf(m_App.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(false);
		// After unlocking and the user-present broadcast, it finishes within half a second.
		m_App.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		wait(500);
		assertTrue(pause.get().isFinishing());
		pause.destroy();

		// Built with the screen off, it stays open; turning the screen on while unlocked finishes
		// it within 10 ms.
		m_Power.turnScreenOn(false);
		pause = Robolectric.buildActivity(GamePauseActivity.class).setup();
		wait(1000);
		assertFalse(pause.get().isFinishing());
		m_Power.turnScreenOn(true);
		wait(10);
		assertTrue(pause.get().isFinishing());
		pause.destroy();

		// Built with the screen on and the keyguard unlocked, it finishes within 100 ms of its
		// start.
		pause = Robolectric.buildActivity(GamePauseActivity.class).setup();
		wait(100);
		assertTrue(pause.get().isFinishing());
		pause.destroy();
		assertEquals(0, GamePauseActivity.INSTANCE_COUNT);
	}

	@Test
	public void unityViewReturnsToTheDefaultScreenSizeAfterAConfigurationChange()
	{
		ActivityController<BaseGameActivity> game = GameHarness.bootGame();
		DisplayMetrics screen = new DisplayMetrics();
		// The metrics are copied before the change, so later updates to the live DisplayMetrics
		// object do not alter the expected size.
		screen.setTo(game.get().getResources().getDisplayMetrics());
		View unityView = ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, unityView.getLayoutParams().width);

		// After the switch to landscape and a resume, the Unity view's params hold the pixel size
		// saved earlier instead of MATCH_PARENT.
		RuntimeEnvironment.setQualifiers("+land");
		game.configurationChange();
		game.pause().resume();
		idle();
		assertEquals(screen.widthPixels, unityView.getLayoutParams().width);
		assertEquals(screen.heightPixels, unityView.getLayoutParams().height);
	}

	@Test
	public void proxyStartsTheGameOnlyWhenItIsAloneInItsTask()
	{
		GameHarness.setTask(ProxyPlayerActivity.class, 1);
		// create() alone is enough for the proxy to decide whether to start the game and then
		// finish.
		ProxyPlayerActivity proxy = Robolectric.buildActivity(ProxyPlayerActivity.class).create().get();
		assertEquals(BaseGameActivity.class.getName(), nextStarted(proxy));
		assertTrue(proxy.isFinishing());

		// With two activities in the task, the proxy starts nothing but still finishes.
		GameHarness.setTask(ProxyPlayerActivity.class, 2);
		proxy = Robolectric.buildActivity(ProxyPlayerActivity.class).create().get();
		assertNull(nextStarted(proxy));
		assertTrue(proxy.isFinishing());
	}
}
