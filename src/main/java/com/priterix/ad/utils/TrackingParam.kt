/*
 * Tracking parameter keys. In every constant the key text is simply the constant's name in
 * lowercase, such as PLAYERTYPE with "playertype". The key is stored separately from the name, so
 * renaming a constant does not change its string. Any new constant must be given its own key text
 * explicitly.
 */
package com.priterix.ad.utils

enum class TrackingParam(var string: String) {

    VERSION("version"),
    MEDIA("media"),
    SITE("site"),
    TID("tid"),
    UUID("uuid"),



    IP("ip"),
    GENDER("gender"),
    AGE("age"),
    PLATFORM("platform"),
    PLAYERTYPE("playertype"),
    OS("os"),
    DEVICEMODEL("devicemodel"),
    TELCO("telco"),
    CPID("cpid"),
    CHANNELID("channelid"),

    CATEGORY("category"),
    SECTION("section"),
    SECTIONTYPE("sectiontype"),
    PROGRAMID("programid"),
    CLIPID("clipid"),
    CONTENTNUMBER("contentnumber"),
    TARGETNATION("targetnation"),
    ISONAIR("isonair"),
    ISPAY("ispay"),
    VODTYPE("vodtype"),

    BROADDATE("broaddate"),
    PLAYTIME("playtime"),
    STARTTIME("starttime"),
    ENDTIME("endtime"),
    REFERRER("referrer"),
    CUSTOMKEYWORD("customkeyword"),
    REQUESTTIME("requesttime"),
    PLAYDATE("playdate"),
    TRACKPOINT("trackpoint"),
    ADLINK("adlink"),


    ADTYPE("adtype"),
    FIRSTPLAY("firstplay"),
    ADCOMPANYTYPE("adcompanytype"),
    SLOTS("slots")
}
