package unnamed

import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * The composition strategy the album's fragments give their ComposeView: dispose when the view
 * tree's lifecycle (the fragment's view lifecycle) is destroyed.
 */
object ComposeViewStrategies {
    val fragmentViewStrategy: ViewCompositionStrategy =
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}
