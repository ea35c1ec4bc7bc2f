/*
 * Static checks on the form of XMPP addresses and server names, without any lookup.
 */
package com.dalmevio.chow.im.xmpp;

public class XmppTools
{

    public static boolean isValidJID(String jid)
    {
        // Accepts a bare address like "a@b" but rejects "a@b/res", which has a resource part.
        if ( (!jid.contains("/")) && (jid.contains("@")))
                return true;
        else return false;
    }

    public static boolean isValidServername(String servername)
    {
        int len = servername.length();
        int LastPosOfDot = servername.lastIndexOf('.');
        int FirstPosOfDot = servername.indexOf('.');

        // For example, "a.b" passes, while ".ab", "ab." and "abc" fail.
        if ((len < 3) || (LastPosOfDot ==-1) || (LastPosOfDot == len-1) || (FirstPosOfDot == 0))
        {
            return false;
        }

        return true;
    }

}
