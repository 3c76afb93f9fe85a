/*
 * Runs one task chosen by the launching intent's action, then finishes, with no layout of its own.
 * One action moves values from older stored preference keys into the current settings, shows an
 * update dialog and records a version code. Two actions switch logging on or off. One opens the
 * app's store page, and one builds a dialog from a JSON message. Other actions and a null action
 * do nothing before finish(). createActionPendingIntent builds the intents that reach it.
 */
package com.nordalin.android.app.screenlockapp.base

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.widget.config.IconCustomizer
import app.settings.ScreenOffAndLockFragment
import dialogs.ButtonAction
import app.ui.FeedbackTask
import com.nordalin.android.screenlock.R
import dialogs.DialogRequest
import util.AppHelper
import org.json.JSONObject
import util.AppState

class MessagingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val action = intent.action

        if (action != null) {

            when(action) {

                "a94afe1ee1ba131a417737f181f16415" -> {
                    // Each older key below is read, copied into the new setting and then removed,
                    // so each key is migrated at most once.
                    val prefs = ScreenOffAndLockFragment.getPrefs(applicationContext)
                    // Any exception from the migration is swallowed, so the dialog and the version
                    // code below still follow.
                    try {
                        if (prefs.contains("7fe9f1f0c8dd6ffb10447cedc41c6f05")) {
                            // Only a stored true sets the int to 1; a stored false is simply
                            // removed.
                            if (prefs.getBoolean("7fe9f1f0c8dd6ffb10447cedc41c6f05", false)) {
                                ScreenOffAndLockFragment.getPrefs(applicationContext).edit().putInt("18d15d00e816c05612c9e7db4911e187", 1).apply()
                            }
                            prefs.edit().remove("7fe9f1f0c8dd6ffb10447cedc41c6f05").apply()
                        }

                        if (prefs.contains("22632d327dea81e7feb0bae2884e828d")) {
                            // true maps to drag option 1 and false to 0; the default never applies
                            // because contains() was checked first.
                            if (prefs.getBoolean("22632d327dea81e7feb0bae2884e828d", true)) {
                                AppState.setDragOption(applicationContext, 1)
                            } else {
                                AppState.setDragOption(applicationContext, 0)
                            }
                            prefs.edit().remove("22632d327dea81e7feb0bae2884e828d").apply()
                        }

                        if (prefs.contains("4b54cadaafb5dc9169791375b637edab")) {
                            // Example: a stored 0 gives single tap 1 and double tap 0, while any
                            // other value, such as 2, gives single tap 0 and double tap 1.
                            if (prefs.getInt("4b54cadaafb5dc9169791375b637edab", 1) == 0) {
                                AppState.saveSingleTapAction(applicationContext, 1)
                                AppState.saveDoubleTapAction(applicationContext, 0)
                            } else {
                                AppState.saveSingleTapAction(applicationContext, 0)
                                AppState.saveDoubleTapAction(applicationContext, 1)
                            }
                            prefs.edit().remove("4b54cadaafb5dc9169791375b637edab").apply()
                        }

                    } catch (e: Exception) {

                    }


                    val updateNotes = """
                | ☞ Library update
            """

                    // The dialog is shown only when the notes contain some non-whitespace text.
                    if (!updateNotes.isBlank()) {
                        showMessage(
                                getString(R.string.app_name) + " updated",
                                updateNotes
                        )
                    }
                    // Stored as the int 129 under CURRENT_VERSION_CODE in MainActivity's
                    // preferences.
                    MainActivity.getPreferences(applicationContext).edit().putInt("CURRENT_VERSION_CODE", 129).apply()


                }

                "c436c1fb0eb3e11329f4131f0ca59f20" -> {
                    AppHelper.enableLogging(applicationContext)
                }

                "ed55f18a8c73d2d3453c06b8940824f5" -> {
                    AppHelper.disableLogging(applicationContext)
                }


                "968512dd6c0db65aee48259182f8473b" -> {
                    val appContext = applicationContext
                    val packageName = appContext.packageName
                    // The store app scheme is tried first; if starting it throws, for example
                    // because nothing handles that scheme, the same page opens as a web address.
                    try {
                        val rateIntent = Intent(Intent.ACTION_VIEW)
                        // NEW_TASK is required because the start goes through the application
                        // context, not an activity.
                        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        rateIntent.data = Uri.parse("market://details?id=$packageName")
                        appContext.startActivity(rateIntent)
                    } catch (e: Exception) {
                        val rateIntent = Intent(Intent.ACTION_VIEW)
                        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        rateIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        appContext.startActivity(rateIntent)
                    }
                }

                "ddffb0e3f587824198c861eb68dead60" -> {

                    val args = HashMap<String, Any>()

                    // putLinks fills args, and the parsing below reads only its developer_message
                    // entry.
                    IconCustomizer(this, 6).putLinks(args)

                    // Requires a String holding a JSON object under "developer_message"; otherwise
                    // this throws. Without an "actions" object inside it, no action is set.
                    val contentObj = JSONObject((args["developer_message"] as String).trim())

                    // optString returns an empty string for absent keys, so each empty check below
                    // means that key was missing.
                    val developerMsg = contentObj.optString("detailed-message")

                    val actionField = contentObj.optJSONObject("actions") ?: JSONObject()
                    val okAction = actionField.optString("action.ok")
                    val emailAction = actionField.optString("action.email")
                    val linkAction = actionField.optString("action_open_link")
                    val title = contentObj.optString("notification-title")


                    DialogRequest(this, title, developerMsg).also {
                        if (okAction != "") {
                            // The OK button runs nothing of its own.
                            it.addButton(1, getString(android.R.string.ok), object : ButtonAction {
                                override fun run() {

                                }
                            })
                        }
                        // When both an email and a link action exist, the second button goes to
                        // email, with the email text used as its label.
                        if (emailAction != "") {
                            it.addButton(2, emailAction, FeedbackTask(title, applicationContext))
                        } else if (linkAction != "") {
                            it.addButton(2, getString(android.R.string.ok), FeedbackTask(applicationContext, linkAction))
                        }
                    }.show()



                }


            }

        }

        // Reached on every path, including unknown or null actions, so the activity never stays
        // open.
        finish()

    }

    private fun showMessage(title: String, updateNotes: String) {

        // trimMargin strips leading whitespace up to each | marker; lines without a marker, such
        // as the first, keep their text, and the inserted notes go in as they are.
        val text = """<b>v5.1.8f_ap</b><br/><br/>
                    $updateNotes
                    |<br/>
                    | ☞ Accessibility service may needs to be restarted.<br/>
                    | ☞ Settings should be checked.<br/>
                    |<br/><br/>
                    |<font color='#ff0000'>Note: </font>If having issues with the update,
                    |please email at <font color='#81d4fa'><u>support@mail.example</u></font> .
                """.trimMargin()

        DialogRequest(this, title, text).also {
            it.addButton(1, getString(android.R.string.cancel), object : ButtonAction {
                override fun run() {

                }
            })

            it.addButton(2, getString(R.string.action_settings), object : ButtonAction {
                override fun run() {
                    // This screen has finished by now: the settings page starts as a new task.
                    applicationContext.startActivity(Intent(applicationContext, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            })

        }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Intents that differ only in extras share one PendingIntent under the fixed request code,
         * and FLAG_UPDATE_CURRENT replaces its extras; a different action produces a separate
         * PendingIntent.
         */
        fun createActionPendingIntent(context: Context, action: String?) : PendingIntent {
            val intent = Intent(context, MessagingActivity::class.java).apply {
                // NEW_TASK allows starting from a non-activity context, and the other flags keep
                // this screen out of recents and skip its transition animation.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_NO_ANIMATION
                this.action = action
            }

            return PendingIntent.getActivity(context, 19795, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

}
