/*
 * Checks the SDK bridge end to end. Each test boots the game, calls SDKManager as the game's C#
 * would, then runs the main looper and reads what EGSDK, Fb, AppsFlyer and the remarketing
 * reporter logged, along with the messages Unity got. SDK answers are played back by invoking the
 * callbacks that the bridge handed to EGSDK or Fb, so a test sees how the bridge reacts to login,
 * bind, share and invite results. SDK calls only show after idle(), while messages to Unity can
 * often be checked before it.
 */
package com.zenvorio.game;

import static com.zenvorio.game.GameHarness.awaitLog;
import static com.zenvorio.game.GameHarness.containsAll;
import static com.zenvorio.game.GameHarness.idle;
import static com.zenvorio.game.GameHarness.logs;
import static com.zenvorio.game.GameHarness.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;
import com.enjoygame.sdk.api.EGSDK;
import com.enjoygame.sdk.third.fbv4.Fb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The bridge that the game's C# calls through BaseGameActivity.getSdkManager().
 */
@RunWith(RobolectricTestRunner.class)
public class SdkBridgeTest
{
	/**
	 * A full order holding every key that StartPay reads, with extraData as a JSON string that
	 * holds its own notifyUrl; the bad-order test removes or breaks single parts of it.
	 */
	private static final String ORDER = "{\"orderId\":\"o1\",\"productId\":\"p1\",\"productName\":\"Gems\",\"money\":600,"
			+ "\"userBalance\":0,\"vip\":1,\"level\":9,\"userPartyName\":\"guild\",\"charName\":\"hero\",\"charId\":\"c1\","
			+ "\"serverIndex\":\"s1\",\"extraData\":\"{\\\"notifyUrl\\\":\\\"http://localhost/notify\\\"}\"}";

	private BaseGameActivity m_Game;
	private SDKManager m_Sdk;

	@Before
	public void setUp()
	{
		m_Game = GameHarness.bootGame().get();
		m_Sdk = BaseGameActivity.getSdkManager();
	}

	/**
	 * Builds the account and token from the uid, so the getters can be checked against name-u1 and
	 * token-u1.
	 */
	private static void answerLogin(int code, String uid, boolean accountBound, boolean emailBound)
	{
		EGSDK.UserInfo user = new EGSDK.UserInfo();
		user.uid = uid;
		user.account = "name-" + uid;
		user.token = "token-" + uid;
		user.accountBound = accountBound;
		user.emailBound = emailBound;
		// Calls the login callback that the bridge gave EGSDK, as the SDK would after a login.
		EGSDK.getInstance().m_LoginCallback.onLoginResult(code, user);
	}

	private void assertPaid(boolean expected)
	{
		// Looks for a pay( call anywhere in the EGSDK log, so any earlier pay line in the log
		// would also count.
		boolean paid = false;
		for (String call : logs("EGSDK"))
		{
			paid |= call.startsWith("pay(");
		}
		assertEquals(expected, paid);
	}

	@Test
	public void initAndLoginReachUnity()
	{
		m_Sdk.InitSDK("id", "key", "channels");
		m_Sdk.Login();
		// Init answers Unity at once with OnSDKInitResult and SetSupport3rdAchievement, both 0,
		// before the looper runs; the EGSDK login call only shows after idle().
		assertEquals(Arrays.asList("SDKHandler.OnSDKInitResult(0)", "SDKHandler.SetSupport3rdAchievement(0)"), unity());
		idle();
		assertTrue(logs("EGSDK").contains("login()"));

		ShadowLog.clear();
		answerLogin(0, "u1", true, false);
		// A successful login reports the bound account before the login result, and stores uid,
		// account and token for the getters.
		assertEquals(Arrays.asList("SDKHandler.OnBindAccountSuccess(1)", "SDKHandler.OnSDKLoginResult(0)"), unity());
		assertTrue(m_Sdk.IsLogin());
		assertEquals("u1", m_Sdk.GetSID());
		assertEquals("name-u1", m_Sdk.GetUserName());
		assertEquals("token-u1", m_Sdk.GetToken());

		ShadowLog.clear();
		answerLogin(0, "u2", false, true);
		// A second success under another uid reports the bound email and then OnSDKLogout rather
		// than a login result, yet the SID still moves to u2.
		assertEquals(Arrays.asList("SDKHandler.OnBindEmailSuccess(1)", "SDKHandler.OnSDKLogout(0)"), unity());
		assertEquals("u2", m_Sdk.GetSID());
	}

	@Test
	public void loginFailureAndCancelReportFailure()
	{
		answerLogin(1, "u1", false, false);
		answerLogin(2, "u1", false, false);
		// Codes 1 and 2 both give OnSDKLoginResult(1) and leave the bridge signed out.
		assertEquals(Arrays.asList("SDKHandler.OnSDKLoginResult(1)", "SDKHandler.OnSDKLoginResult(1)"), unity());
		assertFalse(m_Sdk.IsLogin());
	}

	@Test
	public void logoutAndSwitchAccountSignOutThroughEgsdk()
	{
		// Logout and SwitchAccount go through the same checks: each calls EGSDK's switchAccount,
		// reports a logout to Unity and clears the SID to null.
		for (int i = 0; i < 2; i++)
		{
			answerLogin(0, "u1", false, false);
			ShadowLog.clear();
			if (i == 0)
			{
				m_Sdk.Logout();
			}
			else
			{
				m_Sdk.SwitchAccount();
			}
			idle();
			assertEquals(Arrays.asList("switchAccount()"), logs("EGSDK"));
			assertEquals(Arrays.asList("SDKHandler.OnSDKLogout(0)"), unity());
			assertFalse(m_Sdk.IsLogin());
			assertNull(m_Sdk.GetSID());
		}
	}

	@Test
	public void fullOrderReachesBillingWhichAnswersUnpaid()
	{
		answerLogin(0, "u1", false, false);
		m_Sdk.StartPay(ORDER);
		idle();
		String pay = logs("EGSDK").get(0);
		// EGSDK gets goodsId from productId, pay_description from orderId, price from money,
		// notify_cp_url from the nested extraData, role_id from charId and server_id from
		// serverIndex.
		assertTrue(pay, containsAll(pay, "goodsId=p1", "pay_description=o1", "price=600", "notify_cp_url=http://localhost/notify",
				"role_id=c1", "server_id=s1", "goodsName=Gems"));
		// The pay callback answers with code 2, which the bridge logs under SDKManager.
		assertTrue(logs("SDKManager").toString(), logs("SDKManager").contains("Receive Pay Callback : 2"));
	}

	@Test
	public void payIsDroppedBeforeLoginAndAbortedOnABadOrder()
	{
		// Before login the order is dropped. After login, an order missing vip, one whose
		// extraData lacks notifyUrl and one whose extraData is not valid JSON all stop before pay.
		m_Sdk.StartPay(ORDER);
		answerLogin(0, "u1", false, false);
		m_Sdk.StartPay(ORDER.replace("\"vip\":1,", ""));
		m_Sdk.StartPay(ORDER.replace("notifyUrl", "url"));
		m_Sdk.StartPay(ORDER.replace("\"extraData\":\"{", "\"extraData\":\"{{"));
		idle();
		assertPaid(false);
	}

	@Test
	public void thirdPartyPayHandsItsMapOn()
	{
		answerLogin(0, "u1", false, false);
		// Third-party pay fills ProductName, RoleId and ExtraData from the order, and Uid from the
		// login.
		m_Sdk.Start3rdPay("{\"productName\":\"Gems\",\"charId\":\"c1\",\"extraData\":\"x\"}");
		idle();
		String pay = logs("EGSDK").get(0);
		assertTrue(pay, containsAll(pay, "ProductName=Gems", "Uid=u1", "ExtraData=x", "RoleId=c1"));

		ShadowLog.clear();
		// An order without charId and extraData reaches no pay call.
		m_Sdk.Start3rdPay("{\"productName\":\"Gems\"}");
		idle();
		assertPaid(false);
	}

	@Test
	public void gameEventsReachUserCentreAchievementsAndRemarketing()
	{
		m_Sdk.OnGameEvent(Defines.GameEvent_OpenUCenter, "");
		m_Sdk.OnGameEvent(Defines.GameEvent_ArchieveAchievement, "first_win");
		m_Sdk.OnGameEvent(Defines.GameEvent_OpenAchieveView, "");
		m_Sdk.OnGameEvent(Defines.GameEvent_RemarketingReporter, "level_10");
		// A value with two event bits set matches no event, so it adds no call.
		m_Sdk.OnGameEvent(Defines.GameEvent_OpenUCenter | Defines.GameEvent_ArchieveAchievement, "x");
		idle();
		assertEquals(Arrays.asList("openUCenter()", "achievementUnlock(first_win)", "doShowAchievements()"), logs("EGSDK"));
		// The remarketing event goes to the AdWords reporter, not to EGSDK, with the value as
		// action_type.
		assertEquals(Arrays.asList("reportWithConversionId(YOUR_ADWORDS_CONVERSION_ID, {action_type=level_10})"),
				logs("AdWordsRemarketingReporter"));
	}

	@Test
	public void collectionDataReachesAppsFlyerWithItsKeys() throws InterruptedException
	{
		// Debug logging makes AppsFlyer print the event payloads that the asserts search for.
		AppsFlyerLib.getInstance().setDebugLog(true);
		// Data that is not JSON is dropped, so no AppsFlyer line names bad_event.
		m_Sdk.CollectionData("bad_event", "not json");
		m_Sdk.CollectionData("level_up", "{\"level\":5,\"zone\":\"north\"}");
		idle();
		String data = awaitLog("AppsFlyer_4.8.13", "\"eventName\":\"level_up\"");
		// The event values arrive as a JSON string nested inside AppsFlyer's own JSON, hence the
		// escaped quotes.
		assertTrue(data, containsAll(data, "\\\"level\\\":5", "\\\"zone\\\":\\\"north\\\""));
		for (String message : logs("AppsFlyer_4.8.13"))
		{
			assertFalse(message, message.contains("bad_event"));
		}
	}

	@Test
	public void rechargeIsReportedInWholeUnits() throws InterruptedException
	{
		AppsFlyerLib.getInstance().setDebugLog(true);
		// 1999 becomes 19.99: the amount is divided by 100 before Facebook, the remarketing
		// reporter and AppsFlyer get it, and AppsFlyer also gets USD as the currency.
		m_Sdk.RecordRechargeSuccess(1999);
		idle();
		assertEquals(Arrays.asList("logPurchase(19.99)"), logs("Fb"));
		String report = logs("AdWordsRemarketingReporter").get(0);
		assertTrue(report, containsAll(report, "action_type=purchaselineage", "price=19.99"));
		awaitLog("AppsFlyer_4.8.13", "\"eventName\":\"af_purchase\"", "\\\"af_revenue\\\":19.99", "\\\"af_currency\\\":\\\"USD\\\"");
	}

	@Test
	public void facebookShareAndInviteReportTheirResults()
	{
		m_Sdk.Share2Facebook("title", "desc", "http://localhost/page", "http://localhost/image.png");
		m_Sdk.InviteSocialFriend("come and play");
		// The one-argument invite sends a request; the two-argument invite sends an app invite
		// with link and image.
		m_Sdk.InviteSocialFriend("http://localhost/app", "http://localhost/image.png");
		idle();
		String feed = logs("Fb").get(0);
		assertTrue(feed, containsAll(feed, "Title=title", "Desc=desc", "Url=http://localhost/page", "ImageUrl=http://localhost/image.png"));
		assertEquals(Arrays.asList("request(come and play)", "invite(http://localhost/app, http://localhost/image.png)"),
				logs("Fb").subList(1, 3));
		Fb fb = Fb.getInstance();
		// Feed result 0 gives Unity 0 and feed result -1 gives 1, but invite result 2 gives 0 and
		// invite result 0 gives 1, so the two callbacks map their codes differently.
		fb.m_FeedCallback.onFeedResult(0);
		fb.m_FeedCallback.onFeedResult(-1);
		fb.m_InviteCallback.onInviteResut(2);
		fb.m_InviteCallback.onInviteResut(0);
		assertEquals(Arrays.asList("SDKHandler.OnShare2SocialPlatformResult(0)", "SDKHandler.OnShare2SocialPlatformResult(1)",
				"SDKHandler.OnInviteSocialFriendResult(0)", "SDKHandler.OnInviteSocialFriendResult(1)"), unity());
	}

	@Test
	public void socialPagesOpenTheirUrls()
	{
		m_Sdk.Jump2SocialPage("http://localhost/fans");
		m_Sdk.Follow2SocialPlatform("http://localhost/follow");
		// Follow answers Unity with 0 before the looper runs; Jump2SocialPage reports nothing.
		assertEquals(Arrays.asList("SDKHandler.OnFollow2SocialPlatformResult(0)"), unity());
		idle();
		// The follow page is started before the jump page, although it was asked for second.
		Intent follow = shadowOf(m_Game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, follow.getAction());
		assertEquals(Uri.parse("http://localhost/follow"), follow.getData());
		assertEquals(Uri.parse("http://localhost/fans"), shadowOf(m_Game).getNextStartedActivity().getData());
	}

	@Test
	public void appraiseOpensTheStoreAppElseTheWebStore()
	{
		m_Sdk.AppraiseGame();
		idle();
		// With no activity check on, the store app's market link is started as is.
		assertEquals(Uri.parse("market://details?id=com.zenvorio.game"), shadowOf(m_Game).getNextStartedActivity().getData());

		Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.zenvorio.game");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(m_Game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		// checkActivities makes startActivity fail when nothing resolves the intent; only the web
		// store address resolves, so the bridge falls back to it.
		shadowOf(m_Game.getApplication()).checkActivities(true);
		m_Sdk.AppraiseGame();
		idle();
		assertEquals(web, shadowOf(m_Game).getNextStartedActivity().getData());
	}

	@Test
	public void bindCodesZeroAndThreeReachUnity()
	{
		m_Sdk.BindAccount();
		// Results 0 and 3 each reach Unity as 0 on the bind asked for last, and result 1 sends
		// nothing.
		EGSDK.getInstance().m_BindindCallback.onBindResult(0, null);
		m_Sdk.BindEmail();
		EGSDK.getInstance().m_BindindCallback.onBindResult(3, null);
		EGSDK.getInstance().m_BindindCallback.onBindResult(1, null);
		assertTrue(logs("EGSDK").containsAll(Arrays.asList("bindingUser(bindAccount)", "bindingUser(bindEmail)")));
		assertEquals(Arrays.asList("SDKHandler.OnBindAccountSuccess(0)", "SDKHandler.OnBindEmailSuccess(0)"), unity());
	}
}
