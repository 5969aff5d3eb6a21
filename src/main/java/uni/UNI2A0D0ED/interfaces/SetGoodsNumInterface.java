/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package uni.UNI2A0D0ED.interfaces;

public interface SetGoodsNumInterface {
}
