package com.igexin.sdk.message;

/**
 * Plain stand-in for the Getui push SDK's notification message (the push service is not
 * rebuilt); the app only logs it.
 */
public class GTNotificationMessage {
}
