// Stand-in for the QWeather SDK's entry point (com.qweather.sdk.view.QWeather): no network; the
// city lookup searches the small city table in com/qweather/sdk/cities.csv (id, name, adm2, adm1,
// then one "min|max|text|icon" forecast per day from today) and the forecast is read from it.
// Results are delivered on the caller's thread; a city not in the table is reported to onError.
package com.qweather.sdk.view;

import android.content.Context;

import com.qweather.sdk.bean.geo.GeoBean;
import com.qweather.sdk.bean.weather.WeatherDailyBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class QWeather {
    public interface OnResultGeoListener {
        void onError(Throwable throwable);

        void onSuccess(GeoBean geoBean);
    }

    public interface OnResultWeatherDailyListener {
        void onError(Throwable throwable);

        void onSuccess(WeatherDailyBean weatherDailyBean);
    }

    private static List<String[]> cities() {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                QWeather.class.getResourceAsStream("/com/qweather/sdk/cities.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) rows.add(line.trim().split(","));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /** Cities whose name contains the text. */
    public static void getGeoCityLookup(Context context, String location, OnResultGeoListener listener) {
        List<GeoBean.LocationBean> found = new ArrayList<>();
        String key = location.trim();
        for (String[] c : cities()) {
            if (!key.isEmpty() && c[1].contains(key)) {
                found.add(new GeoBean.LocationBean(c[0], c[1], c[2], c[3]));
            }
        }
        if (found.isEmpty()) {
            listener.onError(new IllegalArgumentException("未找到城市：" + key));
        } else {
            listener.onSuccess(new GeoBean(found));
        }
    }

    /** Up to 15 days from today for a city id of the table. */
    public static void getWeather15D(Context context, String location, OnResultWeatherDailyListener listener) {
        for (String[] c : cities()) {
            if (c[0].equals(location)) {
                List<WeatherDailyBean.DailyBean> days = new ArrayList<>();
                for (int i = 4; i < c.length && days.size() < 15; i++) {
                    String[] d = c[i].split("\\|");
                    days.add(new WeatherDailyBean.DailyBean(d[0], d[1], d[2], d[3]));
                }
                listener.onSuccess(new WeatherDailyBean(days));
                return;
            }
        }
        listener.onError(new IllegalArgumentException("未找到城市：" + location));
    }
}
