package com.nordalin.android.libs.igcommons;

import com.nordalin.android.screenlock.R;

/**
 * The app's strings under the names the igcommons screens and services use.
 */
public final class StringResources {
    public static final int app_name = R.string.app_name;
    public static final int go_pro_message = R.string.go_pro_message;
    public static final int go_to_store_question = R.string.go_to_store_question;
    public static final int rate_me_message = R.string.rate_me_message;
    public static final int new_app_title = R.string.new_app_title;
    public static final int info_notification_title = R.string.info_notification_title;
    public static final int info_notification_text = R.string.info_notification_text;
    public static final int info_notification_text_newapp = R.string.info_notification_text_newapp;
}
