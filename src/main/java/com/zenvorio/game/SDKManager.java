/*
 * Bridges a Unity game to the EGSDK account and payment library and to several attribution and
 * remarketing reporters. One lazily created instance is driven from two sides: the hosting
 * activity forwards its lifecycle calls, which go straight to EGSDK, and the game calls public
 * methods such as Login, StartPay or OnGameEvent. Most of those methods post their SDK work to the
 * inherited m_Handler. Results travel back through UnityPlayer.UnitySendMessage to the SDKHandler
 * object. Login state (m_Uid, m_UserName, m_Token, m_IsLogin) is written only by handleLoginResult
 * and read by the getters and StartPay. onCreate initializes EGSDK and registers the login
 * callback, so it has to run before any login or pay call.
 */
package com.zenvorio.game;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.adbert.AdbertTrace;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;
import com.enjoygame.sdk.api.EGSDK;
import com.enjoygame.sdk.third.fbv4.Fb;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.ads.conversiontracking.AdWordsRemarketingReporter;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager extends BaseSDKManager
{
    private static final String LOG_TAG = "SDKManager";
    public static final boolean NEED_SHOW_SPLASH_IMAGE = false;
    /**
     * Created by the first Instance() call and kept in the static field for as long as the class
     * stays loaded.
     */
    private static SDKManager s_Instance;

    public static SDKManager Instance()
    {
        if (s_Instance == null)
        {
            s_Instance = new SDKManager();
        }
        return s_Instance;
    }

    private static final String m_GameId_Adbert = "YOUR_ADBERT_GAME_ID";
    private static final String m_ApplyId_Adbert = "YOUR_ADBERT_APPLY_ID";
    private static final String m_ApiKey_KuAD = "YOUR_KUAD_API_KEY";
    private static final String m_AppID_KuAD = "YOUR_KUAD_APP_ID";
    private static final String m_DevKey_AppsFlyer = "YOUR_APPSFLYER_DEV_KEY";
    private static final String m_APPId_Enjoy = "YOUR_ENJOY_APP_ID";
    private static final String m_AppKey_Enjoy = "YOUR_ENJOY_APP_KEY";
    /**
     * Channel code passed to EGSDK.init: onCreate uses this small-package value by default and
     * m_PlatformFullPackage when dataVersion.txt holds a positive number.
     */
    private static final String m_PlatformSmallPackage = "104";
    private static final String m_PlatformFullPackage = "106";
    private static final String m_AdWordsKey = "YOUR_ADWORDS_CONVERSION_ID";


    /**
     * Set only as the last step of onCreate, so IsInit returns false until every SDK and reporter
     * in that method has been started.
     */
    private boolean m_HasInit = false;
    /**
     * True from a successful login until a logout result (code 3). It gates StartPay and decides
     * whether a repeated login success is reported as OnSDKLogout instead of OnSDKLoginResult.
     */
    private boolean m_IsLogin = false;
    private String m_Uid;
    private String m_UserName;
    private String m_Token;

    /**
     * EGSDK is initialized and given the activity before the login callback is registered and the
     * attribution and remarketing reporters are started.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        // The channel choice goes through the asset text, traced case by case. If the asset is
        // missing, getFromAssets gives "-1", which becomes -1, so the small package is used. If
        // the asset holds "3", the result is 3, so the full package is used. Empty or non-numeric
        // text also becomes -1 through String2Int.
        String strDataVersion = getFromAssets("dataVersion.txt");
        int iDataVersion = String2Int(strDataVersion);
        String channelCode = m_PlatformSmallPackage;

        // a positive data version marks the full package
        if (iDataVersion > 0)
        {
            channelCode = m_PlatformFullPackage;
        }
        EGSDK.getInstance().init(m_Activity, m_APPId_Enjoy, m_AppKey_Enjoy, channelCode, savedInstanceState);
        EGSDK.getInstance().onCreate(savedInstanceState);
        EGSDK.getInstance().addActivity(m_Activity);

        registerSDKCallback();

        AdbertTrace.send(m_Activity, m_GameId_Adbert, m_ApplyId_Adbert);
        initKuAd();

        initAppsFlyer();

        // Reports the conversion with a fixed value of "0.00", then sends the "openlineage"
        // remarketing action through the same path the game uses for its own events.
        AdWordsConversionReporter.reportWithConversionId(m_Activity.getApplicationContext(), m_AdWordsKey, "YOUR_ADWORDS_CONVERSION_LABEL", "0.00", false);
        RemarketingReport("openlineage");
        m_HasInit = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        EGSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState)
    {
        EGSDK.getInstance().onSaveInstanceState(outState);
    }

    public void onPause()
    {
        EGSDK.getInstance().onPause();
    }

    public void onResume()
    {
        EGSDK.getInstance().onResume();
    }

    public void onStop()
    {
        EGSDK.getInstance().onStop();
    }

    public void onStart()
    {
        EGSDK.getInstance().onStart();
    }

    public void onDestroy()
    {
        EGSDK.getInstance().destroy();
    }

    private void initKuAd()
    {

    }

    /**
     * The app id is set before startTracking begins. Both listeners registered afterwards only
     * write to the log and never message the game.
     */
    private void initAppsFlyer()
    {
        AppsFlyerLib.getInstance().setAppId("com.enjoygame.ttwyjp");

        AppsFlyerLib.getInstance().startTracking(m_Activity.getApplication(), m_DevKey_AppsFlyer);
        AppsFlyerLib.getInstance().registerConversionListener(m_Activity, new AppsFlyerConversionListener()
        {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData)
            {
                Log.i("AppsFlyerUnity", "getting conversion data: " + conversionData.toString());
            }

            @Override
            public void onInstallConversionFailure(String errorMessage)
            {
                Log.i("AppsFlyerUnity", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData)
            {
            }

            @Override
            public void onAttributionFailure(String errorMessage)
            {
                Log.e("AppsFlyerUnity", "onAttributionFailure:" + errorMessage);
            }
        });

        AppsFlyerLib.getInstance().registerValidatorListener(m_Activity, new AppsFlyerInAppPurchaseValidatorListener()
                {
                    public void onValidateInApp()
                    {
                    }

                    public void onValidateInAppFailure(String error)
                    {
                        Log.i("AppsFlyerUnity", "onValidateInAppFailure called " + error);
                    }
                }
        );
    }

    /**
     * Joins all lines with no separator, so an asset holding "1" and "2" on two lines yields "12".
     * Any exception, including a missing asset, is printed and "-1" is returned in place of the
     * text.
     */
    public String getFromAssets(String fileName)
    {
        try (InputStreamReader inputReader = new InputStreamReader(m_Activity.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader))
        {
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return "-1";
    }

    /**
     * Returns -1 for null, empty, non-numeric or out-of-int-range text. A parse failure therefore
     * cannot be told apart from text that really is "-1".
     */
    private int String2Int(String strNum)
    {
        int num = -1;
        try
        {
            num = Integer.valueOf(strNum);
        } catch (Exception e)
        {
        }
        return num;
    }

    /**
     * Routes every EGSDK login, failure, cancel and logout result into handleLoginResult.
     */
    protected void registerSDKCallback()
    {
        EGSDK.getInstance().setLoginCallback(new EGSDK.LoginCallback()
        {
            @Override
            public void onLoginResult(int code, EGSDK.UserInfo userInfo)
            {
                handleLoginResult(code, userInfo);
            }
        });

    }

    public void handlePhoneBindSuccess(int bindStatus, String signStr)
    {
        Log.i(LOG_TAG, "Phone Bind Success");
    }

    public void handlePhoneBindFailed(int bindStatus, String signStr)
    {
        Log.i(LOG_TAG, "Phone Bind Failed");
    }

    public void handleEmailBindSuccess(int emailBind, String signStr)
    {
        Log.i(LOG_TAG, "Email Bind Success");
    }

    public void handleEmailBindFailed(int emailBind, String signStr)
    {
        Log.i(LOG_TAG, "Email Bind Failed");
    }

    /**
     * Login codes map to Unity messages as follows: 0 stores the user fields, 1 and 2 report "1"
     * to OnSDKLoginResult, 3 clears the login, and any other code is only logged.
     */
    public void handleLoginResult(int code, EGSDK.UserInfo userInfo)
    {
        switch (code)
        {
            case 0://登录成功
            {
                Log.i(LOG_TAG, "CODE_USER_LOGIN_SUCCESS:");
                // The old flag is read before m_IsLogin is set true. A success while already
                // logged in therefore sends OnSDKLogout "0", and only a first success sends
                // OnSDKLoginResult "0".
                boolean bPreLogin = m_IsLogin;
                m_Uid = userInfo.uid;
                m_UserName = userInfo.account;
                m_Token = userInfo.token;

                m_IsLogin = true;
                // Already-bound state found at login is reported with "1". bindindCallback sends
                // "0" to the same Unity methods after a bind made in this session.
                if (userInfo.accountBound)
                {
                    UnityPlayer.UnitySendMessage("SDKHandler", METHOD_ONBINDACCOUNTSUCCESS, "1");
                }
                if (userInfo.emailBound)
                {
                    UnityPlayer.UnitySendMessage("SDKHandler", METHOD_ONBINDEMAILSUCCESS, "1");
                }

                if (bPreLogin)
                {
                    //先登出
                    UnityPlayer.UnitySendMessage("SDKHandler", "OnSDKLogout", "0");
                }
                else
                {
                    UnityPlayer.UnitySendMessage("SDKHandler", "OnSDKLoginResult", "0");
                }
                break;
            }
            case 1:  //登录失败
            case 2://登录被取消
            {
                UnityPlayer.UnitySendMessage("SDKHandler", "OnSDKLoginResult", "1");
                break;
            }
            case 3://登出
            {
                // Only m_Uid and the flag are cleared, so GetUserName and GetToken keep returning
                // the last account's values after logout.
                m_Uid = null;
                m_IsLogin = false;
                UnityPlayer.UnitySendMessage("SDKHandler", "OnSDKLogout", "0");
                break;
            }
            default:
            {
                Log.e(LOG_TAG, "CODE_USER_LOGIN_SUCCESS:");
                break;
            }
        }
    }

    public void onInitSuccess()
    {
        UnityPlayer.UnitySendMessage("SDKHandler", "OnSDKInitResult", "0");
    }

    public void GameOver()
    {
        Log.i(LOG_TAG, "## OnGameOver");
    }

    /**
     * All three arguments are ignored and success is reported at once, because EGSDK was already
     * initialized in onCreate.
     */
    public void InitSDK(String strAppId, String strAppKey, String strChannelIds)
    {
        Log.i(LOG_TAG, "## InitSDK");
        onInitSuccess();
    }

    /**
     * SetSupport3rdAchievement "0" is sent synchronously on the caller's thread. The EGSDK login
     * is only posted, and its outcome arrives later through handleLoginResult.
     */
    public void Login()
    {
        UnityPlayer.UnitySendMessage("SDKHandler", "SetSupport3rdAchievement", "0");
        m_Handler.post(new Runnable()
        {
            public void run()
            {
                //登陆
                EGSDK.getInstance().login();
            }
        });
    }

    /**
     * Uses EGSDK switchAccount. Any resulting state change reaches the game only through
     * handleLoginResult, never from this method.
     */
    public void Logout()
    {
        m_Handler.post(new Runnable()
        {
            public void run()
            {
                EGSDK.getInstance().switchAccount();
            }
        });
    }

    public void SwitchAccount()
    {
        Logout();
    }

    public boolean IsLogin()
    {
        return m_IsLogin;
    }

    public boolean IsInit()
    {
        return m_HasInit;
    }

    public void SetLogLevel(int nLogLevel)
    {
    }

    public void SetOrientation(int nOrientation)
    {
    }

    /**
     * Returns the EGSDK uid, which is null before the first login and after a logout result.
     */
    public String GetSID()
    {
        return m_Uid;
    }

    public String GetUserName()
    {
        return m_UserName;
    }

    public String GetToken()
    {
        return m_Token;
    }


    public void OpenUCenter()
    {
        m_Handler.post(new Runnable()
        {
            public void run()
            {
                EGSDK.getInstance().openUCenter();
            }
        });
    }

    /**
     * The base class handles every event first. Only these four events add work here, and all
     * other events are left to the base class.
     */
    public void OnGameEvent(int event, String value)
    {
        super.OnGameEvent(event, value);
        switch (event)
        {
            case Defines.GameEvent_OpenUCenter:
            {
                OpenUCenter();
                break;
            }
            case Defines.GameEvent_ArchieveAchievement:
            {
                ArchieveAchievement(value);
                break;
            }
            case Defines.GameEvent_OpenAchieveView:
            {
                OpenAchieveView();
                break;
            }
            case Defines.GameEvent_RemarketingReporter:
            {
                RemarketingReport(value);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sends action_type set to the given value. onCreate uses this with "openlineage", and game
     * events pass their own value.
     */
    private void RemarketingReport(String value)
    {
        Map<String, Object> conversionValue = new HashMap<String, Object>();
        conversionValue.put("action_type", value);
        AdWordsRemarketingReporter.reportWithConversionId(m_Activity.getApplicationContext(), m_AdWordsKey, conversionValue);
    }

    /**
     * The JSON is parsed inside the posted runnable. Every top-level key is copied with its value
     * as parsed, so '{"level":5}' becomes level mapped to Integer 5, and nested objects stay
     * JSONObject. Malformed JSON is printed and no event is sent.
     */
    public void CollectionData(String eventName, String dataValue)
    {
        final String finalEventName = eventName;
        final String finalDataValue = dataValue;
        m_Handler.post(new Runnable()
        {
            public void run()
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(finalDataValue);
                    Iterator<String> keys = jsonObject.keys();
                    Map<String, Object> eventNameMap = new HashMap<String, Object>();
                    while (keys.hasNext())
                    {
                        String key = keys.next();
                        Object eventValue = jsonObject.get(key);
                        eventNameMap.put(key, eventValue);
                    }
                    AppsFlyerLib.getInstance().trackEvent(m_Activity, finalEventName, eventNameMap);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        });


    }

    // incoming amount is in hundredths of the reported unit
    public void RecordRechargeSuccess(float twdAmount)
    {
        // The amount is divided on the caller's thread so the runnable can capture it as final.
        // For example, 12345 becomes 123.45, which is sent to AppsFlyer as af_revenue, to
        // Fb.logPurchase, and as the string "123.45" in the remarketing price.
        final float amount = twdAmount / 100f;

        m_Handler.post(new Runnable()
        {
            public void run()
            {
                Map<String, Object> purchaseValues = new HashMap<String, Object>();
                purchaseValues.put("af_revenue", amount);
                purchaseValues.put("af_currency", "USD");
                AppsFlyerLib.getInstance().trackEvent(m_Activity, "af_purchase", purchaseValues);
                Fb.getInstance().logPurchase(amount);

                Map<String, Object> conversionValue = new HashMap<String, Object>();
                conversionValue.put("action_type", "purchaselineage");
                conversionValue.put("price", String.valueOf(amount));
                AdWordsRemarketingReporter.reportWithConversionId(m_Activity.getApplicationContext(), m_AdWordsKey, conversionValue);
            }
        });
    }

    /**
     * Before login, this only logs and returns. The game gets no Unity message in that case or
     * when parsing fails.
     */
    public void StartPay(String jsonData)
    {
        if (!m_IsLogin)
        {
            Log.e(LOG_TAG, "Pay Error Before Login");
            return;
        }
        JSONObject jsonObj;
        String productId = "";
        String orderId = "";
        String productName = "";
        int money = 0;
        String charId = "";
        String serverIndex = "";
        String notifyUrl = "";
        String extraDataJson = "";

        // Every field listed must be present with the right type, including the ones whose values
        // are dropped. One missing or mistyped field aborts the whole pay call. extraData must
        // itself be a JSON string that contains notifyUrl.
        try
        {
            jsonObj = new JSONObject(jsonData);
            orderId = jsonObj.getString("orderId");
            productId = jsonObj.getString("productId");
            productName = jsonObj.getString("productName");
            money = jsonObj.getInt("money");
            // remaining fields are required in the payload but not passed on
            jsonObj.getInt("userBalance");
            jsonObj.getInt("vip");
            jsonObj.getInt("level");
            jsonObj.getString("userPartyName");
            jsonObj.getString("charName");
            charId = jsonObj.getString("charId");
            serverIndex = jsonObj.getString("serverIndex");
            extraDataJson = jsonObj.getString("extraData");
            JSONObject extraDataObj = new JSONObject(extraDataJson);
            notifyUrl = extraDataObj.getString("notifyUrl");
        } catch (JSONException e)
        {
            e.printStackTrace();
            Log.i(LOG_TAG, "doSdkPay Parse payJsonData failed " + jsonData);
            return;
        }

        // The payload is renamed into EGSDK's keys: orderId goes to pay_description and money goes
        // to price as an integer string, so 600 becomes "600".
        final Map<String, String> map = new HashMap<String, String>();
        map.put("goodsId", productId);
        map.put("pay_description", orderId);
        map.put("price", Integer.toString(money));
        map.put("notify_cp_url", notifyUrl);

        map.put("role_id", charId);
        map.put("server_id", serverIndex);
        map.put("goodsName", productName);

        m_Handler.post(new Runnable() {
            public void run() {
                // The pay result is only logged here. Nothing is sent back to the game from this
                // callback.
                EGSDK.getInstance().pay(map, new EGSDK.PayCallback() {
                    @Override
                    public void onPayResult(final int result) {
                        Log.i(LOG_TAG, "Receive Pay Callback : " + result);
                    }

                });
            }
        });
    }

    /**
     * Unlike StartPay, parsing happens inside the posted runnable and m_IsLogin is not checked.
     * m_Uid is read when the runnable runs, so it is null if no user is logged in at that moment.
     * The pay callback ignores its result.
     */
    public void Start3rdPay(String jsonData)
    {
        final String jsonDataFinal = jsonData;
        m_Handler.post(new Runnable()
        {
            public void run()
            {
                JSONObject jsonObj;
                String productName = "";
                String userrole = "";
                String extraData = "";
                try
                {
                    jsonObj = new JSONObject(jsonDataFinal);

                    productName = jsonObj.getString("productName");
                    userrole = jsonObj.getString("charId");
                    extraData = jsonObj.getString("extraData");

                } catch (JSONException e)
                {
                    e.printStackTrace();
                    Log.i(LOG_TAG, "doSdkPay Parse payJsonData failed " + jsonDataFinal);
                    return;
                }

                final Map<String, String> map = new HashMap<String, String>();
                map.put("ProductName", productName);
                map.put("Uid", m_Uid);
                map.put("ExtraData", extraData);
                map.put("RoleId", userrole);
                EGSDK.getInstance().pay(map, new EGSDK.PayCallback() {
                    @Override
                    public void onPayResult(int resultCode) {

                    }

                });

            }

        });
    }

    /**
     * The info map is built on the caller's thread before posting. A feed result of 0 is reported
     * as "0", and any other code as "1".
     */
    public void Share2Facebook(String title, String desc, String url, String imageUrl)
    {
        final Map<String, String> info = new HashMap<String, String>();
        info.put("Title", title);
        info.put("Desc", desc);
        info.put("Url", url);
        info.put("ImageUrl", imageUrl);

        m_Handler.post(new Runnable()
        {
            public void run()
            {
                Fb.getInstance().feed(info, new Fb.FeedCallback() {
                    public void onFeedResult(int resultCode) {
                        if (resultCode == 0) {
                            UnityPlayer.UnitySendMessage("SDKHandler", "OnShare2SocialPlatformResult", "0");
                        } else {
                            UnityPlayer.UnitySendMessage("SDKHandler", "OnShare2SocialPlatformResult", "1");
                        }
                    }
                });
            }
        });
    }

    /**
     * Reports "0" right away, before the posted page-opening runnable has run. The report does not
     * depend on whether an activity was found to open the page.
     */
    public void Follow2SocialPlatform(String url)
    {
        Jump2SocialPage(url);
        UnityPlayer.UnitySendMessage("SDKHandler", "OnFollow2SocialPlatformResult", "0");
    }

    /**
     * This overload reports no result to the game.
     */
    public void InviteSocialFriend(String url, String imageUrl)
    {
        final String fUrl = url;
        final String fImageUrl = imageUrl;
        m_Handler.post(new Runnable()
        {
            public void run()
            {
                Fb.getInstance().invite(fUrl, fImageUrl);
            }
        });
    }

    /**
     * A positive invite result code is reported as "0", so 2 invited friends gives "0". A result
     * of zero or below is reported as "1".
     */
    public void InviteSocialFriend(String message)
    {
        final String msg = message;
        m_Handler.post(new Runnable()
        {
            public void run()
            {
                Fb.getInstance().request(msg, new Fb.InviteCallback()
                {
                    public void onInviteResut(int nResultCode)
                    {
                        if (nResultCode > 0)
                        {
                            UnityPlayer.UnitySendMessage("SDKHandler", "OnInviteSocialFriendResult", "0");
                        }
                        else
                        {
                            UnityPlayer.UnitySendMessage("SDKHandler", "OnInviteSocialFriendResult", "1");
                        }
                    }
                });
            }
        });
    }

    public void AppraiseGame()
    {
        m_Handler.post(new Runnable() {
            public void run() {
                String strPackageName = m_Activity.getPackageName();
                try {
                    m_Activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strPackageName)));
                } catch (ActivityNotFoundException e) {
                    Log.e(LOG_TAG, "## Not Find Market Activity, Open Browser Instead...");
                    m_Activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                            + strPackageName)));
                }
            }
        });
    }

    /**
     * Failure to find an activity for the URI is only logged. The game gets no result from this
     * method.
     */
    public void Jump2SocialPage(String url)
    {
        final String finalUrl = url;
        m_Handler.post(new Runnable()
        {
            public void run()
            {
                Uri uri = Uri.parse(finalUrl);

                Intent it = new Intent(Intent.ACTION_VIEW,uri);
                try
                {
                    m_Activity.startActivity(it);
                }
                catch (ActivityNotFoundException e)
                {
                    Log.e(LOG_TAG, "## Activity Not Find...");
                    e.printStackTrace();
                }
            }
        });
    }

    public void ArchieveAchievement(String id)
    {
        final String achievementId = id;
        m_Handler.post(new Runnable() {
            public void run() {
                EGSDK.getInstance().achievementUnlock(achievementId);
            }
        });
    }

    public void OpenAchieveView()
    {
        m_Handler.post(new Runnable() {
            public void run() {
                EGSDK.getInstance().doShowAchievements();
            }
        });
    }

    /**
     * Shared by BindAccount and BindEmail. Code 0 reports an account bind and code 3 an email
     * bind, both with "0". Any other code sends nothing to the game.
     */
    private EGSDK.BindindCallback bindindCallback = new EGSDK.BindindCallback() {

        @Override
        public void onBindResult(int code, EGSDK.UserInfo userInfo) {
            if (code==0) {
                Log.v("EGSDK", "Bind Account Success");
                UnityPlayer.UnitySendMessage("SDKHandler", METHOD_ONBINDACCOUNTSUCCESS, "0");
            }else if (code==3){
                Log.v("EGSDK", "Bind Email Success");
                UnityPlayer.UnitySendMessage("SDKHandler", METHOD_ONBINDEMAILSUCCESS, "0");
            }
        }

    };

    /**
     * Passes the string "bindAccount" to bindingUser. It runs on the caller's thread, not through
     * m_Handler, and the outcome comes back through bindindCallback.
     */
    public void BindAccount() {
        EGSDK.getInstance().bindingUser("bindAccount", bindindCallback);
    }

    public void BindEmail() {
        EGSDK.getInstance().bindingUser("bindEmail", bindindCallback);
    }

    /**
     * Unity method names shared by handleLoginResult, which sends "1" for state found at login,
     * and bindindCallback, which sends "0".
     */
    private static final String METHOD_ONBINDACCOUNTSUCCESS = "OnBindAccountSuccess";//Account
    private static final String METHOD_ONBINDEMAILSUCCESS = "OnBindEmailSuccess";//Email
}
