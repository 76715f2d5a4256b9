/*
 * Holds application-wide settings as public static fields that the static initializer fills once,
 * when the class is first initialized. String values are rebuilt at that moment by decodeString
 * from the delta-coded encodedTable. Counts, limits, time spans and option codes are plain
 * literals assigned in the same block. Assignment follows textual order, so a field built from
 * another, such as audioFolder from joinToken, must come after it.
 */
package app.quran;

public final class AppConstants {

    /**
     * None of these fields is final, so any value set in the static block can still be reassigned
     * from outside the class.
     */
    public static String bannerAdUnitId;
    public static String homeInterstitialAdUnitId;
    public static String chapterListInterstitialAdUnitId;
    public static String juzListInterstitialAdUnitId;
    public static String nativeAdUnitId;
    public static String publisherId;
    public static String selectionSeparator;
    public static String nameKey;
    public static String arabicNameKey;
    public static String numberKey;
    public static String verseKey;
    public static String subtitleKey;
    public static String scrollPositionKey;
    public static String scrollOffsetKey;
    public static String textSizeKey;
    public static String languageCode;
    public static String recitationUrl;
    public static String hostName;
    public static String schemeName;
    public static String joinToken;
    public static String keyName;
    public static String audioFolder;
    public static String savedSelectionKey;
    public static String swipeSensitivityKey;
    public static String formatPattern;
    public static String outputPattern;
    public static String scrollToSwipeKey;
    public static String fastScrollKey;
    public static String nameToken;
    public static String countryKey;
    public static String cityKey;
    public static String noCountry;
    public static String defaultCountry;
    public static String fajr;
    public static String sunrise;
    public static String dhuhr;
    public static String asr;
    public static String maghrib;
    public static String isha;
    public static String prayerKey;
    public static String scrollToNotificationsKey;
    public static String calculationMethodKey;
    public static String asrMethodKey;
    public static String highLatitudeRuleKey;
    public static String notificationLedKey;
    public static String notificationChannelId;
    public static String cityIdKey;
    public static String tajweedKey;
    public static String tajweedLegendKey;
    public static String htmlTag;
    public static String adsModeKey;
    public static String consentTimeKey;
    public static String openSettingsKey;
    public static String swipeNoticeShownFlag;

    public static boolean debugEnabled;

    public static int interstitialIntervalMillis;
    public static int chapterListAction;
    public static int maxQueue;
    public static int invalidId;
    public static int taskTimeoutMillis;
    public static int minQueryLength;
    public static int pageSize;
    public static int defaultTextSize;
    public static int minTextSize;
    public static int arabicTextSizeExtra;
    public static int pollCount;
    public static int columnCount;
    public static int chapterCount;
    public static int verseCount;
    public static int juzCount;
    public static int popupOffsetX;
    public static int chapterReading;
    public static int juzReading;
    public static int savedSelectionFields;
    public static int openSettingsCode;
    public static int cityCount;
    public static int noCitySelected;
    public static int nearbyCityCount;
    public static int maxCitiesNear;
    public static int maxRadiusSteps;
    public static int karachiMethod;
    public static int isnaMethod;
    public static int mwlMethod;
    public static int makkahMethod;
    public static int egyptMethod;
    public static int tehranMethod;
    public static int hanafiAsr;
    public static int oneSeventhRule;
    public static int angleBasedRule;
    public static int timeAgo;
    public static int arabicTextVersion;
    public static int personalizedAds;
    public static int nonPersonalizedAds;
    public static int maxPosition;
    public static int defaultMethod;
    public static int juzListAction;

    public static float mediumSwipeSensitivity;
    public static float highSwipeSensitivity;
    public static float lowSwipeSensitivity;
    public static float swipeOff;
    public static float cityRadius;

    /**
     * Signed per-character deltas read by decodeString. Each string uses a window that starts at
     * its seed plus 4 and is one entry shorter than the string. Windows may repeat or overlap:
     * seed 464 serves both nameToken and noCountry, and seed 768 serves three ad-unit fields. The
     * start and shift arguments decide the length and first byte.
     */
    private static final byte[] encodedTable = {8, 102, 120, 30, -10, 2, 6, 56, 13, 2, -4, 4, -4, 6, -2, 10, 3, 0, -2, 10, -66, 70, -51, 1, -8, 57, 2, 11, -62, 11, -13, 71, -49, 3, -16, 15, 7, -15, 69, 1, 4, 13, -14, 15, -24, 30, 4, -13, 9, -9, 1, 11, -1, -14, 32, -15, 19, 1, -1, 19, 0, -4, -4, 3, -15, 24, -8, 13, 9, -3, 21, 55, -9, 7, 1, 6, 0, 2, -1, 4, 4, -1, 3, 4, -1, 5, 2, -2, 1, 4, 13, -14, 15, -24, 18, -1, 19, 0, -4, -4, 3, -51, 5, -17, 21, 52, 7, -16, 1, 3, 18, -13, 5, 5, 2, 9, -7, 15, 1, -8, 9, 3, -1, 19, 0, -4, -4, 3, -15, 20, 14, -4, 1, -8, 11, 9, 4, -9, 11, -16, 11, 13, -17, 13, -4, 3, -15, 20, 10, -13, 14, -5, 13, -1, 19, 0, -4, -4, 3, -15, 29, -2, -11, 15, -8, -1, 19, 0, -4, -4, 3, -15, 27, 7, -7, -6, -10, 4, -1, 0, 19, -28, 8, 26, -28, 14, 0, 16, 4, -11, 11, 7, 5, 4, 54, -50, -13, 2, 69, -65, -3, 21, 55, -9, 7, 1, 6, 0, 2, -1, 4, 4, -1, 3, 4, -1, 5, 2, -2, -71, 76, 0, 2, 6, -1, -2, 6, 1, 8, -4, 1, 1, 5, -3, 9, -11, 2, 11, -5, 0, 13, -9, -14, 12, 11, -6, 13, -2, 0, -15, 3, -15, 2, 19, -28, 28, -7, 15, 1, -8, 9, 3, 4, 54, -50, -13, 2, 69, -65, -3, 21, 55, -9, 7, 1, 6, 0, 2, -1, 4, 4, -1, 3, 4, -1, 5, 2, -2, 8, -5, 8, 0, -2, 6, -3, 6, 5, 0, -5, -10, 3, -3, 16, -7, -4, 13, -2, 6, 6, -7, -4, 7, -14, 14, 6, 5, -7, 20, -4, -4, 3, 15, -1, -9, -10, 4, 65, -61, 14, -15, 0, 13, -3, -6, 15, -1, 2, 13, -15, 70, -49, -11, 12, -12, 5, 8, 7, 56, -59, -8, 5, 19, -11, -4, 1, 5, 9, 10, 0, -9, 0, 5, -31, 5, 9, 8, -18, -17, 10, 6, 5, 8, 4, 0, -4, -4, 3, -15, 23, -9, -3, 4, 54, -50, -13, 2, 69, -65, -3, 21, 55, -9, 7, 1, 6, 0, 2, -1, 4, 4, -1, 3, 4, -1, 5, 2, -2, 8, -1, -5, 4, 0, 7, 4, 4, -2, 6, -1, 3, -2, 12, 8, -4, -4, 3, -15, 21, 5, -8, 1, 0, 15, 6, -16, 7, -25, 30, -4, -10, 19, 5, -1, -25, 32, -9, 13, -15, 7, 14, 16, -7, -3, 12, 9, -5, -1, 5, 7, 5, -1, -25, 32, -19, 15, -8, 20, -1, -9, 2, 18, -13, 5, 5, 2, -17, 32, -7, -9, 4, 1, 17, -12, -9, 5, 11, -8, 1, 13, 8, -26, 20, 10, -13, 14, -5, 13, -1, 19, 0, -4, -4, 3, -15, 14, 0, 9, -2, 11, -8, 16, 16, -7, -3, 12, 9, -5, -1, 5, 7, 5, -1, 11, -6, 13, -2, 0, -14, 11, 19, -11, 1, 12, 8, -16, 11, -1, 13, -2, 10, -12, 1, 21, -10, -1, -13, 32, 0, 0, -9, -2, 21, 0, -4, -4, 3, 1, 4, 13, -14, 15, -24, 30, 4, -13, 9, -9, 1, 11, -1, -4, -10, 19, 5, -1, -10, 4, 65, -61, 14, -15, 0, 13, -3, -6, 15, -1, 2, 13, -15, 70, -49, -11, 12, -12, 5, 8, 7, 56, -59, -8, 5, 19, -11, -4, 1, 5, 9, 10, 0, 21, -7, -11, 20, 2, 3, -25, 28, -7, 15, 1, -8, 9, 3, 87, -88, 37, -12, 55, -6, 0, -48, -11, 77, 12, -11, -19, -32, -2, 60, -48, 63, 1, 5, 17, -12, 11, -1, -13, 2, 13, -11, 15, -13, 6, 14, 3, 3, -12, 19, 2, -5, -12, 24, 0, -18, 22, -14, 11, 8, 3, -5, 9, -2, -12, 1, 5, -3, -8, 18, -7, 13, -6, -2, 10, -11, -11, 11, 19, -11, 1, 12, -4, 3, -5, 10, 10, -11, 5, -14, 11, 19, -11, 1, 12, 8, -16, 11, -1, 1, -3, 13, 5, -1, 8, 4, -17, 13, -4, 3, -15, 21, 9, 3, 1, 4, 1, -2, 13, -17, -9, 20, 10, -13, 14, -5, 13, 21, -10, 14, -11, 8, -5, -14, 21, 9, -13, 4, 19, -1, 19, 0, -4, -4, 3, -15, 32, -16, 3, -5, 10, 10, -11, 5, -14, 30, 4, -13, 9, -9, 1, 11, -1, 4, 54, -50, -13, 2, 69, -65, -3, 21, 55, -9, 7, 1, 6, 0, 2, -1, 4, 4, -1, 3, 4, -1, 5, 2, -2, 8, -6, 4, 5, 4, -6, 10, -6, 3, 9, -7, 18, -13, 5, 5, 2, -17, 14, 16, -7, -3, 12, 9, -5, -1, 5, 7, 5, -1, -7, -9, 4, 1, 17, -24, 21, 5, -8, 1, 0, 15, 6, -16, 1, -14, 11, -7, -11, 14, 16, -7, -3, 12, 9, -5, -1, 5, 7, 5, -1, 4, 17, -6, -8};
    /**
     * Used only as an AND mask, and once as 251 - 5 = 246, when building decodeString arguments.
     * 251 is 0b11111011, so the mask clears bit 2 and every bit above 7; for example 251 & 39 = 35
     * and 251 & 1007 = 235. It is declared before the static block, so it already holds 251 when
     * that block runs.
     */
    private static int xorMask = 251;

    /**
     * Rebuilds one string byte by byte. The first byte is 123 - shift and the length is 39 -
     * start. Every later byte is the previous one minus encodedTable[index] plus 2, with index
     * starting at seed + 4. For example start 35, shift 20 and seed 10 give 4 bytes, the first
     * being 103, using table entries 14, 15 and 16. Callers must keep start at most 38 and the
     * window inside the table, or an array exception is thrown.
     */
    private static String decodeString(final int seed, final int start, final int shift) {
        int index = seed + 4;
        int value = (123 - shift);
        int limit = (39 - start);
        // A start of exactly 39 makes an empty array that the first write overruns, and a larger
        // start makes a negative size; both throw.
        byte[] buffer = new byte[limit];
        // The exit test comes after the write, so a string of n bytes reads only n - 1 table
        // entries, the last one at seed + 4 + n - 2.
        for (int i = 0, last = limit - 1; ; i++) {
            // Values are computed as int and narrowed here, so only the low 8 bits survive; a
            // running value of 300 is stored as 44.
            buffer[i] = (byte) value;
            if (i == last) break;
            value = value - encodedTable[index] + 2;
            index++;
        }
        // The String(byte[], int hibyte) constructor with high byte 0 turns each byte b into the
        // char b & 0xFF, which is the Latin-1 range, without any charset lookup. intern makes
        // equal results share one instance.
        return new String(buffer, 0).intern();
    }
    static {
        // Runs once on class initialization. encodedTable and xorMask already hold their values
        // because their declarations come earlier in the file; moving them below this block would
        // leave decodeString with a null table and a mask of 0.
        decodeString(641, encodedTable[36], -encodedTable[20]);
        bannerAdUnitId = decodeString(377, encodedTable[23], encodedTable[65]);
        // These three ad-unit fields get identical arguments, so after interning they hold the
        // same String instance.
        homeInterstitialAdUnitId = decodeString(768, encodedTable[23], encodedTable[65]);
        chapterListInterstitialAdUnitId = decodeString(768, encodedTable[23], encodedTable[65]);
        juzListInterstitialAdUnitId = decodeString(768, encodedTable[23], encodedTable[65]);
        nativeAdUnitId = decodeString(258, encodedTable[23], encodedTable[65]);
        decodeString(189, encodedTable[23], encodedTable[65]);
        publisherId = decodeString(encodedTable[326], encodedTable[56], encodedTable[27]);
        
        debugEnabled = true;
        
        // Five minutes in milliseconds (5 × 60 × 1000 = 300000).
        interstitialIntervalMillis = 300000;
        chapterListAction = 3;
        maxQueue = 5;
        invalidId = -1;
        
        selectionSeparator = decodeString(245, encodedTable[625], encodedTable[632] + 1);
        nameKey = decodeString(551, encodedTable[65], 45);
        // The seed here is xorMask & 39 = 35.
        arabicNameKey = decodeString(xorMask & 39/*0x27*/, encodedTable[56], 45);
        numberKey = decodeString(754, encodedTable[65], 45);
        verseKey = decodeString(689, encodedTable[378], 45);
        subtitleKey = decodeString(363, encodedTable[65], encodedTable[194]);
        scrollPositionKey = decodeString(414, encodedTable[665], xorMask & 47/*0x2f*/);
        
        // The shift is this same table byte with bits 1 and 5 forced on by OR with 0x22, so one
        // entry decides both arguments.
        byte _65_ = encodedTable[65];
        scrollOffsetKey = decodeString(823, _65_, _65_ | 0x22);
        
        // 80000 ms is 80 seconds.
        taskTimeoutMillis = 80000;
        minQueryLength = 3;
        textSizeKey = decodeString(732, encodedTable[183], 39);
        pageSize = 26;
        defaultTextSize = 16;
        minTextSize = 16;
        arabicTextSizeExtra = 8;
        decodeString(672, encodedTable[70], encodedTable[71]);
        languageCode = decodeString(854, encodedTable[625], encodedTable[36]);
        recitationUrl = decodeString(encodedTable[17], encodedTable[16], encodedTable[56]);
        hostName = decodeString(619, encodedTable[378], encodedTable[5]);
        schemeName = decodeString(634, -encodedTable[362], encodedTable[17]);
        // This must be assigned before audioFolder, which places it between two decoded parts.
        joinToken = decodeString(570, encodedTable[16], encodedTable[65]);
        keyName = decodeString(320, encodedTable[17], encodedTable[65]);
        // The first part uses 251 & 357 = 97 as seed and 97 & 191 = 33 as start, giving a 6-byte
        // string; the second uses seed 235. Both parts share the same shift, and joinToken is
        // placed between them.
        audioFolder = decodeString(xorMask & 357/*0x165*/, xorMask & 357/*0x165*/ & 191/*0xbf*/, encodedTable[220]) +
                joinToken +decodeString(xorMask & 1007/*0x3ef*/, encodedTable[625] + 1, encodedTable[220]);
        
        pollCount = 5;
        columnCount = 50;
        chapterCount = 114;
        verseCount = 6236;
        juzCount = 30;
        popupOffsetX = -20;
        savedSelectionKey = decodeString(517, encodedTable[378], encodedTable[625] + 1);
        decodeString(xorMask & 1007/*0x3ef*/, encodedTable[255], 46);
        
        chapterReading = 1;
        juzReading = 2;
        savedSelectionFields = 3;
        
        swipeSensitivityKey = decodeString(506, encodedTable[172], xorMask & 44/*0x2c*/);
        
        // Swipe factors: high 0.5 is half of medium 1 and low 2 is double it, while swipeOff at
        // 1000 is far above every other setting.
        mediumSwipeSensitivity = 1;
        highSwipeSensitivity = 0.5f;
        lowSwipeSensitivity = 2;
        swipeOff = 1000;
        
        formatPattern = decodeString(445, encodedTable[56], xorMask & 44/*0x2c*/);
        outputPattern = decodeString(837, encodedTable[70], xorMask & 62/*0x3e*/);
        openSettingsCode = 85;
        
        byte _129_ = encodedTable[129];
        // The shift is the start byte doubled by a left shift of 1.
        scrollToSwipeKey = decodeString(805, _129_, _129_ << 1);
        fastScrollKey = decodeString(encodedTable[1], encodedTable[665], encodedTable[194] - 1);
        nameToken = decodeString(464, encodedTable[625] + 1, xorMask & 320/*0x140*/);

        cityCount = 38;
        
        int _39_ = xorMask & 39/*0x27*/;
        // With xorMask & 39 = 35 as start, the shift is 35 | 8 = 43.
        countryKey = decodeString(855, _39_, _39_ | (1 << 3));
        // The literal start of 33 fixes this string at 6 bytes.
        cityKey = decodeString(565, 33, encodedTable[7]);
        
        byte _625_ = encodedTable[625];
        // This shares seed 464 with nameToken, but start and shift differ, so the same deltas
        // yield a different length and first byte.
        noCountry = decodeString(464, _625_, _625_ - 4);
        
        int _37_ = xorMask & 37/*0x25*/;
        // The start is xorMask & 37 = 33 and the shift is 33 | 6 = 39.
        defaultCountry = decodeString(358, _37_, _37_ | 6);
        
        noCitySelected = 999999;
        // All six prayer names pass shift 44 and differ only in seed and start.
        fajr = decodeString(xorMask & 933/*0x3a5*/, encodedTable[172], 44);
        sunrise = decodeString(492, encodedTable[65], 44);
        dhuhr = decodeString(149, encodedTable[183], 44);
        asr = decodeString(744, encodedTable[255], 44);
        maghrib = decodeString(118, encodedTable[65], 44);
        isha = decodeString(encodedTable[194], encodedTable[172], 44);
        prayerKey = decodeString(84, -encodedTable[435], 45);
        scrollToNotificationsKey = decodeString(465, -encodedTable[435], xorMask & 44/*0x2c*/);
        nearbyCityCount = 5;
        maxCitiesNear = 50;
        cityRadius = 0.05f;
        maxRadiusSteps = 500;
        calculationMethodKey = decodeString(132, encodedTable[70], encodedTable[7]);
        // Consecutive codes 1 to 6; defaultMethod below reuses the value 3.
        karachiMethod = 1;
        isnaMethod = 2;
        mwlMethod = 3;
        makkahMethod = 4;
        egyptMethod = 5;
        tehranMethod = 6;
        asrMethodKey = decodeString(478, encodedTable[65], -encodedTable[32]);
        hanafiAsr = 1;
        highLatitudeRuleKey = decodeString(719, -encodedTable[435], -encodedTable[22]);
        oneSeventhRule = 1;
        angleBasedRule = 2;
        timeAgo = 1;
        notificationLedKey = decodeString(704, encodedTable[378], 45);
        notificationChannelId = decodeString(xorMask & 998/*0x3e6*/, encodedTable[160], encodedTable[378]);
        cityIdKey = decodeString(430, encodedTable[378], -encodedTable[195]);
        tajweedKey = decodeString(605, encodedTable[65], 39);
        tajweedLegendKey = decodeString(xorMask - 5, encodedTable[183], encodedTable[25]);
        htmlTag = decodeString(172, encodedTable[70], encodedTable[7]);
        arabicTextVersion = 100;
        adsModeKey = decodeString(295, encodedTable[8], encodedTable[7]);
        personalizedAds = 2;
        nonPersonalizedAds = 1;
        consentTimeKey = decodeString(532, encodedTable[56], 39);
        openSettingsKey = "ABRIR_AJUSTES";
        swipeNoticeShownFlag = "AVISO_SWIPE_MOSTRADO";
        // The largest font size, as the settings seek bar reaches it.
        maxPosition = pageSize;
        // Index 3 of the settings spinner and of PrayerTimeCalculator's methods: Muslim World League.
        defaultMethod = 3;
        // CoranActivity's pending action for the juz list, beside chapterListAction for the chapters.
        juzListAction = 2;
    }
}
