package unnamed

import androidx.media3.exoplayer.LoadControl

/**
 * The buffering policy an advertising player is created with (null keeps the player's default).
 */
typealias PlayerLoadSettings = LoadControl
