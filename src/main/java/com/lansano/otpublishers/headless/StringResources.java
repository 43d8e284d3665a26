/*
 * Holds int values named stringLowerA through stringLowerY as public static, non-final fields that
 * other code reads directly, so reassigning one changes what every later reader sees.
 */
package com.lansano.otpublishers.headless;

public abstract class StringResources {
    /**
     * Values rise in declaration order but are not contiguous: for example, stringLowerB to
     * stringLowerC skips two values, and stringLowerV to stringLowerW jumps by 38.
     */
    public static int stringLowerA = 2131951850;
    public static int stringLowerB = 2131951851;
    public static int stringLowerC = 2131951854;
    public static int stringLowerD = 2131952354;
    public static int stringLowerE = 2131952357;
    public static int stringLowerF = 2131952358;
    public static int stringLowerG = 2131952366;
    public static int stringLowerH = 2131952368;
    public static int stringLowerI = 2131952369;
    public static int stringLowerJ = 2131952371;
    public static int stringLowerK = 2131952372;
    public static int stringLowerL = 2131952373;
    public static int stringLowerM = 2131952374;
    public static int stringLowerN = 2131952375;
    public static int stringLowerO = 2131952380;
    public static int stringLowerP = 2131952381;
    public static int stringLowerQ = 2131952382;
    public static int stringLowerR = 2131952383;
    public static int stringLowerS = 2131952384;
    public static int stringLowerT = 2131952385;
    public static int stringLowerU = 2131952386;
    public static int stringLowerV = 2131952387;
    public static int stringLowerW = 2131952425;
    public static int stringLowerX = 2131952538;
    public static int stringLowerY = 2131952539;
}
