/*
 * Abstract class without members, declaring nothing beyond the type itself.
 */
package uk.co.zennevan.ziffit.basket.promocode;

public abstract class PromoCodeBase {
}
