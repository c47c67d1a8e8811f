/*
 * Builds lists of localized strings from string resources: six help prompts, one status label
 * chosen by online, and six option labels. Items come back in the order they are added, and each
 * call returns a new ArrayList that callers may change freely.
 */
package yzh.cd.selberex.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import marketplace.selberex.R;

public class StringListProvider {

    public static List<String> getPromptStrings(Context context) {
        List<String> prompts = new ArrayList<>();
        prompts.add(context.getResources().getString(R.string.business_data_help_content1));
        prompts.add(context.getResources().getString(R.string.business_data_help_content2));
        prompts.add(context.getResources().getString(R.string.business_data_help_content3));
        prompts.add(context.getResources().getString(R.string.business_data_help_content4));
        prompts.add(context.getResources().getString(R.string.business_data_help_content5));
        prompts.add(context.getResources().getString(R.string.business_data_help_content6));
        return prompts;
    }

    public static List<String> getStatusStrings(Context context, boolean online) {
        List<String> list = new ArrayList<>();
        // Always a one-element list: the online label when online is true, otherwise the offline
        // label.
        if (online)
            list.add(context.getResources().getString(R.string.status_online_business));
        else
            list.add(context.getResources().getString(R.string.status_offline_business));
        return list;
    }

    public static List<String> getOptionStrings(Context context) {
        List<String> list = new ArrayList<>();

        list.add(context.getResources().getString(R.string.business_option_change_header));
        list.add(context.getResources().getString(R.string.business_option_change_name));
        list.add(context.getResources().getString(R.string.business_option_change_address));
        list.add(context.getResources().getString(R.string.business_option_change_password));
        list.add(context.getResources().getString(R.string.business_option_change_operations));
        // The about-us label follows the five change options as the last entry.
        list.add(context.getResources().getString(R.string.about_us));
        return list;
    }

}
