/*
 * Holds the default directory name as a shared constant.
 */
package net.fendevik.core.common.constants

object File {
    const val DEFAULT_DIR = "external_files"
}
