/*
 * Drives the helper classes that the game uses outside the publisher SDK, and checks what they
 * send to Unity or log. Photo picking goes from a game event through the picker callback that the
 * helper saved. Push messages go in as broadcasts that carry MiPush objects. The clipboard is
 * written through one ClipboardTools and read through another. MonoJavaHelper's paths are compared
 * with what Robolectric reports for the files dir, the package resource path and external storage.
 */
package com.zenvorio.game;

import static com.zenvorio.game.GameHarness.idle;
import static com.zenvorio.game.GameHarness.logs;
import static com.zenvorio.game.GameHarness.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.utils.clipboardtools.ClipboardTools;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;

/**
 * Photo picking, push messages, the clipboard and the paths that the game's C# asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest
{
	private final Application m_App = RuntimeEnvironment.getApplication();

	private void push(java.io.Serializable message)
	{
		// The broadcast is sent on the application, and Robolectric posts its delivery to the main
		// looper, which is why idle() has to follow.
		m_App.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
		idle();
	}

	/** The JSON of the first push message that Unity heard on MiPushBinding.recvMessage. */
	private static JSONObject sentToUnity() throws Exception
	{
		String sent = unity().get(0);
		assertTrue(sent, sent.startsWith("MiPushBinding.recvMessage("));
		// Strips the prefix and the closing parenthesis, so only the JSON object inside
		// MiPushBinding.recvMessage(...) is parsed.
		return new JSONObject(sent.substring("MiPushBinding.recvMessage(".length(), sent.length() - 1));
	}

	@Test
	public void pickedPhotoPathReachesUnity()
	{
		// The game is booted first so that getSdkManager returns a manager with its activity set.
		GameHarness.bootGame();
		SDKManager sdk = BaseGameActivity.getSdkManager();
		sdk.OnGameEvent(Defines.GameEvent_SelectPhotoFromAlbum, "");
		// Album picks use request code 10 and camera picks use 11; each callback is answered with
		// the same code as its open call.
		assertEquals(10, GalleryFinal.s_RequestCode);
		// A success with one photo sends its path to Unity. The failure after the camera open
		// sends nothing, so Unity hears exactly one message.
		GalleryFinal.s_Callback.onHanlderSuccess(10, Arrays.asList(new PhotoInfo("/sdcard/DCIM/a.jpg")));
		sdk.OnGameEvent(Defines.GameEvent_SelectPhotoFromCamera, "");
		assertEquals(11, GalleryFinal.s_RequestCode);
		GalleryFinal.s_Callback.onHanlderFailure(11, "cancelled");
		assertEquals(Arrays.asList("SDKHandler.OnSelectPhotoResult(/sdcard/DCIM/a.jpg)"), unity());
		// Only one init line comes before both opens, so the picker is set up once for the reused
		// PhotoSelecter, with the SimpleImageLoader, every function on and a forced 512 by 512
		// square crop.
		assertEquals(Arrays.asList("init(SimpleImageLoader, camera true, edit true, crop true, rotate true, preview true, square true, "
				+ "512x512, force crop true)", "openGallerySingle(10)", "openCamera(11)"), logs("GalleryFinal"));
	}

	@Test
	public void pushedMessageReachesUnityAsJson() throws Exception
	{
		// No game is booted here; the push path works without BaseGameActivity.
		MiPushMessage message = new MiPushMessage();
		message.m_Content = "hello";
		message.m_MessageId = "m1";
		message.m_NotifyId = 7;
		push(message);
		assertEquals(1, unity().size());
		JSONObject json = sentToUnity();
		assertEquals("hello", json.getString("content"));
		assertEquals("m1", json.getString("messageId"));
		assertEquals(7, json.getInt("notifyId"));
		// Fields that are left null are left out of the JSON rather than written as null, as alias
		// shows.
		assertFalse(json.has("alias"));
	}

	@Test
	public void commandResultReachesUnityOnlyWithArguments() throws Exception
	{
		// A command result without arguments sends nothing to Unity. One with an argument list is
		// sent as JSON whose arguments field is an array.
		push(new MiPushCommandMessage("register", 0, null, null));
		assertTrue(unity().isEmpty());
		push(new MiPushCommandMessage("set-alias", 0, "ok", Arrays.asList("hero")));
		JSONObject json = sentToUnity();
		assertEquals("set-alias", json.getString("command"));
		assertEquals(0, json.getLong("resultCode"));
		assertEquals("ok", json.getString("reason"));
		assertEquals("hero", json.getJSONArray("arguments").getString(0));
	}

	@Test
	public void copiedTextReadsBack() throws Exception
	{
		ClipboardTools clipboard = new ClipboardTools();
		// An empty clipboard reads as the empty string, not null.
		assertEquals("", clipboard.getTextFromClipboard());
		clipboard.copyTextToClipboard(m_App, "invite code 42");
		// idle() runs anything that the copy posted to the main looper before the text is read
		// back.
		idle();
		// A fresh ClipboardTools reads the same text, so the text is held by the system clipboard,
		// not by the instance that copied it.
		assertEquals("invite code 42", new ClipboardTools().getTextFromClipboard());
	}

	@Test
	public void pathsFollowTheStorageAndWhereTheDllIs() throws Exception
	{
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// MonoJavaHelper's static path getters need the application to be set first.
		MonoJavaHelper.SetApplication(m_App);
		String files = m_App.getFilesDir().getAbsolutePath();
		File sdcard = Environment.getExternalStorageDirectory();
		assertEquals(files, MonoJavaHelper.GetApplicaitonAbsPath());
		assertEquals(m_App.getPackageResourcePath(), MonoJavaHelper.GetPackageResourcePath());
		assertEquals(sdcard.getPath(), MonoJavaHelper.GetSDCardPath());
		assertEquals(files + "/", MonoJavaHelper.GetInnerStoragePath(activity));

		// With storage removed, the absolute SD card path is null and the DLL dir falls back to
		// the internal files dir.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertNull(MonoJavaHelper.GetSDCardAbsPath());
		assertEquals(files + "/Res/AssistObj/", MonoJavaHelper.GetGameDllDirPath(activity));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(sdcard.getAbsolutePath(), MonoJavaHelper.GetSDCardAbsPath());
		String external = sdcard.getAbsolutePath() + "/Android/data/com.zenvorio.game/files/Res/AssistObj/";
		// Mounted storage alone is not enough: the external folder is chosen only once
		// Assembly-CSharp.dll exists in it.
		assertEquals(files + "/Res/AssistObj/", MonoJavaHelper.GetGameDllDirPath(activity));
		new File(external).mkdirs();
		new File(external, "Assembly-CSharp.dll").createNewFile();
		assertEquals(external, MonoJavaHelper.GetGameDllDirPath(activity));
	}
}
