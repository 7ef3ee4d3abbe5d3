package com.garradex.config;

import android.os.Environment;

/**
 * Preference keys and shared static state. Several names stand for one stored value; those names
 * hold the same key string, so a value written under one name is read under the others.
 */
public class PrefKeys {

    // The signed-in person's id. It is also the first RestUrlBuilder argument that is read from
    // prefs (APP_SECRET, restServerUrl, KEY_PREF_ONE).
    public static final String UID = "userId";
    public static final String USER_ID = UID;
    public static final String KEY_USER_ID = UID;
    public static final String KEY_PERSON_ID = UID;
    public static final String uid = UID;
    public static final String userId = UID;
    public static final String uidKey = UID;
    public static final String keyUserId = UID;
    public static final String APP_SECRET = UID;
    public static final String restServerUrl = UID;
    public static final String KEY_PREF_ONE = UID;

    // The encoded password, the signing secret (second RestUrlBuilder argument).
    public static final String KEY_ENCODED_PASSWORD = "encodedPassword";
    public static final String KEY_PREF_TWO = KEY_ENCODED_PASSWORD;
    public static final String APP_KEY = KEY_ENCODED_PASSWORD;
    public static final String accessToken = KEY_ENCODED_PASSWORD;
    public static final String keyAccessToken = KEY_ENCODED_PASSWORD;
    public static final String encodedPasswordKey = KEY_ENCODED_PASSWORD;

    public static final String USER_TYPE = "userType";
    public static final String KEY_USER_TYPE = USER_TYPE;
    public static final String userType = USER_TYPE;
    public static final String userTypeKey = USER_TYPE;
    public static final String keyUserType = USER_TYPE;
    public static final String KEY_PREF_THREE = USER_TYPE;

    public static final String KEY_PREF_FOUR = "prefFour";

    public static final String ENTERPRISE_ID = "enterpriseId";
    public static final String KEY_ENTERPRISE_ID = ENTERPRISE_ID;
    public static final String enterpriseId = ENTERPRISE_ID;
    public static final String enterpriseIdKey = ENTERPRISE_ID;

    public static final String CHANNEL_ID = "channelId";
    public static final String KEY_CHANNEL_ID = CHANNEL_ID;
    public static final String channelId = CHANNEL_ID;

    public static final String CUSTOMER_ID = "customerId";
    public static final String customerId = CUSTOMER_ID;

    // The login account and the raw password.
    public static final String KEY_ACCOUNT = "account";
    public static final String usernameKey = KEY_ACCOUNT;
    public static final String phone = KEY_ACCOUNT;
    public static final String KEY_PASSWORD = "password";
    public static final String passwordKey = KEY_PASSWORD;

    // Profile strings from the login reply, shown on the "me" screens.
    public static final String KEY_CHANNEL_NAME = "channelName";
    public static final String keyUsername = KEY_CHANNEL_NAME;
    public static final String userName = KEY_CHANNEL_NAME;
    public static final String KEY_ROLE_NAME = "roleName";
    public static final String keyUserLevel = KEY_ROLE_NAME;
    public static final String identity = KEY_ROLE_NAME;
    public static final String KEY_SERVICE_HOTLINE = "serviceHotline";
    public static final String keyTel = KEY_SERVICE_HOTLINE;

    public static final String keyCompanyName = "companyName";
    public static final String keyMobile = "mobile";
    public static final String keyRoleId = "roleId";
    public static final String cartNo = "cartNo";
    public static final String keyCartNo = cartNo;

    // Boolean preferences.
    public static final String KEY_LOGGED_IN = "isLogin";
    public static final String keyIsLogin = KEY_LOGGED_IN;
    public static final String KEY_ALREADY_LOADED = "alreadyLoaded";
    public static final String KEY_INIT_ACTIVITY = "initActivity";

    // Prefix of the per-block keys (prefix + 0..5); each holds an integer string, "0" shows the
    // block.
    public static final String KEY_TAB_PREFIX = "block_";
    public static final String TEMPLATE_PREFIX = KEY_TAB_PREFIX;
    public static final String BLOCK_STATE_PREFIX = KEY_TAB_PREFIX;
    public static final String checkedPrefix = KEY_TAB_PREFIX;
    public static final String customItemKey = KEY_TAB_PREFIX;

    // Cache key of the start page image shown by the splash screen.
    public static final String WELCOME_IMAGE = "welcomeImage";
    public static final String startPageCacheKey = WELCOME_IMAGE;

    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + "/garradex/";

    // Times of the last loads, in seconds.
    public static String LAST_REFRESH_TIME = "0";
    public static String lastHomeLoadTime = "0";
    public static String lastUserCenterTime = "0";
    public static String tagsTimestamp = "0";

    public static boolean autoLogin = false;
    public static boolean autoLoginDisabled = false;
    public static boolean pushIdRegistered = false;

    public static boolean isLogin = false;
    public static boolean loggedIn = false;
    public static boolean tokenValid = false;
    public static boolean savedAccount = false;

    public static boolean hasData = false;
    public static boolean noData = false;
    public static boolean callInfoEmpty = false;
    public static boolean hasCallInfo = false;

    public static boolean orderHighlight = false;
    public static boolean customerHighlight = false;

    // List loading state.
    public static boolean refreshing = false;
    public static boolean isSilentLoading = false;
    public static boolean silentLoad = false;
    public static boolean silentRefresh = false;

    public static boolean loading = false;
    public static boolean backgroundLoad = false;
    public static boolean backgroundLoading = false;

    public static boolean noMoreData = false;
}
