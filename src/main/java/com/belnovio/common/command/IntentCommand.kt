/*
 * Command that launches an activity intent and logs, instead of crashing, when no app can handle
 * it.
 */
package com.belnovio.common.command

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

abstract class IntentCommand : ActionCommand {

    protected constructor(context: Context, intent: Intent) : super({
        try {
            // Starting an activity from a non-activity context requires NEW_TASK.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (exception: ActivityNotFoundException) {
            Timber.d(exception)
        }
    })

    protected constructor(context: Context, action: String, uri: Uri) : this(context, Intent(action, uri))
}
