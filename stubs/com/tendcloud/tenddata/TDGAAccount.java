/*
 * Stand-in for the TalkingData game analytics SDK, which is not served: it logs what would be sent.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

    public static void setAccount(String accountId) {
        Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
    }
}
