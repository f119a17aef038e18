/*
 * Collects a few android.os.Build fields into a map keyed by the field name, which Analytics sends
 * as technical data.
 */
package info.garrera.utils;

import java.util.Hashtable;

public class AndroidInfo {

	public static Hashtable<String, String> getDeviceInfo() {
		Hashtable<String,String> deviceInfo = new Hashtable<String, String>();
		try{
	        deviceInfo.put("BOARD", android.os.Build.BOARD);
	        deviceInfo.put("BRAND", android.os.Build.BRAND);
	        deviceInfo.put("DEVICE", android.os.Build.DEVICE);
	        deviceInfo.put("DISPLAY", android.os.Build.DISPLAY);
	        deviceInfo.put("MODEL", android.os.Build.MODEL);
	        deviceInfo.put("PRODUCT", android.os.Build.PRODUCT);
		}
		catch (Exception e) {
		}
        return deviceInfo;
    }
    

    public static boolean isDevice() {

        String deviceId = "android_id";

        if(deviceId != null) {
            return true;
        } else {
            return false;
        }
    }
	
	
}
