/*
 * Exposes static token hooks whose bodies are empty: initAsync does nothing and getFirebaseData
 * always returns null.
 */
package com.evtevex.android.fcm;

import com.norbsoft.android.ease.data.FirebaseData;

public class FirebaseRegistrationTokenProvider
{
    public static void initAsync()
    {
    }

    public static FirebaseData getFirebaseData()
    {
        return null;
    }
}
