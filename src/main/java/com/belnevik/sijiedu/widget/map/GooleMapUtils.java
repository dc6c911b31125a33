package com.belnevik.sijiedu.widget.map;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.belnevik.sijiedu.utils.AMyMapUtils;

import org.xutils.common.util.LogUtil;

/**
 * Locates the device once and reports the city.
 */
public class GooleMapUtils {
    private static GooleMapUtils instance;

    public static GooleMapUtils getInstence() {
        if (instance == null) {
            instance = new GooleMapUtils();
        }
        return instance;
    }

    /**
     * Starts a single location request. The listener hears the city name (empty when unknown),
     * the fix (null when the client could not start) and whether the fix succeeded.
     */
    public void init(Context context, final GetGooleMapListener listener) {
        final AMapLocationClient client;
        try {
            client = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
            listener.onMapListener("", null, false);
            return;
        }
        AMapLocationClientOption option = AMyMapUtils.INSTANCE.getDefaultOption();
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            boolean ok = location != null && location.getErrorCode() == 0;
            listener.onMapListener(ok && location.getCity() != null ? location.getCity() : "", location, ok);
            client.onDestroy();
        });
        client.startLocation();
    }

    public interface GetGooleMapListener {
        void onMapListener(String cityName, AMapLocation aMapLocation, boolean locationStr);
    }
}
