// Stand-in for GlobalDef of the maker's core view library, which no registry serves: only the
// member that VideoUtils reads.
package g3.coreview

import android.os.Environment

import java.io.File

object GlobalDef {
    /**
     * The folder, ending in a separator, under which each theme is extracted into its own folder.
     */
    var PATH_FOLDER_EXTRACT: String =
        Environment.getExternalStorageDirectory().absolutePath + File.separator + "Themes" + File.separator
}
