package com.igexin.sdk;

import android.content.Context;

/**
 * Plain stand-in for the Getui push SDK's PushManager (the push service is not rebuilt): the app
 * starts it and sends receipts; no push server exists here, so nothing is connected or sent.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
    }

    public void initialize(Context context) {
    }

    /** Answers false: there is no push server to take the receipt. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
