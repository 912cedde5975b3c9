/*
 * Reads the IMEI and SIM-ready state of both slots once, on the first getInstance call, and caches
 * them in a static instance. Every later call returns that instance unchanged, whatever Context it
 * is given. The two private helpers choose the TelephonyManager call by API level and turn a null
 * manager or any exception into null or false, so callers only see plain values. A permission
 * granted after that first call is not picked up while the process lives.
 */
package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * IMEI and SIM state of the two SIM slots, read once through TelephonyManager. A value that
 * cannot be read (no permission, no such slot) stays null and the slot counts as not ready.
 */
public final class TelephonyInfo {

    /**
     * Set only by getInstance and never cleared, so the readings taken with the first Context
     * persist.
     */
    private static TelephonyInfo telephonyInfo;
    private String imeiSIM1;
    private String imeiSIM2;
    private boolean isSIM1Ready;
    private boolean isSIM2Ready;

    public String getImeiSIM1() {
        return imeiSIM1;
    }

    public String getImeiSIM2() {
        return imeiSIM2;
    }

    public boolean isSIM1Ready() {
        return isSIM1Ready;
    }

    public boolean isSIM2Ready() {
        return isSIM2Ready;
    }

    /**
     * Dual SIM when a second IMEI exists that differs from the first.
     */
    public boolean isDualSIM() {
        // Before M, slot 1 always reads null, so on those devices this returns false.
        return imeiSIM2 != null && !imeiSIM2.equals(imeiSIM1);
    }

    private TelephonyInfo() {
    }

    public static TelephonyInfo getInstance(Context context) {

        if (telephonyInfo == null) {

            telephonyInfo = new TelephonyInfo();

            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

            telephonyInfo.imeiSIM1 = getDeviceIdBySlot(telephonyManager, 0);
            telephonyInfo.imeiSIM2 = getDeviceIdBySlot(telephonyManager, 1);

            telephonyInfo.isSIM1Ready = getSIMStateBySlot(telephonyManager, 0);
            telephonyInfo.isSIM2Ready = getSIMStateBySlot(telephonyManager, 1);
        }

        return telephonyInfo;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getDeviceIdBySlot(TelephonyManager telephonyManager, int slotID) {
        if (telephonyManager == null) {
            return null;
        }
        try {
            // Tries the newest API first: getImei on O and later, the per-slot getDeviceId on M to
            // N, and below M only slot 0 through the slotless getDeviceId. On those older versions
            // slot 1 falls through to null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return telephonyManager.getImei(slotID);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return telephonyManager.getDeviceId(slotID);
            } else if (slotID == 0) {
                return telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean getSIMStateBySlot(TelephonyManager telephonyManager, int slotID) {
        if (telephonyManager == null) {
            return false;
        }
        try {
            int simState;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                simState = telephonyManager.getSimState(slotID);
            } else if (slotID == 0) {
                simState = telephonyManager.getSimState();
            } else {
                return false;
            }
            // Only SIM_STATE_READY counts, so absent, locked or unknown states all give false.
            return simState == TelephonyManager.SIM_STATE_READY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
