package unnamed

import java.util.Locale

/** The texts of the upgrade download notification. */
object UpgradeProgressText {
    fun content(cur: Long, version: String?, total: Long): String =
        (if (version.isNullOrBlank()) "" else "版本 $version ") + "已下载 ${size(cur)}" +
            (if (total > 0L) " / ${size(total)}" else "")

    fun progress(cur: Long, total: Long): String =
        if (total > 0L) "${(cur * 100L / total).coerceIn(0L, 100L)}%" else size(cur)

    private fun size(bytes: Long): String = String.format(Locale.US, "%.1fMB", bytes / 1048576.0)
}
