/*
 * Declares no fields or methods, so an instance carries only its type; it is Serializable.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

public class EmptyEntity implements Serializable {
}
