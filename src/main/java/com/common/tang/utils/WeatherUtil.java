package com.common.tang.utils;

import cn.lannemex.daoban.R;

/**
 * Weather icon codes (1xx sunny/cloudy, 3xx rain, 4xx snow, 5xx fog and haze) to icons.
 */
public class WeatherUtil {
    public static int getWeatherIcon(String code) {
        int c = Integer.parseInt(code);
        if (c == 100 || c == 150) return R.mipmap.weather_sunny;
        if (c >= 101 && c <= 199) return R.mipmap.weather_cloudy;
        if (c >= 300 && c <= 399) return R.mipmap.weather_rain;
        if (c >= 400 && c <= 499) return R.mipmap.weather_snow;
        if (c >= 500 && c <= 599) return R.mipmap.weather_fog;
        return R.mipmap.weather_unknown;
    }
}
