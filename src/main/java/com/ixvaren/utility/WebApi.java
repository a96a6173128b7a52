package com.ixvaren.utility;

public class WebApi {

    private WebApi(){
        // it prevents class from inheritance
    }

    /**
     * Every endpoint below is built by appending a file name to this base. The system property
     * ixvaren.admin_panel points it at another admin panel, such as the stand-in on this machine.
     */
    static final String BASE_URL=System.getProperty("ixvaren.admin_panel", "https://backend.example/admin_panel/");
    public static final String ALL_API_DATA=BASE_URL+"all_api.php";
    public static final String SAVE_DEVICE=BASE_URL+"save_device_id.php";// Token Saving api
    /**
     * Image paths from the server are resolved against the same base as the API.
     */
    public static final String IMAGE_LOCATION=BASE_URL;
    /**
     * Served from the app's bundled assets, so it loads without a network connection.
     */
    public static final String OFFLINE_PAGE="file:///android_asset/test.html";
}
