package com.torrera.drahimsa;

import android.telephony.TelephonyManager;

import com.android.internal.telephony.ISms;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a phone has and Robolectric doesn't: the SMS service, which names the subscription that
 * SmsManager.divideMessage splits a long text for.
 */
@Implements(TelephonyManager.class)
public class ShadowSmsService extends ShadowTelephonyManager {

    @Implementation
    protected static ISms getSmsService() {
        return ReflectionHelpers.createNullProxy(ISms.class);
    }
}
