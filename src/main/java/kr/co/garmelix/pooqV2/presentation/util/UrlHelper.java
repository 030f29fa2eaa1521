/*
 * Offers two static string helpers. One cuts a leading path segment from a string. The other
 * reduces a URL to an https scheme, its host and a trailing slash.
 */
package kr.co.garmelix.pooqV2.presentation.util;

public abstract class UrlHelper {

    public static String stripFirstSegment(String public_Url) {
        String[] ss = public_Url.split("/");
        // replace removes every occurrence of the first segment plus its slash, not just the
        // leading one. For example, "img/x/img/y" becomes "x/y". When the string starts with a
        // slash, the first segment is empty, so every slash is removed.
        if(ss.length>0)
            public_Url = public_Url.replace(ss[0]+"/","");
        else
            public_Url="";

        return public_Url;
    }

    public static String toHttpsHost(String public_Url) {
        String ret_url = public_Url;
        if(public_Url.contains("http://"))
            ret_url = public_Url.replace("http://","");
        else if(public_Url.contains("https://"))
            ret_url = public_Url.replace("https://","");

        String[] ss = ret_url.split("/");
        if(ss.length>0) {
            ret_url = ss[0] + "/";
            if(!ret_url.startsWith("http"))
                ret_url = "https://"+ ret_url;
        }else
            ret_url = "";

        return ret_url;
    }
}
