package pl.welrira.roger.providers

import androidx.core.content.FileProvider

/**
 * Dummy provider
 */
class BadgeFileProvider : FileProvider() {
}
