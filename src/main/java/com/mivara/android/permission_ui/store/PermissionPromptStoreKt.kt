/*
 * Holds the store name, the key prefixes and the process-wide state shared by
 * PermissionPromptStore's reads and background writes.
 */
@file:JvmName("PermissionPromptStoreKt")

package com.mivara.android.permission_ui.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal const val PERMISSION_PROMPT_STORE_NAME = "permission_ui_prompt_state"

internal const val KEY_DENIED_GUIDE_SHOWN_PREFIX = "denied_guide_shown_"

internal const val KEY_REQUEST_GUIDE_SHOWN_PREFIX = "request_guide_shown_"

internal val promptStoreCache = ConcurrentHashMap<String, DataStore<Preferences>>()

internal val promptStateCache = ConcurrentHashMap<String, Boolean>()

/**
 * With SupervisorJob, a failed write does not cancel the scope, so later writes can still launch.
 */
internal val promptStoreScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
