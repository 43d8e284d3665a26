/*
 * Holds two groups of int values, one named by upper-case letters and one by lower-case letters,
 * as public static fields that other code reads directly. There are no methods. The fields are not
 * final, so any code may reassign one, and every later read then sees the new value.
 */
package com.lansano.otpublishers.headless;

/**
 * Declared abstract, so it cannot be instantiated and serves only as a holder of static fields.
 */
public abstract class LayoutResources {
    /**
     * Values in this group rise by one in declaration order, except that no field takes the value
     * between layoutD and layoutE.
     */
    public static int layoutA = 2131493122;
    public static int layoutB = 2131493123;
    public static int layoutC = 2131493124;
    public static int layoutD = 2131493125;
    public static int layoutE = 2131493127;
    public static int layoutF = 2131493128;
    public static int layoutG = 2131493129;
    public static int layoutH = 2131493130;
    public static int layoutI = 2131493131;
    public static int layoutJ = 2131493132;
    public static int layoutK = 2131493133;
    public static int layoutL = 2131493134;
    public static int layoutM = 2131493135;
    public static int layoutN = 2131493136;
    public static int layoutO = 2131493137;
    public static int layoutP = 2131493138;
    public static int layoutQ = 2131493139;
    public static int layoutR = 2131493140;
    public static int layoutS = 2131493141;
    public static int layoutT = 2131493142;
    public static int layoutU = 2131493143;
    public static int layoutV = 2131493144;
    public static int layoutW = 2131493145;
    public static int layoutX = 2131493146;
    public static int layoutY = 2131493147;

    /**
     * Every value in the lower-case group is below every value in the upper-case group. The group
     * jumps from layoutLowerI to layoutLowerJ and skips one value before layoutLowerQ and before
     * layoutLowerW.
     */
    public static int layoutLowerA = 2131492955;
    public static int layoutLowerB = 2131492956;
    public static int layoutLowerC = 2131492957;
    public static int layoutLowerD = 2131492958;
    public static int layoutLowerE = 2131492959;
    public static int layoutLowerF = 2131492960;
    public static int layoutLowerG = 2131492961;
    public static int layoutLowerH = 2131492962;
    public static int layoutLowerI = 2131492963;
    public static int layoutLowerJ = 2131493102;
    public static int layoutLowerK = 2131493103;
    public static int layoutLowerL = 2131493104;
    public static int layoutLowerM = 2131493105;
    public static int layoutLowerN = 2131493106;
    public static int layoutLowerO = 2131493107;
    public static int layoutLowerP = 2131493108;
    public static int layoutLowerQ = 2131493110;
    public static int layoutLowerR = 2131493111;
    public static int layoutLowerS = 2131493112;
    public static int layoutLowerT = 2131493113;
    public static int layoutLowerU = 2131493114;
    public static int layoutLowerV = 2131493115;
    public static int layoutLowerW = 2131493117;
    public static int layoutLowerX = 2131493118;
    public static int layoutLowerY = 2131493119;
    public static int layoutLowerZ = 2131493120;
}
