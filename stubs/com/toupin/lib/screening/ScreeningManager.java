/*
 * Stand-in for the casting library's screening service (a plain stand-in for a cast device):
 * remembers the selected device and what is being cast on it, and answers the stop listener.
 */
package com.toupin.lib.screening;

import android.content.Context;

import com.toupin.lib.screening.bean.MediaInfo;
import com.toupin.lib.screening.device.Device;
import com.toupin.lib.screening.listener.CastListener;

public class ScreeningManager {
    private Device device;
    private MediaInfo currentMedia;

    public ScreeningManager(Context context) {
    }

    /** Selects the device later casts go to. */
    public void selectDevice(Device device) {
        this.device = device;
    }

    /** The media now cast on the selected device, or null. */
    public MediaInfo getCurrentMedia() {
        return currentMedia;
    }

    /** Casts on the selected device; with none selected nothing is cast. */
    public void startCast(MediaInfo info) {
        if (device != null) currentMedia = info;
    }

    public void stopCast(CastListener l) {
        currentMedia = null;
        l.onStop();
    }
}
