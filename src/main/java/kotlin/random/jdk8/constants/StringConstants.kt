/*
 * Holds message texts, keys, names and format patterns as string fields of one singleton, so every
 * caller shares one copy of each. Each field is a var marked @JvmField, so Java code reads and
 * writes it as a public static field with no getter. Any assignment replaces the value for all
 * later readers.
 */
package kotlin.random.jdk8.constants

/**
 * Contains no logic; its fields get their starting values when the object is first initialized.
 */
object StringConstants {
    @JvmField var charsetName = "charset"
    /**
     * Starts with a colon and a space, so it reads as a suffix placed straight after a class name.
     */
    @JvmField var instantiationErrorHint = ": make sure class name exists, is public, and has an empty constructor that is public"
    @JvmField var campaignExtraReferrerKey = "campaign_extra_referrer"
    @JvmField var emptyString = ""
    @JvmField var noteC4 = "C4"
    /**
     * Format pattern with three %s slots, filled in order with the current value, the lower bound
     * and the upper bound. For example, formatting with 5, 0 and 1 gives "Slider value(5) must be
     * greater or equal to valueFrom(0), and lower or equal to valueTo(1)".
     */
    @JvmField var sliderValueRangeError = "Slider value(%s) must be greater or equal to valueFrom(%s), and lower or equal to valueTo(%s)"
    @JvmField var sequence1Name = "sequence1"
    @JvmField var futureCancelledMessage = "Future.cancel() was called."
    @JvmField var progressionExample = "I - iii - IV - I"
    @JvmField var nullVersionMessage = "Null version"
    /**
     * thisLabel1 through thisLabel6 start with the same text but are separate fields, so
     * reassigning one leaves the others unchanged.
     */
    @JvmField var thisLabel1 = "<this>"
    @JvmField var noneName = "NONE"
    @JvmField var thisLabel2 = "<this>"
    @JvmField var appSetIdTimeoutFlag = "gads:timeout_for_app_set_id_info_gmscore:millis"
    @JvmField var noMatchingElementMessage = "Array contains no element matching the predicate."
    @JvmField var thisLabel3 = "<this>"
    @JvmField var groupsInMapsMessage = "Groups are not allowed in maps."
    @JvmField var adsContainerName = "Ads-cont"
    @JvmField var acSuffix = "_ac"
    @JvmField var fileOutputStreamClass = "java.io.FileOutputStream"
    /**
     * Ends with a space, so appended text follows one space after the colon.
     */
    @JvmField var separator = ": "
    @JvmField var identifierKey = "identifier"
    @JvmField var loaderManagerName = "LoaderManager"
    @JvmField var thisLabel4 = "<this>"
    /**
     * Ends in an underscore, so a suffix appended directly forms a single key, such as
     * userDefinedChordFlags_3.
     */
    @JvmField var userDefinedChordFlagsPrefix = "userDefinedChordFlags_"
    @JvmField var doubleName = "DOUBLE"
    /**
     * Begins with a comma and a space, so it continues a description that is already being built.
     */
    @JvmField var threadLocalSeparator = ", threadLocal = "
    @JvmField var thisLabel5 = "<this>"
    @JvmField var viewChildrenErrorMessage = "Views cannot have both real and virtual children"
    @JvmField var sizeOfInconsistentMessage = ".sizeOf() is reporting inconsistent results!"
    @JvmField var replacementName = "replacement"
    @JvmField var addFontMethodName = "addFontFromAssetManager"
    @JvmField var getItemPositionMessage = "getItem at position:"
    @JvmField var thisLabel6 = "<this>"
    @JvmField var removeRetainedFragmentMessage = "Ignoring removeRetainedFragment as the state is already saved"
    @JvmField var resultHolderMissingMessage = "ResultHolder not provided."
    @JvmField var clientCallbackMessengerName = "ClientCallbackMessenger"
    @JvmField var invalidWireTypeMessage = "Protocol message tag had invalid wire type."
    @JvmField var inAppPurchaseTokenKey = "IN_APP_MESSAGE_PURCHASE_TOKEN"
    @JvmField var bufferSizeMessage = "bufferSize must be >= 0"
    @JvmField var contextNullMessage = "Context cannot be null."
    @JvmField var integerName = "INTEGER"
    @JvmField var indicesName = "indices"
    @JvmField var constraintBottomToTopOf = "layout_constraintBottom_toTopOf"
    @JvmField var viewHolder2Label = " \n View Holder 2:"
    /**
     * Ends with a space, so the appended value follows directly.
     */
    @JvmField var invalidSheetEdgeMessage = "Invalid sheet edge position value: "
    @JvmField var operationName = "operation"
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
}
