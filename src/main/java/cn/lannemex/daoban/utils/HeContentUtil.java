package cn.lannemex.daoban.utils;

/**
 * The city whose weather is shown; 北京 until a city is saved.
 */
public class HeContentUtil {
    public static String NOW_CITY_ID = "101010100";
    public static String NOW_CITY_NAME = "北京";
}
