/*
 * The two kinds of PushMessage: notification or custom message.
 */
package unnamed

enum class PushMessageType { NOTIFICATION_MESSAGE, CUSTOM_MESSAGE }
