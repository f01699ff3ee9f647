// Stand-in for the QWeather SDK's daily forecast result (com.qweather.sdk.bean.weather.WeatherDailyBean).
package com.qweather.sdk.bean.weather;

import com.qweather.sdk.bean.base.Code;

import java.util.List;

public class WeatherDailyBean {
    private final List<DailyBean> daily;

    public WeatherDailyBean(List<DailyBean> daily) {
        this.daily = daily;
    }

    /**
     * Always OK in this stub, unlike the QWeather SDK, whose code carries the status of the
     * server's response.
     */
    public Code getCode() {
        return Code.OK;
    }

    public List<DailyBean> getDaily() {
        return daily;
    }

    public static class DailyBean {
        private final String tempMin, tempMax, textDay, iconDay;

        public DailyBean(String tempMin, String tempMax, String textDay, String iconDay) {
            this.tempMin = tempMin;
            this.tempMax = tempMax;
            this.textDay = textDay;
            this.iconDay = iconDay;
        }

        public String getTempMin() {
            return tempMin;
        }

        public String getTextDay() {
            return textDay;
        }

        public String getIconDay() {
            return iconDay;
        }

        @Override
        public String toString() {
            return textDay + " " + tempMin + "~" + tempMax + " (" + iconDay + ")";
        }
    }
}
