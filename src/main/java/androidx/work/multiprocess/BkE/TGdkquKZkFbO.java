/*
 * Stores message fragments, keys and labels as public static String fields that are not final, on
 * a class with no methods of its own. Other code reads them by name, and because they can be
 * reassigned, a write anywhere changes what every later reader gets. Fragments with leading or
 * trailing punctuation are meant to be concatenated with other values.
 */
package androidx.work.multiprocess.BkE;

public class TGdkquKZkFbO {
    /**
     * Holds only a closing bracket and a full stop, so on its own it only makes sense after text
     * that opened a bracket.
     */
    public static String AhrD = "].";
    public static String CSL = " : ";
    public static String Dot = "ApiFailure should not be null";
    public static String FDsClr = "event";
    public static String FLO = "My Random Group: ";
    public static String FWAFZPYUuSgLrgt = "copyOf(...)";
    public static String FoImNWOoM = "timed_out_event_params";
    public static String GbNxyMhtU = "2 Beginner Desc";
    public static String GlWmjdNxuNOO = "running=[RUNNING ON ";
    public static String IEzRQzV = "<this>";
    public static String JDWSmKkgihi = "use_service";
    public static String LzDptHimBwQSr = "SS";
    public static String OJDBiAto = "startFinalizer";
    public static String PvzIWexOETswM = "com.google.android.gms.ads.internal.h5.client.IH5AdsManagerCreator";
    public static String QJQPBaft = "workSpecId";
    public static String RcvkTYtntl = "http://market.android.com/details?id=com.example.sampleapp";
    public static String RofDMhjIRW = "0x00";
    public static String SADmg = "Event{name='";
    public static String WICNhHIQYLZbGVv = "translationZ";
    public static String WQTyFyGQEq = "_";
    /**
     * Literal braces, not a placeholder: String.format leaves {} untouched because it only acts on
     * % sequences.
     */
    public static String Ylqq = "{}";
    public static String ZLxapnvZ = "SourceBounds is not allowed: ";
    public static String ZzgKYuF = "selector";
    /**
     * The spaces on both sides let it join two values, so "a" + aNmy + "b" gives "a and b".
     */
    public static String aNmy = " and ";
    /**
     * Same text as ZzgKYuF in a separate field, so the two drift apart if only one of them is
     * reassigned.
     */
    public static String ctQcCBOWKEJuE = "selector";
    public static String cvHQDsxAySpN = "MEDIUM";
    public static String dLgrgxg = "<this>";
    public static String dMFtFk = "<this>";
    public static String eTEXVhbmisIeCvR = "Play Store version installed does not support external offer.";
    public static String fTDXOBEueIFZ = " contains htmlText, textLinks or intent: ";
    public static String iAcXJFNa = "operation";
    public static String jedC = "gads:ad_shield_version_csi:enabled";
    public static String jlGvGyKkxcLKkd = "rootReference";
    public static String jpuq = ": initial state = ";
    public static String lOlhTiVTxmgRwkU = ", tokenExpirationTimestamp=";
    public static String nHUxFJOviaZtK = "indices";
    public static String nrimseTSorc = "QUERY_PRODUCT_DETAILS_ASYNC";
    public static String oAhCyTFFZtOLm = "com.google.android.gms.ads.internal.mediation.client.rtb.IAppOpenCallback";
    public static String ocHXmEmZmz = "predicate";
    public static String qZpzDi = "G";
    public static String rPIZHIJRJGMh = "schedule_requested_at";
    public static String ryfVkrVxzgIvee = "create()";
    public static String sEG = "set_checkout_option";
    public static String taVW = "_VERTICAL";
    public static String vVWwZJzMEvm = "kotlinx.coroutines.bufferedChannel.segmentSize";
    public static String wtuIXbZG = "<this>";
    public static String xtcQJFMyWk = "<this>";
    public static String yAK = "<this>";
}
