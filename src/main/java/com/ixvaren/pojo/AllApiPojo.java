/*
 * Holds app configuration values as a plain mutable bean: image strings, splash screen settings,
 * CSS selectors, app and push identifiers, language, version, a browser user agent, menu flags, ad
 * settings for two platforms, and social links. Each getter and setter only returns or assigns its
 * field, with no validation, copying or conversion. The fields have package access, so code in the
 * same package can read and write them directly as well as through the accessors. Instances share
 * no state, and there is no required call order. A value that was never set returns its initial
 * value.
 */
package com.ixvaren.pojo;

public class AllApiPojo
{
   /**
    * The six image fields start as explicit nulls, which is also Java's default for object fields.
    * Callers must handle null from these getters until a setter has run.
    */
   String   img330                = null;
   String   img480                = null;
   String   img720                = null;
   String   img960                = null;
   String   img1600               = null;
   String   img1920               = null;

   String   bgColor               = null;
   String   splashScreenStatus    = null;
   /**
    * This is the only non-zero default in the class. A new object returns 3 from
    * getSplashScreenTimer before any setter is called, while int fields declared without an
    * initializer start at 0.
    */
   int      splashScreenTimer     = 3;

   String   idCss                 = null;
   String   classCss              = null;

   String   appUniqueId           = null;
   String   oneSignalAppId        = null;
   String   pushType              = null;
   String   language              = null;
   String   appVersion            = null;

   String   userAgentForBrowser   = null;

   /**
    * Both menu flags start at 0. The field LeftMenuStatus begins with a capital letter, unlike its
    * accessors getLeftMenuStatus and setLeftMenuStatus.
    */
   int      topMenuStatus         = 0;
   int      LeftMenuStatus        = 0;
   /**
    * menuName, menuUrl and every field declared after them have no initializer. Their String
    * fields start null and their int fields start 0.
    */
   String   menuName;
   String   menuUrl;

    String   activeAdPlateform;
    String   facebookPlacementId;
    int      fIntersetailerAdStatus;
    int      fBottomAdStatus;
    String   fBottomAdSize;

    String   googleAdmobSecret;
    int      gBottomAdStatus;
    String   googleBannerAdSize;
    int      gIntersetailerAdStatus;
    String   googleBottomId;
    String   googleIntersetialerId;
    int      bannerAdDelayTime;

    String   fb;
    String   insta;
    String   twitter;
    String   linkedin;
    String   youtube;
    String   pinterest;
    String   myspace;
    String   koo;

    int      bottomAdStatus;
    public String getActiveAdPlateform()
    {
        return activeAdPlateform;
    }

    public void setActiveAdPlateform(String activeAdPlateform)
    {
        this.activeAdPlateform = activeAdPlateform;
    }

    public String getFacebookPlacementId()
    {
        return facebookPlacementId;
    }

    public void setFacebookPlacementId(String facebookPlacementId)
    {
        this.facebookPlacementId = facebookPlacementId;
    }

    /**
     * Under the JavaBeans naming rule, a name whose first two letters are capitals keeps its case.
     * This accessor pair therefore maps to the property FIntersetailerAdStatus, not to the field
     * name fIntersetailerAdStatus. The same applies to the other accessors that start with F or G
     * followed by a capital.
     */
    public int getFIntersetailerAdStatus()
    {
        return fIntersetailerAdStatus;
    }

    public void setFIntersetailerAdStatus(int fIntersetailerAdStatus)
    {
        this.fIntersetailerAdStatus = fIntersetailerAdStatus;
    }

    public int getFBottomAdStatus()
    {
        return fBottomAdStatus;
    }

    public void setFBottomAdStatus(int fBottomAdStatus)
    {
        this.fBottomAdStatus = fBottomAdStatus;
    }

    public String getFBottomAdSize()
    {
        return fBottomAdSize;
    }

    public void setFBottomAdSize(String fBottomAdSize)
    {
        this.fBottomAdSize = fBottomAdSize;
    }

    public String getGoogleAdmobSecret()
    {
        return googleAdmobSecret;
    }

    public void setGoogleAdmobSecret(String googleAdmobSecret)
    {
        this.googleAdmobSecret = googleAdmobSecret;
    }

    public int getGBottomAdStatus()
    {
        return gBottomAdStatus;
    }

    public void setGBottomAdStatus(int gBottomAdStatus)
    {
        this.gBottomAdStatus = gBottomAdStatus;
    }

    /**
     * The accessor name uses GBannerAdSize, but the field is googleBannerAdSize. Code that maps
     * values by field name sees a different key from code that maps them by accessor name, and
     * renaming one side does not rename the other.
     */
    public String getGBannerAdSize()
    {
        return googleBannerAdSize;
    }

    public void setGBannerAdSize(String googleBannerAdSize)
    {
        this.googleBannerAdSize = googleBannerAdSize;
    }

    public int getGIntersetailerAdStatus()
    {
        return gIntersetailerAdStatus;
    }

    public void setGIntersetailerAdStatus(int gIntersetailerAdStatus)
    {
        this.gIntersetailerAdStatus = gIntersetailerAdStatus;
    }

    /**
     * This has the same mismatch as getGBannerAdSize: the accessor says GBottomId, but the field
     * is googleBottomId.
     */
    public String getGBottomId()
    {
        return googleBottomId;
    }

    public void setGBottomId(String googleBottomId)
    {
        this.googleBottomId = googleBottomId;
    }

    /**
     * This has the same mismatch again: the accessor says GIntersetialerId, but the field is
     * googleIntersetialerId.
     */
    public String getGIntersetialerId()
    {
        return googleIntersetialerId;
    }

    public void setGIntersetialerId(String googleIntersetialerId)
    {
        this.googleIntersetialerId = googleIntersetialerId;
    }

    public int getBannerAdDelayTime()
    {
        return bannerAdDelayTime;
    }

    public void setBannerAdDelayTime(int bannerAdDelayTime)
    {
        this.bannerAdDelayTime = bannerAdDelayTime;
    }

    public String getFb()
    {
        return fb;
    }

    public void setFb(String fb)
    {
        this.fb = fb;
    }

    public String getInsta()
    {
        return insta;
    }

    public void setInsta(String insta)
    {
        this.insta = insta;
    }

    public String getTwitter()
    {
        return twitter;
    }

    public void setTwitter(String twitter)
    {
        this.twitter = twitter;
    }

    public String getLinkedin()
    {
        return linkedin;
    }

    public void setLinkedin(String linkedin)
    {
        this.linkedin = linkedin;
    }

    public String getYoutube()
    {
        return youtube;
    }

    public void setYoutube(String youtube)
    {
        this.youtube = youtube;
    }

    public String getPinterest()
    {
        return pinterest;
    }

    public void setPinterest(String pinterest)
    {
        this.pinterest = pinterest;
    }

    public String getMyspace()
    {
        return myspace;
    }

    public void setMyspace(String myspace)
    {
        this.myspace = myspace;
    }

    public String getKoo()
    {
        return koo;
    }

    public void setKoo(String koo)
    {
        this.koo = koo;
    }

    public String getImg330()
    {
        return img330;
    }

    public void setImg330(String img330)
    {
        this.img330 = img330;
    }

    public String getImg480()
    {
        return img480;
    }

    public void setImg480(String img480)
    {
        this.img480 = img480;
    }

    public String getImg720()
    {
        return img720;
    }

    public void setImg720(String img720)
    {
        this.img720 = img720;
    }

    public String getImg960()
    {
        return img960;
    }

    public void setImg960(String img960)
    {
        this.img960 = img960;
    }

    public String getImg1600()
    {
        return img1600;
    }

    public void setImg1600(String img1600)
    {
        this.img1600 = img1600;
    }

    public String getImg1920()
    {
        return img1920;
    }

    public void setImg1920(String img1920)
    {
        this.img1920 = img1920;
    }

    public String getBgColor()
    {
        return bgColor;
    }

    public void setBgColor(String bgColor)
    {
        this.bgColor = bgColor;
    }

    public String getSplashScreenStatus()
    {
        return splashScreenStatus;
    }

    public void setSplashScreenStatus(String splashScreenStatus)
    {
        this.splashScreenStatus = splashScreenStatus;
    }

    public int getSplashScreenTimer()
    {
        return splashScreenTimer;
    }

    public void setSplashScreenTimer(int splashScreenTimer)
    {
        this.splashScreenTimer = splashScreenTimer;
    }

    public String getIdCss()
    {
        return idCss;
    }

    public void setIdCss(String idCss)
    {
        this.idCss = idCss;
    }

    public String getClassCss()
    {
        return classCss;
    }

    public void setClassCss(String classCss)
    {
        this.classCss = classCss;
    }

    public String getAppUniqueId()
    {
        return appUniqueId;
    }

    public void setAppUniqueId(String appUniqueId)
    {
        this.appUniqueId = appUniqueId;
    }

    public String getOneSignalAppId()
    {
        return oneSignalAppId;
    }

    public void setOneSignalAppId(String oneSignalAppId)
    {
        this.oneSignalAppId = oneSignalAppId;
    }

    public String getPushType()
    {
        return pushType;
    }

    public void setPushType(String pushType)
    {
        this.pushType = pushType;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public String getAppVersion()
    {
        return appVersion;
    }

    public void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }

    /**
     * userAgentForBrowser starts null, so getUserAgentForBrowser returns null until this setter is
     * called.
     */
    public void setUserAgentForBrowser(String userAgentForBrowser)
    {
        this.userAgentForBrowser = userAgentForBrowser;
    }

    public String getUserAgentForBrowser()
    {
        return userAgentForBrowser;
    }

    public int getTopMenuStatus()
    {
        return topMenuStatus;
    }

    public void setTopMenuStatus(int topMenuStatus)
    {
        this.topMenuStatus = topMenuStatus;
    }

    public int getLeftMenuStatus()
    {
        return LeftMenuStatus;
    }

    /**
     * No "this." is needed here. The parameter leftMenuStatus differs in case from the field
     * LeftMenuStatus, so the bare capitalised name refers to the field.
     */
    public void setLeftMenuStatus(int leftMenuStatus)
    {
        LeftMenuStatus = leftMenuStatus;
    }

    public String getMenuName()
    {
        return menuName;
    }

    public void setMenuName(String menuName)
    {
        this.menuName = menuName;
    }

    public String getMenuUrl()
    {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl)
    {
        this.menuUrl = menuUrl;
    }
}
