/*
 * Adds plain tint views behind the translucent status and navigation bars of an activity's window
 * on Android 4.4 and later. The static block reads the qemu.hw.mainkeys system property once
 * through reflection. The constructor works out which bars are translucent from theme attributes
 * and window flags, builds a SystemBarConfig of bar sizes and positions from the platform's dimen
 * resources, and adds a view to the decor view for each translucent bar. Views start hidden;
 * setStatusBarResource and setStatusBarVisible then act only when the status bar is translucent.
 */
package yzh.cd.selberex.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * Class to manage status and navigation bar tint effects when using
 * KitKat translucent system UI modes.
 */
public class SystemBarTint {

    static {
        // Below KitKat the property stays null, and hasNavBar relies on the
        // config_showNavigationBar resource alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4才有
            Class c;
            String value = null;

            // 通过反射读取系统属性 qemu.hw.mainkeys
            try {
                // SystemProperties is reached by reflection because it is not public API; any
                // failure, including a missing class or method, leaves the value null.
                c = Class.forName("android.os.SystemProperties");
                Method get = c.getDeclaredMethod("get", String.class);
                get.setAccessible(true);
                value = (String) get.invoke(c, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                value = null;
            }

            navigationKeysProperty = value;

        }
    }

    /**
     * Has no initializer, so the value written by the static block above is kept; adding "= null"
     * here would erase it, as static initializers run in textual order.
     */
    static String navigationKeysProperty;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemBarTint(Activity activity) {

        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        // Below KitKat both flags stay false, so no tint views are added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 读取主题中的半透明状态栏、导航栏属性
            TypedArray a = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                // Indexes 0 and 1 follow the order of the attribute array above.
                translucentStatusBar = a.getBoolean(0, false);
                translucentNavigationBar = a.getBoolean(1, false);
            } finally {
                // Recycled in finally so the TypedArray is released even if reading throws.
                a.recycle();
            }

            WindowManager.LayoutParams winParams = win.getAttributes();
            // A flag set on the window counts even when the theme does not declare translucency.
            if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                translucentStatusBar = true;
            }
            if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
                translucentNavigationBar = true;
            }
        }
        // Built on every version, because the translucency flags only feed the constructor here.
        config = new SystemBarConfig(activity, translucentStatusBar, translucentNavigationBar);

        // Cleared before the views are added, as addStatusBarView reads this flag to leave room
        // for a side navigation bar.
        if (!config.hasNavigationBar()) {
            translucentNavigationBar = false;
        }

        if (translucentStatusBar)
            addStatusBarView(activity, decorViewGroup);

        if (translucentNavigationBar)
            addNavigationBarView(activity, decorViewGroup);
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        lp.gravity = Gravity.TOP;

        // With the navigation bar on the right, the status tint stops short of it by the bar's
        // width.
        if (translucentNavigationBar &&
                !config.isNavigationAtBottom()) {
            lp.rightMargin = config.getNavigationBarWidth();
        }
        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundColor(0x99000000);
        // Stays hidden until setStatusBarVisible(true).
        statusBarView.setVisibility(View.GONE);

        // addView appends, so the tint is drawn after the decor view's existing children.
        decorViewGroup.addView(statusBarView);
    }

    private void addNavigationBarView(Context context, ViewGroup decorViewGroup) {

        navigationBarView = new View(context);

        FrameLayout.LayoutParams lp;
        // Bottom placement spans the width at the bar's height; side placement spans the height at
        // the bar's width on the right.
        if (config.isNavigationAtBottom()) {
            lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
            lp.gravity = Gravity.BOTTOM;
        } else {
            lp = new FrameLayout.LayoutParams(
                    config.getNavigationBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.RIGHT;
        }
        navigationBarView.setLayoutParams(lp);
        navigationBarView.setBackgroundColor(0x99000000);
        navigationBarView.setVisibility(View.GONE);

        decorViewGroup.addView(navigationBarView);
    }

    public void setStatusBarResource(int resId) {

        // The view exists only when the status bar is translucent; otherwise this does nothing.
        if (translucentStatusBar) {
            statusBarView.setBackgroundResource(resId);
        }
    }

    public void setStatusBarVisible(boolean visible) {
        this.visible = visible;

        if (translucentStatusBar)
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private boolean translucentStatusBar, translucentNavigationBar;

    private final SystemBarConfig config;
    private View statusBarView;
    private View navigationBarView;

    private boolean visible;

    /**
     * 状态栏、导航栏的尺寸与位置，读自系统的dimen资源
     */
    static class SystemBarConfig {

        /**
         * Sizes in pixels, read from the platform's dimen resources; a dimension missing from
         * resources reads as 0.
         */
        private final int statusBarHeight;
        private final int navigationBarHeight;
        private final int navigationBarWidth;
        private final boolean hasNavigationBar;
        private final boolean inPortrait;
        private final float smallestWidthDp;

        SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean translucentNavBar) {
            Resources res = activity.getResources();
            inPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            DisplayMetrics metrics = res.getDisplayMetrics();
            // Example: 1080 x 1920 pixels at density 3.0 gives 1080 / 3.0 = 360 dp.
            smallestWidthDp = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
            statusBarHeight = getInternalDimension(res, "status_bar_height");
            // Landscape uses its own height resource.
            navigationBarHeight = getInternalDimension(res, inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
            navigationBarWidth = getInternalDimension(res, "navigation_bar_width");
            // A bar counts only with a positive height and a positive hasNavBar result.
            hasNavigationBar = navigationBarHeight > 0 && hasNavBar(res);
        }

        private static int getInternalDimension(Resources res, String name) {
            int id = res.getIdentifier(name, "dimen", "android");
            // getIdentifier returns 0 for an unknown name, which maps to 0 pixels here.
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        private static boolean hasNavBar(Resources res) {
            int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
            // Without the platform flag the device is treated as having no navigation bar.
            if (id == 0)
                return false;
            // qemu.hw.mainkeys为1表示有实体键，没有虚拟导航栏
            if ("1".equals(navigationKeysProperty))
                return false;
            // Trace: property "1" gives false, "0" gives true, anything else, including null,
            // defers to the config_showNavigationBar resource.
            return "0".equals(navigationKeysProperty) || res.getBoolean(id);
        }

        boolean hasNavigationBar() {
            return hasNavigationBar;
        }

        int getStatusBarHeight() {
            return statusBarHeight;
        }

        boolean isNavigationAtBottom() {
            // Example: a 360 dp phone in landscape gives false, so the bar sits on the right; a
            // 600 dp or wider screen keeps it at the bottom in any orientation.
            return smallestWidthDp >= 600 || inPortrait;
        }

        int getNavigationBarWidth() {
            // Both size getters return 0 when there is no navigation bar, so margins and sizes
            // collapse.
            return hasNavigationBar ? navigationBarWidth : 0;
        }

        int getNavigationBarHeight() {
            return hasNavigationBar ? navigationBarHeight : 0;
        }
    }
}
