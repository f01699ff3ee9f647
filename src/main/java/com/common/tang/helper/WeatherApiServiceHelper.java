/*
 * Wraps the weather SDK's 15-day daily forecast call in one shared instance; the listener gets the
 * SDK's answer.
 */
package com.common.tang.helper;

import android.content.Context;

import com.qweather.sdk.view.QWeather;

/**
 * Asks the weather service for a city's daily forecast.
 */
public class WeatherApiServiceHelper {
    private static final WeatherApiServiceHelper INSTANCE = new WeatherApiServiceHelper();

    public static WeatherApiServiceHelper getInstance() {
        return INSTANCE;
    }

    public void getWeather15Day(Context context, String cityId, QWeather.OnResultWeatherDailyListener listener) {
        // cityId is passed to the SDK unchanged.
        QWeather.getWeather15D(context, cityId, listener);
    }
}
