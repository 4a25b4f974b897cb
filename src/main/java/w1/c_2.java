// Parcel codec constant read by the AIDL proxies.
package w1;

public final class c_2 {
    public static final int a = 0;
}
