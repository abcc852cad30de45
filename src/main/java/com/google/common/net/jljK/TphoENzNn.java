/*
 * Keeps message text, keys and labels as public static String fields without the final modifier,
 * on a class that has no methods. Other code reads them by name, and since any of them can be
 * reassigned, a change made in one place is seen by all later reads. Some entries are fragments
 * meant to be joined with values by concatenation.
 */
package com.google.common.net.jljK;

public class TphoENzNn {
    public static String CzjnbFVuMXSMJn = "Too many event names used, ignoring event. appId, name, supported count";
    public static String FytgrgQgXlFt = ", sessionData=";
    public static String Giwz = "<this>";
    public static String HsPvMGmlASmM = "fragment";
    /**
     * The two leading spaces indent this text when it is appended to other output.
     */
    public static String LIElFjFebdKDMY = "  Filter's target already added";
    public static String LoK = "Request package name invalid.";
    public static String MSyjVRIS = "i - VI - iiDim - V";
    public static String PDuDYMA = "utm_marketing_tactic";
    public static String PUDkAlqVwqMqA = ", onCancellation=";
    public static String PUNBAnsJsL = "other";
    /**
     * Begins with a newline, so "a" + PsCvVRS + "b" prints "a" and then "graphOptimizer: b" on the
     * next line.
     */
    public static String PsCvVRS = "\ngraphOptimizer: ";
    public static String QfmDlfRAG = "Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.";
    public static String StANIdgKYXILEU = "SINT32_LIST_PACKED";
    public static String TowqdKwmDM = "<this>";
    public static String UmkMfBhevFpPA = "com.google.android.gms";
    /**
     * Ends with a space and is not a full sentence, so a count and the rest of the message are
     * expected to follow it.
     */
    public static String WToqM = "Requested element count ";
    public static String XMSLAKoQvUQvB = "Dequeue-d command is not the first.";
    public static String Xrv = "operation";
    public static String ZcC = "prefix";
    public static String ciQdioGCafDAvfD = "selector";
    public static String clRXWvgV = "add(...)";
    public static String doudj = "Major 7(#5)";
    public static String fnZAYuvvnNiP = "android:menu:adapter";
    public static String hZLmB = "sampledeveloper";
    public static String hnFoBFpngyal = "AppCompatSpinner";
    public static String ivk = "CHIME_ANDROID_SDK";
    public static String jorSUwZ = "";
    public static String mwHl = "LongTimeMark(";
    public static String ppJtVVuJ = "App measurement enabled for app package, google app id";
    public static String rpQVYUriz = "9|1 Major Easy";
    public static String sOqPIqEcEonJg = "Bound to IMeasurementService interface";
    public static String tCTjU = "<this>";
    public static String tbsabIk = "triggered_event_name";
    public static String uXVKrZPimFzzW = " to ADDING.";
    public static String vBtLJoksPWUsCm = "{";
    public static String wGXKgRm = "it";
    public static String wtp = ", ";
    public static String xOJqRkoVwMiSXWW = "com.google.android.gms.common.internal.ICancelToken";
    public static String xjC = "Param name can't be null";
    public static String yfyDc = "indices";
}
