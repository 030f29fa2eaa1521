package com.priterix.ad.utils

/**
 * Names the keys of ad request parameters, and each entry carries its key text in string.
 */
enum class AdRequestKey(var string:String) {

    /**
     * Each string is the entry name written in lowercase, so a key can be found from its name by
     * changing the case.
     */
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
    /**
     * Entry order fixes the ordinals, so adding or moving entries shifts them for any code that
     * relies on ordinal.
     */
    SLOTS("slots")

}
