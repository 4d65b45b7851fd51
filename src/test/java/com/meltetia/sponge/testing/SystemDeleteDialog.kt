package com.meltetia.sponge.testing

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/**
 * The system's delete/trash consent dialog, which the media provider hands out as a pending intent
 * (Robolectric's provider has none): [install] puts it in front of Robolectric's media provider, and
 * [answer] plays the user's choice, deleting the requested items on consent as the system does.
 */
object SystemDeleteDialog {
    private var requested: List<Uri> = emptyList()

    fun install() {
        val context = RuntimeEnvironment.getApplication()
        val media = context.contentResolver.acquireContentProviderClient(MediaStore.AUTHORITY)!!.use { it.localContentProvider!! }
        val dialogProvider = object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
                media.query(uri, projection, selection, args, sort)
            override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, signal: android.os.CancellationSignal?) =
                media.query(uri, projection, queryArgs, signal)
            override fun getType(uri: Uri) = media.getType(uri)
            override fun insert(uri: Uri, values: ContentValues?) = media.insert(uri, values)
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = media.delete(uri, selection, args)
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
                media.update(uri, values, selection, args)
            override fun openFile(uri: Uri, mode: String) = media.openFile(uri, mode)
            override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
                @Suppress("DEPRECATION")
                val clip = extras!!.getParcelable<android.content.ClipData>("clip_data")!!
                requested = (0 until clip.itemCount).map { clip.getItemAt(it).uri }
                val dialog = PendingIntent.getActivity(context, 0, Intent(method), PendingIntent.FLAG_IMMUTABLE)
                return Bundle().apply { putParcelable("result", dialog) }
            }
        }
        dialogProvider.attachInfo(context, android.content.pm.ProviderInfo().apply { authority = MediaStore.AUTHORITY })
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, dialogProvider)
    }

    /** Answers the last dialog that [activity] opened: on consent the requested items are deleted. */
    fun answer(activity: Activity, consent: Boolean) {
        val request = shadowOf(activity).lastIntentSenderRequest!!
        if (consent) requested.forEach { activity.contentResolver.delete(it, null, null) }
        shadowOf(activity).callOnActivityResult(request.requestCode, if (consent) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
    }
}
