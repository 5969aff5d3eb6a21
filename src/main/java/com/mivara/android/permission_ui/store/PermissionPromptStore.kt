/*
 * Records, per permission, whether the request guide or the denied guide has been shown, with a
 * process-wide in-memory map in front of one Preferences DataStore file. Writes set the map at
 * once and persist in a background coroutine. Reads check the map first, then fall back to a
 * blocking read of the store and cache what they find. Both guide kinds share the same store and
 * are kept apart only by key prefix.
 */
package com.mivara.android.permission_ui.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Persists whether the request and denied guides have been shown for each permission.
 */
object PermissionPromptStore {

    fun rememberDeniedGuideShown(context: Context, permissions: Collection<String>) {
        rememberPromptShown(context, permissions, KEY_DENIED_GUIDE_SHOWN_PREFIX)
    }

    fun rememberRequestGuideShown(context: Context, permissions: Collection<String>) {
        rememberPromptShown(context, permissions, KEY_REQUEST_GUIDE_SHOWN_PREFIX)
    }

    fun wasDeniedGuideShown(context: Context, permission: String): Boolean =
        wasPromptShown(context, permission, KEY_DENIED_GUIDE_SHOWN_PREFIX)

    fun wasRequestGuideShown(context: Context, permission: String): Boolean =
        wasPromptShown(context, permission, KEY_REQUEST_GUIDE_SHOWN_PREFIX)

    private fun rememberPromptShown(context: Context, permissions: Collection<String>, keyPrefix: String) {
        // An empty collection returns before the cache is touched or a write is launched.
        if (permissions.isEmpty()) return

        // Only the application context is captured by the background coroutine below.
        val appContext = context.applicationContext
        permissions.forEach { permission ->
            promptStateCache[buildPromptKey(keyPrefix, permission)] = true
        }

        // The in-memory cache is updated right away; the store is written in the background.
        promptStoreScope.launch {
            // A single edit call writes every key from this call in one transaction.
            resolvePromptStore(appContext).edit { preferences ->
                permissions.forEach { permission ->
                    preferences[booleanPreferencesKey(buildPromptKey(keyPrefix, permission))] = true
                }
            }
        }
    }

    private fun wasPromptShown(context: Context, permission: String, keyPrefix: String): Boolean {
        val appContext = context.applicationContext
        val promptKey = buildPromptKey(keyPrefix, permission)
        // A cache hit never touches disk; a miss blocks the calling thread in runBlocking until
        // the store emits its first value.
        return promptStateCache[promptKey] ?: runBlocking {
            resolvePromptStore(appContext)
                .data
                .catch { throwable ->
                    if (throwable is IOException) {
                        // A read IOException is treated as empty preferences, so the result is
                        // false and that false is cached for later calls.
                        emit(emptyPreferences())
                    } else {
                        // Any other failure propagates out of runBlocking to the caller.
                        throw throwable
                    }
                }
                .map { preferences ->
                    preferences[booleanPreferencesKey(promptKey)] == true
                }
                .first()
                .also { value ->
                    promptStateCache[promptKey] = value
                }
        }
    }

    private fun resolvePromptStore(context: Context): DataStore<Preferences> {
        val applicationContext = context.applicationContext
        // The map key is always the same constant, so both guide kinds share one DataStore
        // instance.
        return promptStoreCache.getOrPut(PERMISSION_PROMPT_STORE_NAME) {
            PreferenceDataStoreFactory.create(
                produceFile = { resolvePromptStoreFile(applicationContext) },
            )
        }
    }

    /**
     * This resolves to filesDir/datastore/permission_ui_prompt_state.preferences_pb.
     */
    private fun resolvePromptStoreFile(context: Context): File =
        File(context.applicationContext.filesDir, "datastore/$PERMISSION_PROMPT_STORE_NAME.preferences_pb")

    /**
     * For example, "denied_guide_shown_" and "android.permission.CAMERA" give
     * "denied_guide_shown_android.permission.CAMERA".
     */
    private fun buildPromptKey(keyPrefix: String, permission: String): String =
        "$keyPrefix$permission"
}
