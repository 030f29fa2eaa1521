/*
 * Holds one single-sign-on account record as plain strings, and orders records newest first by
 * creation date. A record is built either empty and filled through setters, or positionally from
 * nine varargs. Most setters turn a null or empty argument into "", so those fields read back as
 * empty rather than null; the email-verified, MDN-verified, MDN id and type setters store the
 * value exactly as given. Comparison reverses creation-date string order, so sorting a list puts
 * the largest date string first, which matches time order only while all dates share one
 * fixed-width format.
 */
package tid.sktelecom.ssolib.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Serializable so whole records can be passed or stored as objects; Comparable drives the
 * descending date sort.
 */
public class SSOToken  implements Serializable, Comparable<SSOToken> {
    private String mLoginID;
    private String mSessionID;

    private String mSSOToken;
    private String mRealYN;
    private String mLocalAutoLoginYn;
    private String mCreateDate;
    private String mType;
    private String mTokenRefreshYn;
    private String mVisibleType; // 타입에 따른 token visible 설정 값

    private String ssoMdnId;
    private String emailVerifiedYn;
    private String mdnVerifiedYn;

    public SSOToken () {}

    /**
     * args must hold at least nine values in this order: login id, session id, token, real flag,
     * local auto-login flag, MDN id, email-verified flag, MDN-verified flag, creation date. Fewer
     * values throw ArrayIndexOutOfBoundsException and extra values are ignored. Type, refresh flag
     * and visible type stay null, and none of these values get the empty-to-"" step the setters
     * apply.
     */
    public SSOToken(String... args) {
        mLoginID = args[0];
        mSessionID = args[1];
        mSSOToken = args[2];
        mRealYN = args[3];
        mLocalAutoLoginYn = args[4];
        ssoMdnId = args[5];
        emailVerifiedYn = args[6];
        mdnVerifiedYn = args[7];
        mCreateDate = args[8];
    }


    public String getCreateDate ()              {       return mCreateDate;         }
    public String getEmailVerifiedYn ()         {       return emailVerifiedYn;     }
    public String getLocalAutoLoginYn ()        {       return mLocalAutoLoginYn;   }
    public String getLoginID ()                 {       return mLoginID;            }
    public String getMdnVerifiedYn ()           {       return mdnVerifiedYn;       }
    public String getRealYN ()                  {       return mRealYN;             }
    public String getSSOToken ()                {       return mSSOToken;           }
    public String getSessionID ()               {       return mSessionID;          }
    public String getSsoMdnId ()                {       return ssoMdnId;            }
    public String getTokenRefreshYn ()          {       return mTokenRefreshYn;     }
    public String getType()                     {       return mType;               }
    public String getVisibleType()              {       return mVisibleType;        }


    /**
     * These setters map null and "" alike to "", so a later getter never returns null for that
     * field once it has been set.
     */
    public void setCreateDate(String createDate)                {       mCreateDate = TextUtils.isEmpty(createDate)?"":createDate;              }
    public void setEmailVerifiedYn(String emailVerifiedYn)      {       this.emailVerifiedYn = emailVerifiedYn;                                 }
    public void setLocalAutoLoginYn(String localAutoLoginYn)    {       mLocalAutoLoginYn = TextUtils.isEmpty(localAutoLoginYn)?"":localAutoLoginYn;      }
    public void setLoginID(String loginID)                      {       mLoginID = TextUtils.isEmpty(loginID)?"":loginID;               }
    public void setMdnVerifiedYn(String mdnVerifiedYn)          {       this.mdnVerifiedYn = mdnVerifiedYn;                                     }
    public void setRealYN(String realYN)                        {       mRealYN = TextUtils.isEmpty(realYN)?"":realYN;                  }
    public void setSSOToken(String ssoToken)                    {       mSSOToken = TextUtils.isEmpty(ssoToken)?"":ssoToken;                   }
    public void setSessionID(String sessionID)                  {       mSessionID = TextUtils.isEmpty(sessionID)?"":sessionID;                 }
    public void setSsoMdnId(String ssoMdnId)                    {       this.ssoMdnId = ssoMdnId;                                               }
    public void setTokenRefreshYn(String tokenRefreshYn)        {       mTokenRefreshYn = TextUtils.isEmpty(tokenRefreshYn)?"":tokenRefreshYn;  }
    public void setType(String type)                            {       mType = type;                                                           }
    public void setVisibleType(String visibleType)              {       mVisibleType = TextUtils.isEmpty(visibleType)?"":visibleType;           }

    /*********************************************
     * Comparable implement
     *********************************************/
    @Override
    public int compareTo(@NonNull SSOToken token) {
        // The same reference, including both being null, counts as equal; after that, a record
        // with a null date sorts before any record with a date.
        if (mCreateDate == token.mCreateDate) return 0;
        if (mCreateDate == null) return -1;
        if (token.mCreateDate == null) return 1;


        // The operands are swapped to get descending order: with this date "2" and the other "1",
        // "1".compareTo("2") is negative, so the "2" record comes first.
        return token.mCreateDate.compareTo(mCreateDate); // desc
    }
}
