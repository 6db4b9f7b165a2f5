// Stand-in for the Baidu location SDK (a device service, not served by any registry):
// the options of a LocationClient; only whether GPS is used changes what the stand-in asks for.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setAddrType(String addrType) {
	}

	/**
	 * Coordinates stay as Android reports them (WGS84); Baidu's SDK converts them to the type
	 * asked for.
	 */
	public void setCoorType(String coorType) {
	}

	public void disableCache(boolean disable) {
	}

	public void setPoiNumber(int number) {
	}

	public void setPoiDistance(float distance) {
	}

	public void setPoiExtraInfo(boolean extra) {
	}

	public void setPriority(int priority) {
	}
}
