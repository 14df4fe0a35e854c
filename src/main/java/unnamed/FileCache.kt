/*
 * Concrete FileCacheBase that adds nothing and forwards file, backup and name to the base
 * constructor.
 */
package unnamed

import java.io.File

class FileCache(file: File, backup: File?, name: String?) : FileCacheBase(file, backup, name) {

}
