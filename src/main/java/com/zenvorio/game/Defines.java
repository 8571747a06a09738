/*
 * Constants shared by the Java side and the Unity scripts: method names passed to
 * UnitySendMessage, the receiving object name, game event bit flags, pay result codes, and
 * preference and intent keys. Strings are matched by name on the receiving side, so changing one
 * here needs the same change there.
 */
package com.zenvorio.game;

public class Defines {


	/**
	 * Names of methods invoked on the MONO_SDK_HANDLER object; results travel as the single string
	 * argument.
	 */
	public static final String Method_OnLoginResponse                = "OnSDKLoginResult";
	public static final String Method_OnLogout                       = "OnSDKLogout";
	public static final String Method_OnPayResponse                  = "OnSDKPayResult"; 
	public static final String Method_OnAntiAddiction                = "OnSDKAntiAddictionResult";
	/**
	 * Kept as strings because UnitySendMessage passes only one string parameter: "0" means success
	 * and "1" means failure.
	 */
	public static final String Method_Param_Success                  = "0";
	public static final String Method_Param_Failed                   = "1";
	
	/**
	 * Powers of two, so events can be combined into one int mask; for example, LoginSuccess |
	 * GetGift = 3, and an event is tested with a bitwise AND.
	 */
	public static final int GameEvent_LoginSuccess                     = 1; 
	public static final int GameEvent_GetGift                          = 2;
	public static final int GameEvent_OpenUCenter                      = 4;
	public static final int GameEvent_RecordRechargeSuccess            = 8;
	public static final int GameEvent_ArchieveAchievement              = 16;
	public static final int GameEvent_OpenAchieveView                  = 32;	
	public static final int GameEvent_RemarketingReporter              = 64;	
	public static final int GameEvent_SelectPhotoFromAlbum             = 128;	
	public static final int GameEvent_SelectPhotoFromCamera            = 256;	
	
	
	public static final String Method_OnExitGame                     = "OnExitGame";
	
	public static final String Method_OnBackPressed                  = "OnBackPressed";
	public static final String Method_OnShare2SocialPlatformResult   = "OnShare2SocialPlatformResult";		
	public static final String Method_OnInviteSocialFriendResult     = "OnInviteSocialFriendResult";
	public static final String Method_OnFollow2SocialPlatformResult  = "OnFollow2SocialPlatformResult";
	public static final String Method_OnJump2SocialPageResult        = "OnJump2SocialPageResult";
	public static final String Method_OnAppraiseGameResult           = "OnAppraiseGameResult";
	public static final String Method_OnAppVersionCheckResult        = "OnAppVersionCheckResult";
	public static final String Method_SetSupport3rdAchievement       = "SetSupport3rdAchievement";
	
		
	public static final String Method_OnLocalLoginInfoInvalid        = "OnLocalLoginInfoInvalid";
		
	
	public static final String Method_OnGeTuiMessageReceived         = "OnGeTuiMessageReceived";
	public static final String Method_OnGeTuiGetClientId             = "OnGeTuiGetClientId";
	public static final String Method_OnGetuiClientIdResponse        = "OnGetuiClientIdResponse";
	
	public static final String Method_OnSelectPhotoResult            = "OnSelectPhotoResult";
	
	public static final String Method_OnPurchaseSuccess              = "OnPurchaseSuccess";	
	
		
	/**
	 * Keys and an action name that other components share through preferences and intents.
	 */
	public static final String KEY_RESTART_STATE                           = "zenvorio_restart";
	public static final String KEY_START_PERMISSION_GAME                   = "zenvorio_start_premission";
	public static final String ACTION_RESTART_GAME                         = "com.zenvorio.game.restart";
	public static final String KEY_LAST_START_VERSION                      = "zenvorio_start_version"; 
	
	/**
	 * Written by BaseGameActivity.writeBaseGameActivityStatus: true on resume and false on stop.
	 */
	public static final String KEY_IS_BASE_GAME_ACTIVITY_ALIVE             = "is_base_game_activity_alive";
	
	/**
	 * Name of the Unity object that receives messages; PhotoSelecter sends photo results to it.
	 */
	public static final String MONO_SDK_HANDLER                              = "SDKHandler";
	
	/**
	 * -1 means no result yet, and 0 to 4 are the reported outcomes.
	 */
	public static final int PayResultTypeNone  = -1;
	public static final int PayResultTypeSucceed  = 0;
	public static final int PayResultTypeCancel   = 1;
	public static final int PayResultTypeFailed   = 2;
	public static final int PayResultTypeWaitting = 3;
	public static final int PayResultTypeTokenTimeout = 4;
}
