/*
 * Holds the app's configuration as mutable static fields that the ad and lifecycle code reads.
 * AdsActivity reads ironSourceAppKey and admobInterstitialId each time it initializes or loads, so
 * an assignment made before those calls takes effect. AppOpenManager copies appOpenAdUnitId only
 * once. noAds gates both interstitial show methods in AdsActivity.
 */
package org.cocos2dx.cpp;

/**
 * Shared settings held in public static fields. Any class may read or change them, and they return
 * to these defaults when the process restarts.
 */
public class AppConfig {
    public static String id = "YOUR_AD_UNIT_ID_4";
    public static String bi_Ms = "YOUR_AD_UNIT_ID_5";
    public static boolean bi_Hardly = true;
    public static boolean bi_RowsetFirmware = true;
    /**
     * Stays false by default. wide_widely sets it to true only when the stored no_ads value is
     * exactly 10000.
     */
    public static boolean noAds;
    public static boolean bi_BandwidthJealous;
    public static int bi_Handler = 1;
    public static int bi_Common = 0;
    public static int startTimes = 0;
    /**
     * wide_widely sets this to the stored launch count before that count is incremented.
     */
    public static int bi_Multiuser = 0;
    public static int bi_Probably = 0;
    public static String bi_Dot = "";
    public static int bi_Drop = 2;
    public static String bi_Environment = "";
    public static String bi_OdbcPrime = "";
    public static String bi_E_business = "YOUR_TEST_DEVICE_ID";
    public static String bi_UsaInvent = "YOUR_SLOT_ID_3";

    public static String bi_File = "";
    public static String bi_ElectronicBeginning = "";

    public static String bi_SubscriptVideoGenerating = "YOUR_SLOT_ID_1";
    public static String bi_ThrillerExpressBookkeeping = "YOUR_SLOT_ID_2";

    public static String bi_FootfeetAdvice = "YOUR_AD_UNIT_ID_3";

    public static String bi_CdSequential = "";
    public static String bi_AdverbXsl = "";
    /**
     * Read by AdsActivity.init at the moment IronSource starts, so a change must be made before
     * init runs.
     */
    public static String ironSourceAppKey = "YOUR_APP_KEY";
    public static String bi_ContractAppGermans = "YOUR_GAME_ID";

    /**
     * This is copied into AppOpenManager.AD_UNIT_ID when that class initializes, so later changes
     * are not seen there.
     */
    public static String appOpenAdUnitId = "YOUR_AD_UNIT_ID_1";
    public static String bi_RainfallPort = "YOUR_AD_UNIT_ID_7";
    public static String bi_PotDivide = "YOUR_AD_UNIT_ID_6";
    public static String bi_Room = "120";
    public static String bi_Future = "YOUR_AD_UNIT_ID_4";
    /**
     * Read on every loadAdmobAds call, so a change applies to the next load that actually starts.
     */
    public static String admobInterstitialId = "YOUR_AD_UNIT_ID_2";

}
