/*
 * Connects asynchronously to the session of ExoAudioPlayerService and exposes the resulting
 * MediaController as Compose state. The state holds null until the build future completes, and
 * also if the build fails. When the effect is disposed, the future is released and the state is
 * cleared.
 */
package com.mivara.android.album_ui.player.imp

import android.content.ComponentName
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.MoreExecutors
import com.mivara.android.album_ui.player.ExoAudioPlayerService

@Composable
internal fun rememberExoAudioController(): State<MediaController?> {
    // Keys the state and effect on the application context so they follow that context rather than
    // the current composition's context.
    val applicationContext = LocalContext.current.run { applicationContext ?: this }
    val controllerState = remember(applicationContext) { mutableStateOf<MediaController?>(null) }
    DisposableEffect(applicationContext) {
        val sessionToken = SessionToken(
            applicationContext,
            ComponentName(applicationContext, ExoAudioPlayerService::class.java),
        )
        val controllerFuture = MediaController.Builder(applicationContext, sessionToken).buildAsync()
        // Set on dispose so a late completion does not publish an already released controller.
        var released = false
        // Ignores a controller that arrives after the effect was disposed.
        fun resolveControllerIfAvailable() {
            // Checking isDone keeps get() from blocking.
            if (released || !controllerFuture.isDone) return
            // A failed or cancelled build leaves the state null instead of throwing.
            controllerState.value = runCatching { controllerFuture.get() }.getOrNull()
        }
        // With directExecutor, the listener runs on the thread that completes the future, or
        // immediately if the future is already done.
        controllerFuture.addListener(
            { resolveControllerIfAvailable() },
            MoreExecutors.directExecutor(),
        )
        onDispose {
            released = true
            MediaController.releaseFuture(controllerFuture)
            controllerState.value = null
        }
    }
    return controllerState
}
