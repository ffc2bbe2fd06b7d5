/*
 * Reads every entry of a zip file into memory when constructed, keyed by entry name, and turns
 * those bytes into Swing icons. The constructor opens the file and loadEntries reads it to the end
 * and closes it. If opening fails, a message is shown and the table stays empty, so getIcon falls
 * back to loading the name itself.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.ImageIcon;

public final class IconArchive {
// MEMBER FIELDS 
  private Hashtable sizes = new Hashtable();
  private Hashtable data = new Hashtable();

  public FileInputStream stream;
    
// SPECIAL MEMBERS  
  public IconArchive(String inTarget, boolean flag) {
    File inFile = new File(inTarget);
    
    try {
      this.stream = new FileInputStream(inFile);
    } 
    catch (Exception e) {
      Messages.showMessage(null, true, "PRODUCT", "FILENF", (inTarget), "ERROR");
      return;
    }
    
    loadEntries();
  }

// FIELD METHODS  
  public final byte[] getEntryData(String entryName) {
    byte[] result = (byte[]) (data.get(entryName));    
    return result;
  }
  
// ICON METHODS
  public final ImageIcon getIcon(String target) {
    ImageIcon result = null;
    byte[] byteData = getEntryData(target);

    // Without archive bytes, the target is passed to ImageIcon as a file name and is also used as
    // the icon description.
    if (byteData != null) 
        result = new ImageIcon(byteData);
    else 
        result = new ImageIcon(target, target);
    
    return result;
  }
  
// NON-VISUAL SUPPORT
  private void loadEntries() {
    try {
      int total = 0;
      BufferedInputStream bufferedStream = new BufferedInputStream(stream);
      ZipInputStream zipStream = new ZipInputStream(bufferedStream);      
      ZipEntry targetEntry = zipStream.getNextEntry();
      
      while (targetEntry != null) {
        int entrySize = (int) targetEntry.getSize();
        sizes.put(targetEntry.getName(), new Integer(entrySize));
        byte[] entryData = new byte[entrySize];
        int remaining = entrySize;
              
        int bytesRead = 0;
        
        // Reads until the entry is full, and each read lands after the bytes already read. For a
        // 100-byte entry, a first read of 60 leaves 40 to read at offset 60. At end of stream the
        // loop stops and the rest of the array stays zero.
        while (remaining > 0) {  
          bytesRead = zipStream.read(entryData, entrySize - remaining, remaining);

          if (bytesRead == -1)
            break;
          else
            remaining = remaining - bytesRead;
        }
      
        data.put(targetEntry.getName(), entryData);
        targetEntry = zipStream.getNextEntry();
      }
      
      zipStream.close();
    } 
    catch (NullPointerException e) {
      System.out.println("done.");
    }
    catch (FileNotFoundException fex) {
      Messages.reportException(fex, "ICONFILERROR", "");
    }
    catch (IOException ioex) {
      Messages.reportException(ioex, "ICONFILERROR", "");
    }
    finally {
      // Closing the file stream here also covers the paths where an exception skipped
      // zipStream.close().
      try {
        stream.close();
      }
      catch (IOException cex) {
      }
    }
  }
}
