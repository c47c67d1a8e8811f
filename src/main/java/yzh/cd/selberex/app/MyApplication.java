/*
 * Initializes the xUtils framework at startup and keeps two static lists of activities, so that a
 * whole group of screens can be closed with one call. Activities register and unregister
 * themselves. The finish methods call finish on each entry but do not remove any entries
 * themselves. The public user field holds the logged-in user, which fragments read through the
 * application context.
 */
package yzh.cd.selberex.app;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import yzh.cd.selberex.entity.Me;

public class MyApplication extends Application
{
    private static List<Activity> mainActivities = new ArrayList<Activity>();
    private static List<Activity> otherActivities = new ArrayList<Activity>();
    public Me user;

    /**
     * Entries stay in the list after they finish, until removeMainActivity drops them.
     */
    public static void finishMainActivities()
    {
        for (Activity activity : mainActivities)
        {
            activity.finish();
        }
    }

    public static void addMainActivity(Activity activity)
    {
        mainActivities.add(activity);
    }

    public static void finishOtherActivities()
    {
        for (Activity activity : otherActivities)
        {
            activity.finish();
        }
    }

    public static void removeMainActivity(Activity activity)
    {
        mainActivities.remove(activity);
    }

    public static void addOtherActivity(Activity activity)
    {
        otherActivities.add(activity);
    }

    public static void removeOtherActivity(Activity activity)
    {
        otherActivities.remove(activity);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        x.Ext.init(this);
    }
}
