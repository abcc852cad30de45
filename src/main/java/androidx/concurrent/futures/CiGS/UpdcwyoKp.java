/*
 * Holds fixed message, key and label text as public static String fields on a class with no
 * methods, and other code reads them by name. None of the fields is final, so any code that can
 * see the class may reassign one, and every later read through that field then gets the new text.
 * Several fields share the same text but remain separate variables.
 */
package androidx.concurrent.futures.CiGS;

public class UpdcwyoKp {
    public static String BwADNihWkMKaNsC = "Setting a custom background is not supported.";
    public static String COM = "d";
    public static String ESKDlbfCWgv = "DELETE_SKIP_FILE";
    public static String EeYzQXcqX = "Product list cannot be empty.";
    public static String FBxTJUUysytQ = "EmojiCompat.EmojiCompatInitializer.run";
    public static String FUSi = "Again clicked";
    public static String GNpHybYP = "ContextCompat";
    public static String GYYknq = "WindowInsetsCompat";
    public static String HqpKViAxX = "selector";
    public static String HrkT = "endTimeMillis";
    public static String ITTGQY = "<this>";
    /**
     * Same text as ITTGQY, but a separate field: reassigning one leaves the other unchanged, so if
     * both must match they have to be kept in step by hand.
     */
    public static String IeIm = "<this>";
    public static String IoDsSdyaJKmxOi = "$this$sort";
    /**
     * Starts and ends with a space and has no subject, so it reads as the middle piece of a longer
     * message built by concatenation.
     */
    public static String JdQjXvOMaP = ". Limit can be checked with ";
    public static String KZynL = "GoogleApiClient#";
    public static String KegsWmczx = "events";
    public static String LgRdsFleyWxbjlI = "Cannot register multi-instance invalidation callback";
    public static String Mfte = "<this>";
    public static String NwFdcsigLc = "$this$reduceRightIndexedOrNull";
    public static String PnO = "6|4 Easy Desc";
    public static String QYMsKN = "<this>";
    public static String SGPr = "Shop";
    public static String SrxNaBTzU = "Metered network constraint is not supported before API 26, only checking for connected state.";
    public static String TAJBQijQu = "translationX";
    public static String TYq = "Ads by Google";
    /**
     * The %s is a String.format placeholder, so String.format(TnwmifEEakK, 70000) gives "Port out
     * of range: 70000"; an edited text must keep exactly one placeholder for the one argument.
     */
    public static String TnwmifEEakK = "Port out of range: %s";
    public static String YrV = "<this>";
    public static String ZWqNbC = "realtime_backoff_end_time_in_millis";
    public static String alXYIN = "destination";
    public static String cqpkryAUVmp = "8|Rush - YYZ (Diminished 5th Desc)";
    public static String ctuzMk = "<this>";
    public static String eTcdVBNTW = "PARAM_CLAUSE_0";
    public static String egHsL = "destination";
    public static String hJbDcGmiIo = "Data loss. Failed to serialize bundle. appId";
    public static String iXAZjBoMurbZb = "Unable to perform task. No third party application found.";
    public static String kRcsABsYQ = "predicate";
    public static String nJBgoGcs = "context";
    public static String nhj = "Preference";
    public static String oGxaCQfITkQIKju = "<this>";
    public static String okEHwrAslOWNLFY = "Chip";
    public static String vLQsIPNvGGgpH = "App measurement deactivated via the init parameters";
    public static String vZQvX = "intermediateFile";
    public static String ygLJAZTEkosRDD = "workSpec";
    public static String zyM = "$this$drop";
}
