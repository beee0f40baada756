// Stand-in for the ad SDK's AdRequest under its shrunk name (ad services are not rebuilt here).
package com.google.android.gms.ads;

public final class c_2 {
}
