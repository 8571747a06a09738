/*
 * Test helpers shared by the Robolectric tests: they boot the game activity, set the running task
 * list, drain the main looper and read ShadowLog lines by tag. Tests check calls by reading what
 * was logged, so bootGame clears ShadowLog last and leaves only the lines that the test's own
 * steps produce. unity() and awaitLog both build on logs().
 */
package com.zenvorio.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Boots the game as Android does and reads what the stand-ins logged.
 */
final class GameHarness
{
	static final String PACKAGE = "com.zenvorio.game";

	/** Boots BaseGameActivity, signs out any account that an earlier test left in SDKManager, and clears the log. */
	static ActivityController<BaseGameActivity> bootGame()
	{
		// The task is set before the activity is built, so anything the activity reads from
		// ActivityManager during setup shows it as the only activity in its task.
		setTask(BaseGameActivity.class, 1);
		// setup() runs create, start, postCreate, resume and makes the activity visible.
		ActivityController<BaseGameActivity> controller = Robolectric.buildActivity(BaseGameActivity.class).setup();
		BaseGameActivity.getSdkManager().handleLoginResult(3, null);
		ShadowLog.clear();
		return controller;
	}

	/** Shows the app's task to ActivityManager as Android would, with the given top activity. */
	static void setTask(Class<?> topActivity, int numActivities)
	{
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(PACKAGE, topActivity.getName());
		// Base and top are the same component, so the task looks as if this activity had started
		// it.
		task.baseActivity = task.topActivity;
		task.numActivities = numActivities;
		Context context = RuntimeEnvironment.getApplication();
		// setTasks replaces the whole list, so each call overrides the task that an earlier call
		// set.
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	static void idle()
	{
		// Runs every task posted to the main looper that is due now, without moving the clock
		// forward; delayed posts stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	/** What Unity heard, as gameObject.method(message). */
	static List<String> unity()
	{
		return logs("Unity");
	}

	/**
	 * An empty parts list matches any message.
	 */
	static boolean containsAll(String message, String... parts)
	{
		for (String part : parts)
		{
			if (!message.contains(part))
			{
				return false;
			}
		}
		return true;
	}

	/** Waits up to 20 s for a log line of the tag that holds every part; the real AppsFlyer logs from its own threads. */
	static String awaitLog(String tag, String... parts) throws InterruptedException
	{
		// 400 rounds of 50 ms make the 20 s limit; each round reads the whole log again, so a line
		// that was logged before the call also matches.
		for (int i = 0; i < 400; i++)
		{
			for (String message : logs(tag))
			{
				if (containsAll(message, parts))
				{
					return message;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + tag + " log with " + String.join(", ", parts));
	}
}
