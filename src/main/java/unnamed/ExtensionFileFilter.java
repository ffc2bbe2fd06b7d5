/*
 * File-chooser filter that always accepts directories and accepts a file when its lower-cased
 * extension appears inside the lower-cased description string.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class ExtensionFileFilter extends FileFilter {
   public String description = "directories";

   public final boolean accept(File f) {
      if (f.isDirectory()) {
         return true;
      } else {
         String fileName = f.getName();
         // splitFileName's second element is used as the extension; a null or empty one rejects
         // the file.
         String[] fileStrings = AppMain.splitFileName(fileName);
         if (fileStrings[1] != null && fileStrings[1].length() > 0) {
            String extension = fileStrings[1].toLowerCase();
            // This is a substring match: with the description "jpg gif", "photo.JPG" gives "jpg",
            // indexOf returns 0, and the file is accepted.
            return this.description.indexOf(extension) >= 0;
         } else {
            return false;
         }
      }
   }

   public final void setDescription(String description) {
      this.description = description;
      this.description = this.description.toLowerCase();
   }

   public final String getDescription() {
      return this.description;
   }
}
