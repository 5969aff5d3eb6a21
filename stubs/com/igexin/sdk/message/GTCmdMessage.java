package com.igexin.sdk.message;

/**
 * Plain stand-in for the Getui push SDK's command result (the push service is not rebuilt); the
 * app reads none of its fields.
 */
public class GTCmdMessage {
}
