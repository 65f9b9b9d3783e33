/*
 * A lazily created, process-wide singleton that holds the Context passed to InitSdk; the
 * synchronized getInstance keeps concurrent first calls from creating two.
 */
package com.bravarex.mindeyesdk.instance;

import android.content.Context;

/**
 * sdk 的单例，保存应用的 Context
 */
public class SdkInstance {
    private static SdkInstance instance;
    private Context context;

    public static synchronized SdkInstance getInstance() {
        if (instance == null) {
            instance = new SdkInstance();
        }
        return instance;
    }

    public void InitSdk(Context context) {
        // Until InitSdk runs, context stays null.
        this.context = context;
    }
}
