package obnobex.mactechinteractiv.obnobex.Radio_utils;

/**
 * Holds station settings as mutable static strings, so any code can change them at runtime.
 */
public class Info {

    public static String StationName = "Radio Pocket";        //Set Your Station Name
    /**
     * The stream URL points to an m3u playlist, not a raw audio stream.
     */
    public static String StationURL = "http://radio.example/stream/live.m3u";    //Set Your Station URL
    public static String WebviewURL = "";               //Set Your Updates URL

    public static String EmailId = "";
    public static String EmailSubject = "";
    public static String MobileNo = "+395550100100";
    public static String GooglePlayURL = "";

    public static String metaDataNoti = "";//Set Meta data for Notification
}
