/*
 * Holds two public static, non-final int fields, ascending in declaration order.
 */
package com.lansano.otpublishers.headless;

public abstract class StyleResources {
    public static int styleLowerA = 2132017490;
    public static int styleLowerB = 2132017769;
}
