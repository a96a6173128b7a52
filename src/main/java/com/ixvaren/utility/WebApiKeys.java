/*
 * Collects static string constants for field names, most in lower snake case, covering app
 * version, device and unique ids, styling and menu settings, social links, notification and
 * image-size fields, and ad configuration. The fields are read without an instance, and the
 * constructor is empty and package-private.
 */
package com.ixvaren.utility;

public class WebApiKeys {

    WebApiKeys(){

    }

    public static final String ACTIVE_AD = "active_ad";
    public static final String APP_VERSION = "app_version";
    public static final String URL = "url";
    public static final String DEVICEID = "device_id";
    public static final String UNIQUE_ID = "unique_id";
    public static final String ID_CSS = "id_css";
    public static final String CLASS_CSS = "class_css";
    public static final String BG_COLOR = "bg_color";
    public static final String SPACE = "space";
    public static final String TOP_MENU_STATUS = "top_menu_status";
    public static final String LEFT_SLIDE_BAR_STATUS = "left_slide_bar_status";
    public static final String LANGUAGE = "language";
    public static final String APP_UNIQUE_ID = "app_unique_id";
    public static final String MESSAGE = "message";
    public static final String PAGE= "page";
    public static final String STATUS="status";
    public static final String YOUTUBE="youtube";
    public static final String FACEBOOK="facebook";
    public static final String INSTAGRAM="instagram";
    public static final String TWITTER="twitter";
    public static final String PINTREST="pintrest";
    public static final String LINKEDIN="linkedin";
    /**
     * The only all-capital value in this class; values are matched as written, case included.
     */
    public static final String FCM="FCM";
    public static final String KOO="koo";
    public static final String DESCRIPTION="description";
    public static final String TITLE="title";
    public static final String NAME="name";
    public static final String IMAGE="image";
    public static final String SPLASH="splash";
    public static final String SETTING="setting";
    public static final String MENU_SETTING="menu_setting";
    public static final String THINGS_TO_HIDE="things_to_hide";
    public static final String TIMER="timer";
    public static final String USER_ID="user_id";
    public static final String PHONE="phone";
    public static final String TYPE="type";
    public static final String SOCIAL="social";
    public static final String MOBILE_AD_SETTING="mobile_ad_setting";
    /**
     * These image fields use camel-case values, unlike most of their neighbours.
     */
    public static final String IMAGE_URL = "imageUrl";
    public static final String IMG_330 = "img330";
    public static final String IMG_480 = "img480";
    public static final String IMG_720 = "img720";
    public static final String IMG_960 = "img960";
    public static final String IMG_1600 = "img1600";
    public static final String IMG_1920 = "img1920";
    public static final String NOTIFICATION_URL = "notification_url";
    public static final String PUSH_TYPE = "push_type";
    public static final String USER_AGENT = "user_agent";

    /**
     * The ad-related keys below mix short prefixed values with longer spelled-out ones, and a
     * constant's name can differ from its value, as with G_BOTTOM_AD_ID, so code should refer to
     * the constant rather than retype the text.
     */
    public static final String F_BOTTOM_AD_STATUS= "f_bottom_ad_status";
    public static final String F_BOTTOM_AD_SIZE = "f_bottom_ad_size";
    public static final String F_INTERSETAILER_AD_STATUS= "f_intersetailer_ad_status";
    public static final String G_BOTTOM_AD_STATUS= "g_bottom_ad_status";
    public static final String G_BOTTOM_AD_ID= "google_bottom_ad_palcement_id";
    public static final String G_BOTTOM_BANNER_AD_SIZE= "g_bottom_ad_size";
    public static final String G_INTERSETAILER_AD_STATUS= "g_intersetailer_ad_status";
    public static final String G_INTERSETIALER_AD_ID= "google_Intersetailer_ad_id";
    public static final String FACEBOOK_PLACEMENT_ID= "facebook_placement_id";
    /**
     * These two constants, like the rest, hold only field names, not the values sent under them.
     */
    public static final String GOOGLE_ADMOB_SECRET= "google_admob_secret";
    public static final String ONESIGNAL_SECRET_ID= "onesignal_secret_id";
    public static final String BANNER_AD_DELAY_TIME= "banner_ad_delay_time";

}
