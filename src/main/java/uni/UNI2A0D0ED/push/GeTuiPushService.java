/*
 * Subclasses the push SDK's service without changing any of its behavior.
 */
package uni.UNI2A0D0ED.push;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
