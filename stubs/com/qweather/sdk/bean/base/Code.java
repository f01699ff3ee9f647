// Stand-in for the QWeather SDK's result code (com.qweather.sdk.bean.base.Code): only OK is read.
package com.qweather.sdk.bean.base;

public enum Code {
    OK
}
