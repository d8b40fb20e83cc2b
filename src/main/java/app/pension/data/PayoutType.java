/*
 * Three payout kinds, with ordinals in declaration order: Sum 0, Rate 1, Livrente 2.
 */
package app.pension.data;

public enum PayoutType {Sum, Rate, Livrente}
