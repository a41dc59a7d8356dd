/*
 * Flags online themes as downloaded when an extracted folder for them already exists on disk. Both
 * public methods build three candidate paths per theme from GlobalDef.PATH_FOLDER_EXTRACT and the
 * theme's nameFolder, then test each path through isVideoLocal. checkFileExists changes and
 * returns the list it was given, while checkFileExistsRemove refills and returns the object's
 * single shared listThemeHome.
 */
package g3.videoeditor.videocutter.intromaker.utils.videoutils

import g3.coreview.GlobalDef
import g3.videoeditor.videocutter.intromaker.model.theme_online.ThemeOnline

import java.io.File

object VideoUtils {

     /**
      * Shared by every call to checkFileExistsRemove, which clears it first, so a list returned by
      * an earlier call is emptied and refilled by the next one.
      */
     private val listThemeHome: ArrayList<ThemeOnline> = ArrayList()
     fun checkFileExists( listTheme :ArrayList<ThemeOnline>):ArrayList<ThemeOnline> {
         for ( i in listTheme.indices)
         {
             val theme :ThemeOnline=listTheme[i]
             val ROOT = GlobalDef.PATH_FOLDER_EXTRACT+ theme.nameFolder
             val ROOT_720 = GlobalDef.PATH_FOLDER_EXTRACT + theme.nameFolder+ "_720"
             val ROOT_1080 = GlobalDef.PATH_FOLDER_EXTRACT + theme.nameFolder+ "_1080"

             // For nameFolder "abc" the candidates are the base folder, then "abc_720", then
             // "abc_1080", and checking stops at the first that exists. downloaded is only ever
             // set to true here and never reset.
             if (isVideoLocal(ROOT) || isVideoLocal(ROOT_720) || isVideoLocal(ROOT_1080))
             {
                 theme.downloaded=true


             }
         }
     return listTheme
         }
    /**
     * Marks themes the same way as checkFileExists, but returns listThemeHome, where themes with
     * none of the three folders are added.
     */
    fun checkFileExistsRemove( listTheme :ArrayList<ThemeOnline>):ArrayList<ThemeOnline> {
         listThemeHome.clear()

         for ( i in listTheme.indices)
         {
             val theme :ThemeOnline=listTheme[i]
             val ROOT = GlobalDef.PATH_FOLDER_EXTRACT+ theme.nameFolder
             val ROOT_720 = GlobalDef.PATH_FOLDER_EXTRACT + theme.nameFolder+ "_720"
             val ROOT_1080 = GlobalDef.PATH_FOLDER_EXTRACT + theme.nameFolder+ "_1080"

             if (isVideoLocal(ROOT) || isVideoLocal(ROOT_720) || isVideoLocal(ROOT_1080))
             {
                 theme.downloaded=true


             }
             else
             {
                 listThemeHome.add(theme);
             }
         }

         return listThemeHome
    }

    /**
     * File.exists is true for a folder or a plain file, so any entry at that path counts.
     */
    private fun isVideoLocal(folderRoot: String): Boolean {
        return File(folderRoot).exists()
    }



}
