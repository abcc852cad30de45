/*
 * Collects message fragments, keys and labels as public, non-final static String fields on a class
 * with no methods, so other code reads them by name and any code that can see them can reassign
 * them at run time. Many values begin or end with punctuation or spaces, which means they are
 * joined into larger strings rather than shown alone. Equal texts held in different fields stay
 * independent variables.
 */
package androidx.work.impl.utils.taskexecutor.Hcg;

public class SzpaM {
    /**
     * The embedded \n splits the message over two lines, and the closing "ViewHolder 1:" expects
     * the holder's description to be appended right after it.
     */
    public static String CFvBcQLZRgmj = "Two different ViewHolders have the same change ID. This might happen due to inconsistent Adapter update events or if the LayoutManager lays out the same View multiple times.\n ViewHolder 1:";
    public static String CREarToXpd = "$this$min";
    public static String DPsSYEjXjSAc = "CLOSED";
    public static String EDOVv = "font-family";
    /**
     * The leading comma and trailing = suit a key=value list: "x" + GRhdYL + 10 gives "x,
     * bounds=10".
     */
    public static String GRhdYL = ", bounds=";
    public static String GkKatXaFnDY = "<this>";
    public static String HYlwUirnz = "serverClientId";
    public static String HlSirV = "trigger_content_update_delay";
    public static String IvTThvS = "SKU_DETAILS_RESPONSE_FORMAT";
    public static String KIeGuR = "ViewCompat";
    public static String MdzGJqSS = "com.android.";
    public static String NeOowpsgrBunn = ", ";
    public static String OBJFF = "predicate";
    public static String PUOfvuMcvqNU = ", pss=";
    public static String PtcfVb = "$this$copyOf";
    /**
     * Same separator text as NeOowpsgrBunn and qoTho but held in its own field, so changing one
     * does not change the others.
     */
    public static String QLKwMJhQZeMYIIG = ", ";
    public static String SWBJGkFriqlExF = "0x45";
    /**
     * The \" escapes put literal double quotes around yellow in the value, and the spaces at both
     * ends let it sit between other text.
     */
    public static String SWShjTDfbYkcC = " BGCOLOR=\"yellow\" ";
    public static String WjcYXSqeEcLwtv = "getEmojiConsistencySet";
    public static String YiLxIqRFYlywlJl = "$this$indices";
    public static String ZnM = "operation";
    public static String bePXNaWLFmvIHY = "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.";
    public static String bmPQoK = "textSize=";
    public static String cNZiGJna = ", Debug Message: ";
    public static String cPFpTteJlRpBC = "Category_Menu";
    public static String cfvkvon = "Unknown button size: ";
    public static String cmIzTV = "H";
    public static String dnxNa = "prefix";
    public static String gsLiynvCN = "operation";
    /**
     * String.format(hVGfrGIkEQzWZa, -3) gives "length (-3) may not be negative"; the single %s
     * must stay for the single argument.
     */
    public static String hVGfrGIkEQzWZa = "length (%s) may not be negative";
    public static String iFlEAUUxAI = "context";
    public static String kKaXSAgH = "Local AppMeasurementService called. startId, action";
    public static String kXpN = "Expected start of object";
    public static String kwMqLUGme = "gads:active_view_gmsg_separate_pool:enabled";
    public static String larKQS = "Shop";
    public static String pTDmcrrFFgXaIc = "Missing endpoint in CCTDestination extras";
    public static String povLkjS = "com.google.android.gms.ads.internal.formats.client.IOnPublisherAdViewLoadedListener";
    public static String qiVitjSoI = " not found. Did any MotionEvents get skipped?";
    public static String qoTho = ", ";
    public static String tesix = "";
    public static String xChAUil = "<this>";
    public static String xvORXtM = "Failed to parse the message.";
    public static String yethMq = "gads:lite_sdk_retriever:dynamite_version";
    public static String ziuKOYJhVFcBfD = "keySelector";
    public static String zliSXgkipuCCC = "resettable_device_id_hash";
}
