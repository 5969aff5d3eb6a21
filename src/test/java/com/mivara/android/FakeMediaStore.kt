package com.mivara.android

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Files.FileColumns
import java.io.File

/**
 * Test helper: the device's MediaStore ("media" authority) for the album tests, one SQLite files
 * table. It honours the Bundle query arguments (selection, sort, limit, offset), stores inserted
 * images/videos with their type, writes their bytes to files and notifies observers of each change.
 */
class FakeMediaStore : ContentProvider() {
    private val db = SQLiteDatabase.create(null).apply {
        execSQL(
            "CREATE TABLE files(_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type INTEGER, duration INTEGER," +
                " is_pending INTEGER DEFAULT 0, is_trashed INTEGER DEFAULT 0, _display_name TEXT," +
                " mime_type TEXT, relative_path TEXT)"
        )
    }
    val pages = mutableListOf<Pair<Int, Int>>()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor {
        val a = args ?: Bundle()
        var page = ""
        if (a.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            pages += a.getInt(ContentResolver.QUERY_ARG_OFFSET) to a.getInt(ContentResolver.QUERY_ARG_LIMIT)
            page = " LIMIT ${a.getInt(ContentResolver.QUERY_ARG_LIMIT)} OFFSET ${a.getInt(ContentResolver.QUERY_ARG_OFFSET)}"
        }
        return db.query(
            "files", projection, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null,
            (a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER) ?: "_id") + page
        )
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
        query(uri, projection, Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
        }, null)

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        row.put(FileColumns.MEDIA_TYPE, if ("/video/" in uri.path!!) FileColumns.MEDIA_TYPE_VIDEO else FileColumns.MEDIA_TYPE_IMAGE)
        return changed(ContentUris.withAppendedId(uri, db.insert("files", null, row)))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        db.update("files", values, "_id = " + ContentUris.parseId(uri), null).also { changed(uri) }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        db.delete("files", "_id = " + ContentUris.parseId(uri), null).also { changed(uri) }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(bytesOf(uri), ParcelFileDescriptor.parseMode(mode))

    fun bytesOf(uri: Uri) = File(context!!.cacheDir, "media-" + ContentUris.parseId(uri))

    override fun getType(uri: Uri): String? = null

    private fun changed(uri: Uri): Uri = uri.also { context!!.contentResolver.notifyChange(it, null) }
}
