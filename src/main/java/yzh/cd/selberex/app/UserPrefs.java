/*
 * Reads and writes login details and per-user cached data in one private SharedPreferences file.
 * Phone and password sit under fixed keys. The cached info and the gestures use keys built from
 * the currently stored phone plus a suffix, so they belong to whichever phone was saved last.
 * Writes use commit, which blocks until the value is stored, and reads return an empty string when
 * a key is absent.
 */
package yzh.cd.selberex.app;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs
{
    private static String prefsName = "youchaob";
    private static String phoneKey = "userphone";
    private static String pwdKey = "userpwd";
    public static String getPhone(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);

        return preferences.getString(phoneKey, "");
    }

    public static void setPhone(Context context, String phone)
    {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putString(phoneKey, phone).commit();
    }

    public static String getPwd(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);

        return preferences.getString(pwdKey, "");
    }

    public static void setPwd(Context context, String pwd)
    {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putString(pwdKey, pwd).commit();
    }

    public static String getInfo(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);

        // The key is phone + "infob": a stored phone of "abc" reads key "abcinfob", and with no
        // phone saved it reads plain "infob".
        return preferences.getString(getPhone(context)+"infob", "");
    }

    public static void setGestures(Context context, String gestures)
    {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putString(getPhone(context)+"gestures", gestures).commit();
    }

    public static void setInfo(Context context, String info)
    {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putString(getPhone(context)+"infob", info).commit();
    }
}
