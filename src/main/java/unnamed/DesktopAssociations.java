/*
 * Builds a table that links file extensions to the programs that open them. Except on Windows,
 * detectAssociations first loads up to 50 template entries (loadTemplates). It then picks
 * desktop-entry and MIME-link directories from mime.prt or a fixed list, and searches /root, /usr
 * and /opt for any kind still missing (collectDirectories). scanForPrograms walks the desktop
 * directories and hands each .desktop or .kdelnk file to readDesktopEntry, which fills in program
 * paths or appends new extensions. writeProgramList saves the parallel arrays as defprog.prt, and
 * writeTableFile reads that file back to write the extension-to-program table. Each step reads
 * state left by the one before it, so the calls must run in that order.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Collects the programs associated with file extensions and MIME types from the
 * default templates and the desktop entries of the system, and writes them to
 * the program list and association table files.
 */
public final class DesktopAssociations
{
    /**
     * Parallel arrays sharing one index per entry. Slots below entryCount come from templates;
     * slots from entryCount up to templateCount are appended by readDesktopEntry. The 50 slots
     * match the cap in loadTemplates and the templateCount < 50 check.
     */
    public String[] mimeTypes = new String[50];
    public String[] extensions = new String[50];
    public String[] programPaths = new String[50];
    public String[] iconNames = new String[50];
    public String[] programTitles = new String[50];
    /**
     * Full path of a template's data file, or "" when the template names none; writeProgramList
     * writes a FIL line only when this is non-empty.
     */
    public String[] dataFilePaths = new String[50];
    /**
     * Number of slots filled from templates; set by loadTemplates and not changed afterwards.
     */
    public int entryCount;
    /**
     * Starts equal to entryCount and grows by one for each extension that readDesktopEntry appends
     * from a MIME link file.
     */
    public int templateCount = 0;
    /**
     * Used in two ways: first as the directory names collectDirectories looks for, then as the
     * file extensions scanForPrograms accepts. addSkipDirName fills at most three of the five
     * slots.
     */
    public String[] skipDirNames = new String[5];
    public int skipDirCount = 0;
    /**
     * Twenty slots, matching the twenty MIMEFILE and DESKTOP keys detectAssociations reads from
     * mime.prt.
     */
    public String[] mimeDirs = new String[20];
    public int mimeDirCount = 0;
    public String[] desktopDirs = new String[20];
    public int desktopDirCount = 0;
    /**
     * Tested with indexOf, so any directory name that occurs anywhere inside this string as a
     * substring is skipped, not only whole words.
     */
    public String skipNames = "docbootmpmntlibxmlbitmapsdevprocvarsbingamesrccommonfiguresexamplesmanimagesfontsiconsEXAMPLESconfigi18NzoneinfophpFIGURESMANFUNCTIONS";
    public ProgressWindow progressReporter = new ProgressWindow(Messages.messages.getMessage("EXAMSYS"), 0, 100, false);
    /**
     * Supplies one key suffix per index: index 0 gives "A", index 25 gives "Z", index 26 gives
     * "1". It has 62 characters.
     */
    public String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz";

    /**
     * Reads templates from default.prt. Keys extensionA, extensionB, and so on are read until the
     * first missing one, or after 50 entries. Each entry is stored in the parallel arrays. Any
     * .desktop file in a templates directory can then replace a template's data file path with its
     * URL target. If default.prt cannot be read, both counts become zero and the method returns.
     */
    public final void loadTemplates()
    {
        int index = 0;
        String key = "";

        Properties properties = new Properties();

        String fullPath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("defaulttemplates").append(AppMain.fileSeparator).append("default.prt").toString();
        // Prefix that turns a relative dataname value into a full path inside the default
        // templates directory.
        String prefix = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("defaulttemplates").append(AppMain.fileSeparator).toString();
        key = alphabet.substring(index, index + 1);

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream( fullPath );
        } catch (FileNotFoundException e) {
            // Both counts are reset so that later loops over the arrays see no templates at all.
            entryCount = 0;
            templateCount = 0;
            return;
        }
        try {
            properties.load(inputStream);
        } catch (IOException e) {
            entryCount = 0;
            templateCount = 0;
            return;
        } finally {
            try {
                inputStream.close();
            } catch (IOException closeExc) {
            }
        }

        String fixed = "extension";
        String extensionKey = new StringBuffer().append(fixed).append(key).toString();
        String ext = properties.getProperty(extensionKey, "");

        // A gap in the keys ends reading. For example, with extensionA and extensionC but no
        // extensionB, only entry A is loaded.
        while ( ext.length() != 0 )
        {
            String iconKey = new StringBuffer().append("iconnumber").append(key).toString();
            String pathKey = new StringBuffer().append("pgpathname").append(key).toString();
            String mimeKey = new StringBuffer().append("mimetype").append(key).toString();
            String fileKey = new StringBuffer().append("dataname").append(key).toString();
            String titleKey = new StringBuffer().append("title").append(key).toString();

            String mime = properties.getProperty(mimeKey, "");
            String path = properties.getProperty(pathKey, "");
            // A template without an iconnumber key gets icon "33".
            String icon = properties.getProperty(iconKey, "33");
            String dataFile = properties.getProperty(fileKey, "");
            String title = properties.getProperty(titleKey, "");

            mimeTypes[index] = mime.trim();
            extensions[index] = ext.trim();
            programPaths[index] = path.trim();
            iconNames[index] = icon.trim();
            if (dataFile.length() > 0)
                dataFilePaths[index] = new StringBuffer().append(prefix).append(dataFile.trim()).toString();
            else
                dataFilePaths[index] = "";
            programTitles[index] = title.trim();
            ++index;
            // Stops after 50 entries so the index never passes the end of the 50-slot arrays.
            if (index > 49)
                ext = "";
            else
            {
                key = alphabet.substring(index, index + 1);
                extensionKey = new StringBuffer().append(fixed).append(key).toString();
                ext = properties.getProperty(extensionKey, "");
            }
        }
        // Both counts are equal here; only readDesktopEntry later moves templateCount past
        // entryCount.
        entryCount = index;
        templateCount = index;
        String dirName = "/usr/share/templates";

        File dir = new File(dirName);

        // The assignment inside the condition runs only when the first directory is missing; the
        // null test is always true and only forces it. This switches dirName and dir to the second
        // path, so fullUrl below is built from whichever directory was actually listed.
        if ( ( dir.exists() ) || (
             (dirName = "/opt/kde3/share/templates") != null && ( dir = new File(dirName) ). exists() ) )
        {

            if ( dir.isDirectory() )
            {
                String dirList[] = dir.list();
                int fileIndex = 0;
                // File.list returns null when the directory cannot be read, so the loop then does
                // nothing.
                while ( dirList != null && fileIndex < dirList.length )
                {
                    String fileName = dirList[fileIndex];
                    ++fileIndex;
                    File file = new File( dir, fileName );
                    if ( !file.isDirectory() )
                    {
                        String fileNameParts[] = AppMain.splitFileName(fileName);
                        // The second part from splitFileName is compared with ".desktop", so it is
                        // expected to hold the extension with its dot.
                        if ( fileNameParts[1].equals(".desktop") )
                        {
                            try {
                                inputStream = new FileInputStream( file );
                            } catch ( java.io.FileNotFoundException descrFnfe ) {
                                // A desktop file that cannot be opened or read ends the whole
                                // method, and the remaining files in the directory are not
                                // examined.
                                return;
                            }
                            try {
                                properties.load( inputStream );
                            } catch ( IOException descrIoe ) {
                                return;
                            } finally {
                                try {
                                    inputStream.close();
                                } catch ( IOException closeIoe ) {
                                }
                            }
                            // a template desktop entry points to the data file that replaces the default one
                            String url = properties.getProperty("URL", "");
                            if ( url.length() > 0 )
                            {
                                // The URL value is resolved relative to the templates directory
                                // that was listed.
                                String fullUrl = new StringBuffer().append(dirName).append(AppMain.fileSeparator).append(url).toString();
                                File urlFile = new File( fullUrl );
                                if ( urlFile.exists() )
                                {
                                    String urlFileNameParts[] = AppMain.splitFileName(fullUrl);
                                    if ( ( urlFileNameParts[1] != null ) && ( urlFileNameParts[1].length() > 0 ) )
                                    {
                                        // Extensions are matched without regard to case. Only the
                                        // first matching template is updated, because setting i
                                        // past entryCount ends the loop.
                                        for (int i = 0; i < entryCount; i++)
                                            if ( ( extensions[i] != null ) && ( urlFileNameParts[1].compareToIgnoreCase( extensions[i] ) == 0 ) )
                                            {
                                                dataFilePaths[i] = fullUrl;
                                                i = entryCount + 1;
                                            }

                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Keeps at most three names and silently ignores further calls. Callers reset skipDirCount
     * before starting a new list.
     */
    public final void addSkipDirName(String dirName)
    {
        if ( skipDirCount < 3 )
        {
            skipDirNames[skipDirCount] = dirName;
            skipDirCount += 1;
        }
    }

    /**
     * Walks a directory tree looking for directories whose names are in skipDirNames. A "mimelnk"
     * match goes to mimeDirs (at most 2); any other match goes to desktopDirs (at most 8). A
     * matched directory is recorded but not entered. The return value is false only once both
     * limits are reached, and that false value travels up through status to end the loop of every
     * caller on the stack.
     */
    public final boolean collectDirectories(File file)
    {
        int index = 0;
        boolean status = false;
        String dirName = file.getName();
        // File("/").getName() is empty, and indexOf("") is 0. Without the length check, an empty
        // name would always count as skipped.
        if ( ( dirName.length() > 0 ) && ( skipNames.indexOf(dirName) >= 0 ) )
        {
            return true;
        }

        if ( file.isDirectory() )
        {
            status = true;
            String dirPath = file.getPath();
            progressReporter.setMessage(Messages.messages.getFormattedMessage("EXAMDIR", dirPath));
            while ( index < skipDirCount )
            {
                if ( dirName.equals(skipDirNames[index]) )
                {
                    if ( skipDirNames[index].equals("mimelnk") )
                    {
                        if ( mimeDirCount < 2 )
                        {
                            mimeDirs[mimeDirCount] = dirPath;
                            mimeDirCount += 1;
                        }
                    }
                    else if ( desktopDirCount < 8 )
                    {
                        desktopDirs[desktopDirCount] = dirPath;
                        desktopDirCount += 1;
                    }
                    // stop the whole search once enough directories were found
                    if ( ( mimeDirCount >= 2 ) && ( desktopDirCount >= 8 ) )
                    {
                        return false;
                    }
                    // True lets the parent continue with its other children; the matched directory
                    // itself is not searched further.
                    return true;
                }
                index += 1;
            }

            String dirList[] = file.list();
            File subOfFile;
            index = 0;
            // The loop stops as soon as a child returns false, so the search ends everywhere at
            // once.
            for (String pathName; dirList != null && index < dirList.length && status == true;)
            {
                pathName = dirList[index];
                subOfFile = new File( file, pathName );
                String canonicalPathName;
                try {
                    canonicalPathName = subOfFile.getCanonicalPath();
                } catch (Exception e) {
                    canonicalPathName = "";
                }
                String absolutePathName = subOfFile.getAbsolutePath();
                // symbolic links are not followed
                if ( subOfFile.isDirectory() )
                {
                    // The canonical path equals the absolute path only when no symbolic link is
                    // involved, so linked directories are not entered. When getCanonicalPath
                    // fails, "" never matches, so that directory is skipped.
                    if ( canonicalPathName.equals( absolutePathName ) )
                    {
                        progressReporter.setDetail(pathName);
                        status = collectDirectories(subOfFile);
                    }
                }
                index += 1;
            }

        }
        else
        {
            // A plain file is not an error; returning true lets the parent keep scanning.
            status = true;
        }
        return status;
    }

    /**
     * Recursively walks a desktop directory. Every file whose extension is in skipDirNames
     * (".kdelnk" or ".desktop" when called from detectAssociations) is passed to
     * dp.readDesktopEntry. Unlike collectDirectories there is no empty-name check, so a path whose
     * name is empty, such as "/", is skipped at once. The method returns false and ignores the
     * results of its recursive calls.
     */
    public final boolean scanForPrograms(File dir, DesktopAssociations dp)
    {
        String dirName;
        String fileNameParts[];
        String fileName;
        File fileOfDir;
        String fil2PathName;
        String fil2AbsolutePathName;
        boolean doSkip;

        dirName = dir.getName();
        if ( skipNames.indexOf(dirName) >= 0 )
            return true;

        // Shows only the directory's own name, where collectDirectories shows the full path.
        progressReporter.setMessage(Messages.messages.getFormattedMessage("EXAMDIR", dirName));
        if ( dir.isDirectory() )
        {
            String directoryList[] = dir.list();
            for (int fileCount = 0; directoryList != null && fileCount < directoryList.length; fileCount += 1)
            {
                fileName = directoryList[fileCount];
                progressReporter.setDetail(fileName);
                fileOfDir = new File( dir, fileName );
                if ( fileOfDir.isDirectory() )
                {
                    try {
                        fil2PathName = fileOfDir.getCanonicalPath();
                    } catch (Exception fil2Ioe) {
                        // A single space never equals an absolute path, so a directory whose
                        // canonical path cannot be found is not entered.
                        fil2PathName = " ";
                    }
                    fil2AbsolutePathName = fileOfDir.getAbsolutePath();
                    if ( fil2PathName.equals(fil2AbsolutePathName) ) {
                        scanForPrograms(fileOfDir, dp);
                    }
                }
                else
                {
                    fileNameParts = AppMain.splitFileName(fileName);
                    doSkip = true;
                    int index = 0;
                    // The loop stops at the first matching extension, so each file is read at most
                    // once.
                    while ( index < skipDirCount && doSkip == true )
                    {
                        if ( fileNameParts[1].equals( skipDirNames[index] ) )
                        {
                            doSkip = false;
                            dp.readDesktopEntry( fileOfDir, fileNameParts[1] );
                        }
                        index += 1;
                    }
                }
            }
        }
        return false;

    }

    /**
     * Reads one desktop entry, and returns true in every case. It is ignored unless Type is
     * Application and the first word of Exec names an existing file, either as given or under
     * /usr/bin. If MimeType is set, each listed type either updates the template slots with that
     * MIME type or, through a MIME link file, appends a new extension. If MimeType is empty, the
     * program's last path part is matched against the template program paths.
     */
    public final boolean readDesktopEntry(File file, String extension)
    {
        int index;
        String spreadsheetMime;
        String presentationMime;
        String textMime;
        Properties properties = new Properties();
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream( file );
        } catch ( java.io.FileNotFoundException descrFnfe ) {
            return true;
        }
        try {
            properties.load( inputStream );
        } catch ( IOException descrIoe ) {
            return true;
        } finally {
            try {
                inputStream.close();
            } catch ( IOException closeIoe ) {
            }
        }
        // The same variable holds the Type value first, then the Exec command, and finally the
        // resolved program path, possibly followed by one argument.
        spreadsheetMime = properties.getProperty("Type", "");
        if ( !( spreadsheetMime.equals("Application") ) )
            return true;
        spreadsheetMime = properties.getProperty("Exec", "");
        String mimeType = properties.getProperty("MimeType", "");
        // For example, Name "Editor" with Comment "Edit text" gives the title "Editor( Edit text
        // )".
        String title = new StringBuffer().append(properties.getProperty("Name", "")).append("( ").append(properties.getProperty("Comment", "")).append(" )").toString();
        String name = properties.getProperty("Name", "");
        if ( spreadsheetMime.length() == 0 )
            return true;
        // One pair of outer quotes is removed, and the two quote kinds need not match. For
        // example, '/usr/bin/app %f' becomes /usr/bin/app %f.
        if ( ( ( spreadsheetMime.startsWith("\"") ) || ( spreadsheetMime.startsWith("'") ) ) && ( ( spreadsheetMime.endsWith("\"") ) || ( spreadsheetMime.endsWith("'") ) ) )
        {
            spreadsheetMime = spreadsheetMime.substring(1, spreadsheetMime.length() - 1);
        }

        // An Exec value that held only quotes is empty now and is ignored.
        if ( spreadsheetMime.length() == 0 )
            return true;
        // The first whitespace-separated word is the program, so "/usr/bin/app %f" gives
        // "/usr/bin/app"; the remaining words are left in the tokenizer.
        StringTokenizer stringTokenizer = new StringTokenizer(spreadsheetMime);
        if ( stringTokenizer.hasMoreTokens() )
        {
             spreadsheetMime = stringTokenizer.nextToken();
        }
        File spreadsheetFile = new File( spreadsheetMime );
        // A bare name such as "app" is tried as "/usr/bin/app". If neither form exists, the entry
        // is ignored.
        if ( !( spreadsheetFile.exists() ) )
        {
            spreadsheetFile = new File( new StringBuffer().append("/usr/bin/").append(spreadsheetMime).toString() );
            if ( !( spreadsheetFile.exists() ) )
            {
                return true;
            }
            spreadsheetMime = new StringBuffer().append("/usr/bin/").append(spreadsheetMime).toString();
        }
        // When MimeType is missing and Name contains the suite name tested here, the type is taken
        // from words in Name. Later checks overwrite earlier ones, so a Name containing both
        // "Spreadsheet" and "Text" gets the writer type.
        if ( ( mimeType.length() <= 0 ) && ( (index = name.indexOf("StarOffice")) >= 0 ) )
        {
            if ( (index = name.indexOf("Spreadsheet")) >= 0 )
            {
                mimeType = "application/vnd.stardivision.calc";
            }
            if ( (index = name.indexOf("Presentation")) >= 0 )
            {
                presentationMime = "application/vnd.stardivision.impress";
                mimeType = presentationMime;
            }
            if ( (index = name.indexOf("Text")) >= 0 )
            {
                textMime = "application/vnd.stardivision.writer";
                mimeType = textMime;
            }
            if ( (index = spreadsheetMime.indexOf("staroffice")) >= 0 )
            {
                // Keeps the first argument after the program, joined with a space, as part of the
                // stored program path.
                if ( stringTokenizer.hasMoreTokens() )
                {
                    spreadsheetMime = new StringBuffer().append(spreadsheetMime).append(" ").append(stringTokenizer.nextToken()).toString();
                }
            }
        }
        if ( mimeType.length() > 0 )
        {
            // Types are split on ";" and space, so "text/plain;text/html;" gives two tokens.
            StringTokenizer mimeTokens = new StringTokenizer(mimeType, "; ", false);
            boolean multipleTypes = false;
            int count;
            if ( (count = mimeTokens.countTokens()) > 1 )
            {
                multipleTypes = true;
            }
            String pattern = "";
            String comment = properties.getProperty("Comment", "");
            boolean isWebBrowser = true;
            // The loop ends once a type has matched a template, which clears the flag. Types
            // listed after that are not examined.
            while ( count > 0 && isWebBrowser == true && mimeTokens.hasMoreTokens() )
            {
                mimeType = mimeTokens.nextToken();
                if (multipleTypes == true)
                {
                    int separatorIndex;
                    if ( (separatorIndex = mimeType.lastIndexOf("/")) > 0 )
                    {
                        index = separatorIndex + 1;
                    }
                    else
                    {

                        index = 0;
                    }
                    pattern = mimeType.substring(index);
                }
                else
                {
                    pattern = comment;
                }
                title = new StringBuffer().append(properties.getProperty("Name", "")).append("( ").append(pattern).append(" )").toString();
                // count is the number of types still to come. On the last type, failures return at
                // once.
                --count;
                index = 0;
                // Every template slot whose MIME type is exactly equal gets this program and
                // title, not only the first one.
                while ( index < entryCount )
                {
                    if ( mimeType.equals(mimeTypes[index]) )
                    {
                        programPaths[index] = spreadsheetMime;
                        programTitles[index] = title;
                        isWebBrowser = false;
                    }
                    index += 1;
                }
                if ( isWebBrowser == true )
                {
                    // no template for this MIME type: look up its extension in the MIME link directories
                    File mimeFile = null;
                    boolean isMimeFileMissing = true;
                    index = 0;
                    while ( index < mimeDirCount && isMimeFileMissing == true )
                    {
                        // The MIME link file is named by the type plus this desktop file's own
                        // extension. Because the type contains "/", it points into a subdirectory,
                        // for example mimeDir/text/html.desktop. The first directory in which it
                        // exists is used.
                        String mimeFileName = new StringBuffer().append(mimeDirs[index]).append(AppMain.fileSeparator).append(mimeType).append(extension).toString();
                        mimeFile = new File( mimeFileName );
                        if ( mimeFile.exists() )
                        {
                            isMimeFileMissing = false;
                        }
                        index += 1;
                    }
                    if ( isMimeFileMissing == false )
                    {
                        boolean isMimeFileLoaded = true;
                        try {
                            inputStream = new FileInputStream( mimeFile );
                        } catch ( java.io.FileNotFoundException mimeFnfe ) {
                            // Whether count is zero or not, a failure here ends the method, so
                            // later types in the list are not examined.
                            if ( count <= 0 )
                                return true;
                            isMimeFileLoaded = false;
                        }
                        if ( isMimeFileLoaded == false )
                            return true;
                        isMimeFileLoaded = true;
                        try {
                            // The link file is loaded into the same Properties object as the
                            // desktop entry, so its keys are added to the ones already there.
                            properties.load( inputStream );
                        } catch ( IOException mimeIoe ) {
                            if ( count <= 0 )
                                return true;
                            isMimeFileLoaded = false;
                        } finally {
                            try {
                                inputStream.close();
                            } catch ( IOException closeIoe ) {
                            }
                        }
                        if ( isMimeFileLoaded == false )
                            return true;
                        String searchPattern = "";
                        if ( (searchPattern = properties.getProperty("Patterns", "")).length() == 0 )
                        {
                            if ( count <= 0 )
                                return true;
                            isMimeFileLoaded = false;
                        }
                        if ( isMimeFileLoaded == false )
                            return true;
                        pattern = searchPattern;
                        // Only the first ";"-separated pattern is used. For example,
                        // "*.html;*.htm" gives "*.html", whose second part after splitting is
                        // expected, as in the comparisons below, to be ".html".
                        StringTokenizer patternTokens = new StringTokenizer(searchPattern, ";", false);
                        if ( patternTokens.hasMoreTokens() )
                        {
                            pattern = patternTokens.nextToken();
                        }
                        String fileNameParts[] = AppMain.splitFileName(pattern);
                        pattern = fileNameParts[1];
                        isMimeFileLoaded = true;
                        index = 0;
                        // The check covers every slot below templateCount, including ones appended
                        // earlier, so a known extension is never added twice; the match is
                        // case-sensitive. Setting index to templateCount ends the loop.
                        while ( index < templateCount )
                        {
                            if ( pattern.equals( extensions[index] ) )
                            {
                                if ( count <= 0 )
                                    return true;
                                isMimeFileLoaded = false;
                                index = templateCount;
                            }
                            index += 1;
                        }
                        // New extensions are appended only while a free slot remains in the
                        // 50-slot arrays.
                        if ( ( isMimeFileLoaded == true ) && ( templateCount < 50 ) )
                        {
                            // HTML files are only associated with known web browsers
                            if ( ( pattern.equalsIgnoreCase(".html") ) || ( pattern.equalsIgnoreCase(".htm") ) )
                            {
                                if ( (index = spreadsheetMime.indexOf("netscape")) < 0 )
                                {
                                    if ( (index = spreadsheetMime.indexOf("mozilla")) < 0 )
                                    {
                                        index = spreadsheetMime.indexOf("opera");
                                    }
                                    if ( index < 0 )
                                    {
                                        index = spreadsheetMime.indexOf("firefox");
                                    }
                                }
                                if ( index < 0 )
                                {
                                    pattern = "";
                                }
                            }
                            if ( pattern.length() > 0 )
                            {
                                // Only the extension, MIME type and program path are set for an
                                // appended slot. writeProgramList's second loop reads only these
                                // fields, so the icon, title and data file of these slots are
                                // never read there.
                                extensions[templateCount] = pattern;
                                mimeTypes[templateCount] = mimeType;
                                programPaths[templateCount] = spreadsheetMime;
                                templateCount += 1;
                            }
                        }
                    }
                }
            }
            // Entries with a MIME type never fall through to the program-name match below.
            return true;
        }
        // without a MIME type, match the program's file name against the template programs
        String programPath = spreadsheetMime;
        // Delimiters are returned as tokens, so "/usr/bin/app" gives six tokens. The loop consumes
        // them all and leaves programPath as the last one, "app".
        stringTokenizer = new StringTokenizer(spreadsheetMime, "/", true);
        int tokenCount = stringTokenizer.countTokens();
        if ( stringTokenizer.hasMoreTokens() )
            programPath = stringTokenizer.nextToken();
        int keepGoing = tokenCount;
        while ( keepGoing > 1 && stringTokenizer.hasMoreTokens() )
        {
            programPath = stringTokenizer.nextToken();
            keepGoing -= 1;
        }
        index = 0;
        while ( index < entryCount )
        {
            // The match ignores case, so a template path "APP" matches "/usr/bin/app". Every
            // matching template slot gets the full path.
            if ( programPaths[index].equalsIgnoreCase(programPath) )
            {
                programPaths[index] = spreadsheetMime;
                // Marking the MIME type as "found" makes it non-empty, which writeProgramList
                // requires before writing a slot.
                mimeTypes[index] = "found";
                programTitles[index] = title;
            }
            index += 1;
        }
        return true;

    }

    /**
     * Runs the whole search on non-Windows systems. It loads templates, then reads directory lists
     * from mime.prt (MIMEFILEx and DESKTOPx keys, up to twenty each, with a leading $HOMEDIR
     * replaced by the user's home) or, if that file cannot be read, falls back to fixed paths. It
     * then searches the file system for any kind of directory still missing, scans the desktop
     * directories and writes defprog.prt.
     */
    public final void detectAssociations()
    {
        loadTemplates();
        // skipDirNames is cleared so that the directory search below starts from an empty list.
        skipDirCount = 0;
        int skipCount = 0;
        int index = 0;
        int mimeIndex = 0;
        String key;
        String value;
        String pathName;
        Properties properties = new Properties();
        pathName = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("defaulttemplates").append(AppMain.fileSeparator).append("mime.prt").toString();
        key = alphabet.substring(skipCount, skipCount + 1);
        boolean status = true;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream( pathName );
        } catch ( java.io.FileNotFoundException fnfeExc ) {
            status = false;
        }
        try {
            if ( ( inputStream != null ) && ( status == true ) )
                properties.load(inputStream);
        } catch ( IOException ioeExc ) {
            status = false;
        } finally {
            try {
                if ( inputStream != null )
                    inputStream.close();
            } catch ( IOException closeExc ) {
            }
        }
        if ( status == true )
        {
            String fixed = "MIMEFILE";
            String mimeKey = new StringBuffer().append(fixed).append(key).toString();

            value = properties.getProperty(mimeKey, "");
            index = 0;
            // As in loadTemplates, the first missing key ends reading.
            while ( value.length() != 0 )
            {
                if ( value.startsWith("$HOMEDIR") )
                {
                     // "$HOMEDIR" has eight characters. With home "/home/u",
                     // "$HOMEDIR/share/mimelnk" becomes "/home/u/share/mimelnk".
                     value = new StringBuffer().append(System.getProperty("user.home", "")).append(value.substring(8)).toString();
                }
                File pathNameOfValue = new File( value );
                if ( pathNameOfValue.exists() )
                {
                    // mimeIndex counts only paths that exist, so the kept paths are packed with no
                    // gaps, while index counts the keys read.
                    mimeDirs[mimeIndex] = value;
                    mimeIndex += 1;
                    mimeDirCount = mimeIndex;
                }
                index += 1;
                // At most twenty keys are read, matching the twenty-slot arrays.
                if ( index > 19 )
                    value = "";
                else
                {
                    key = alphabet.substring(index, index + 1);
                    mimeKey = new StringBuffer().append(fixed).append(key).toString();
                    value = properties.getProperty(mimeKey, "");
                }
            }

            skipCount = 0;
            index = 0;
            key = alphabet.substring(skipCount, skipCount + 1);
            fixed = "DESKTOP";
            mimeKey = new StringBuffer().append(fixed).append(key).toString();
            value = properties.getProperty(mimeKey, "");
            while ( value.length() != 0 )
            {
                if ( value.startsWith("$HOMEDIR") )
                {
                     value = new StringBuffer().append(System.getProperty("user.home", "")).append(value.substring(8)).toString();
                }
                File pathNameOfValue = new File( value );
                if ( pathNameOfValue.exists() )
                {
                    // Here the roles are swapped: index counts the kept directories and skipCount
                    // counts the keys.
                    desktopDirs[index] = value;
                    index += 1;
                    desktopDirCount = index;
                }
                skipCount += 1;
                if ( skipCount > 19 )
                    value = "";
                else
                {
                    key = alphabet.substring(skipCount, skipCount + 1);
                    mimeKey = new StringBuffer().append(fixed).append(key).toString();
                    value = properties.getProperty(mimeKey, "");
                }
            }

        }
        else
        {
            // The path is stored even when it is missing, but mimeDirCount then stays 0, so it is
            // never read.
            mimeDirs[0] = "/usr/share/mimelnk";
            File pathNameOfDirectory = new File(mimeDirs[0]);
            if ( pathNameOfDirectory.exists() )
            {
                mimeDirCount = 1;
            }
            // Each candidate is written at the next free slot. If it does not exist, index stays
            // put and the next candidate overwrites it, so only existing directories remain
            // counted.
            index = desktopDirCount;
            desktopDirs[index] = "/usr/share/applications";
            pathNameOfDirectory = new File(desktopDirs[index]);
            if ( pathNameOfDirectory.exists() )
            {
                index += 1;
                desktopDirCount = index;
            }
            desktopDirs[index] = "/usr/share/applnk";
            pathNameOfDirectory = new File(desktopDirs[index]);
            if ( pathNameOfDirectory.exists() )
            {
                index += 1;
                desktopDirCount = index;
            }

            desktopDirs[index] = "/root/.kde/share/applnk";
            pathNameOfDirectory = new File(desktopDirs[index]);
            if ( pathNameOfDirectory.exists() )
            {
                index += 1;
                desktopDirCount = index;
            }

            desktopDirs[index] = "/etc/X11/applnk";
            pathNameOfDirectory = new File(desktopDirs[index]);
            if ( pathNameOfDirectory.exists() )
            {
                index += 1;
                desktopDirCount = index;
            }

            desktopDirs[index] = "/usr/share/gnome";
            pathNameOfDirectory = new File(desktopDirs[index]);
            if ( pathNameOfDirectory.exists() )
            {
                index += 1;
                desktopDirCount = index;
            }

            desktopDirs[index] = "/root/.gnome";
            pathNameOfDirectory = new File(desktopDirs[index]);
            if ( pathNameOfDirectory.exists() )
            {
                index += 1;
                desktopDirCount = index;
            }
        }
        // search the file system for the directories that are still missing
        if ( mimeDirCount <= 0 )
        {
            // The names of the missing kinds become the targets of collectDirectories.
            addSkipDirName("mimelnk");
        }
        if ( desktopDirCount <= 0 )
        {
            addSkipDirName("applnk");
        }
        if ( skipDirCount > 0 )
        {
            // Each root is searched separately; a false return from one walk does not stop the
            // walks that follow.
            collectDirectories( new File("/root") );
            collectDirectories( new File("/usr") );
            collectDirectories( new File("/opt") );
        }
        index = 0;
        // The list is reused as file extensions. It must be emptied first, because addSkipDirName
        // keeps only three names and the directory names would otherwise be compared against
        // extensions.
        skipDirCount = 0;
        addSkipDirName(".kdelnk");
        addSkipDirName(".desktop");
        while ( index < desktopDirCount )
        {
            scanForPrograms( new File( desktopDirs[index] ), this);
            index += 1;
        }
        writeProgramList();

    }

    /**
     * On Windows, runs an external helper from the install directory that writes defprog.prt. On
     * other systems, runs detectAssociations instead. Either way writeTableFile then builds the
     * table from defprog.prt, and the progress window is closed. Errors from starting or waiting
     * for the helper are ignored.
     */
    public final void generate()
    {
        if ( Platform.isWindows() == true )
        {
            // on Windows an external helper writes the program list
            String pathName = new StringBuffer().append(AppMain.dataDir).append(AppMain.fileSeparator).append("defprog.prt").toString();
            String commandPrefix = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("entoffice_c.exe").toString();
            String command = new StringBuffer().append(commandPrefix).append(" ").append(pathName).toString();
            Process process = null;
            try {
                // Runtime.exec(String) splits the command at whitespace, so the helper receives
                // the data file path as one argument only when neither path contains spaces.
                process = Runtime.getRuntime().exec(command);
                try {
                    // Waiting for the helper to exit lets writeTableFile read a completed
                    // defprog.prt.
                    process.waitFor();
                } catch (Exception waitException) {
                }
            } catch (IOException ioExc) {
            }
        }
        else
        {
            detectAssociations();
        }
        writeTableFile();
        progressReporter.close();
    }

    /**
     * Writes defprog.prt with one numbered group of keys for each slot that has both a MIME type
     * and a program path. The key suffix comes from count, not from the slot index, so written
     * entries are numbered without gaps. For example, if only slots 0 and 2 qualify, they are
     * written as A and B. If the file cannot be opened, the error is reported and nothing is
     * written.
     */
    public final void writeProgramList()
    {
        int index = 0;
        int count = 0;
        File file = new File( new StringBuffer().append(AppMain.dataDir).append(AppMain.fileSeparator).append("defprog.prt").toString() );
        FileOutputStream outputStream = null;
        OutputStreamWriter writer;
        try {
            outputStream = new FileOutputStream( file );
            writer = new OutputStreamWriter( outputStream );
        } catch (Exception outputExc) {
            Messages.reportException(outputExc, "FILEOE", new StringBuffer().append(AppMain.dataDir).append(AppMain.fileSeparator).append("defprog.prt").toString());
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception closeExc) {
            }
            return;
        }
        try {
            for (index = 0; index < entryCount; ++index) {
                // Template slots always hold strings here, because loadTemplates sets every field
                // of each slot it fills.
                if (mimeTypes[index].length() > 0 && programPaths[index].length() > 0) {
                    String lines = new StringBuffer().append("PROG").append(alphabet.substring(count, count + 1)).append("=").append(programPaths[index]).append("\n").toString();
                    writer.write(lines, 0, lines.length());
                    lines = new StringBuffer().append("ICON").append(alphabet.substring(count, count + 1)).append("=").append(iconNames[index]).append("\n").toString();
                    writer.write(lines, 0, lines.length());
                    // Template extensions are written in upper case; appended extensions in the
                    // second loop are written as found.
                    lines = new StringBuffer().append("EXT").append(alphabet.substring(count, count + 1)).append("=").append(extensions[index].toUpperCase()).append("\n").toString();
                    writer.write(lines, 0, lines.length());
                    if (dataFilePaths[index].length() > 0) {
                        lines = new StringBuffer().append("FIL").append(alphabet.substring(count, count + 1)).append("=").append(dataFilePaths[index]).append("\n").toString();
                        writer.write(lines, 0, lines.length());
                    }
                    lines = new StringBuffer().append("NAME").append(alphabet.substring(count, count + 1)).append("=").append(programTitles[index]).append("\n").toString();
                    writer.write(lines, 0, lines.length());
                    ++count;
                }
            }
            // Appended entries get only PROG and EXT lines and continue the same count, so their
            // keys follow the template keys without colliding.
            for (index = entryCount; index < templateCount; ++index) {
                if (mimeTypes[index].length() > 0 && programPaths[index].length() > 0) {
                    String lines = new StringBuffer().append("PROG").append(alphabet.substring(count, count + 1)).append("=").append(programPaths[index]).append("\n").toString();
                    writer.write(lines, 0, lines.length());
                    lines = new StringBuffer().append("EXT").append(alphabet.substring(count, count + 1)).append("=").append(extensions[index]).append("\n").toString();
                    writer.write(lines, 0, lines.length());
                    ++count;
                }
            }
            // The writer is closed first so that its buffered characters reach the stream.
            writer.close();
            outputStream.close();
            return;
        } catch (Exception exception) {
            Messages.reportException(exception, "FILEOE", file.getPath());
            // On a write failure the partial file is closed and deleted.
            discardOutput(writer, outputStream, file);
            return;
        }
    }

    /**
     * Writes the association table from defprog.prt, one "EXTENSION=program" line for each PROGx
     * key in order, with the extension upper-cased and backslashes doubled. A table that already
     * exists is left unchanged. Reading stops at the first missing PROG key, and a PROG without an
     * EXT writes nothing but does not stop the loop.
     */
    public final void writeTableFile()
    {
        int index = 0;
        String key = "";
        String fileName = "asstableLinux.prt";
        if ( Platform.isWindows() == true ) {
            fileName = "asstableWindows.prt";
        }
        File tableFile = new File( new StringBuffer().append(AppMain.dataDir).append(AppMain.fileSeparator).append( fileName ).toString() );
        if ( tableFile.exists() )
            return;
        FileOutputStream outputStream = null;
        String keyChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz";
        OutputStreamWriter writer;
        try {
            outputStream = new FileOutputStream( tableFile );
            writer = new OutputStreamWriter( outputStream );
        } catch (Exception outputExc) {
            Messages.reportException(outputExc, "FILEOE", new StringBuffer().append(AppMain.dataDir).append(AppMain.fileSeparator).append( fileName ).toString());
            try {
                if ( outputStream != null )
                    outputStream.close();
            } catch (Exception closeExc) {
            }
            return;
        }

        Properties properties = new Properties();

        String pathName = new StringBuffer().append(AppMain.dataDir).append(AppMain.fileSeparator).append("defprog.prt").toString();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream( pathName );
        } catch (FileNotFoundException e) {
            // Without defprog.prt the empty table is removed, and an information message is shown
            // instead of an error.
            discardOutput(writer, outputStream, tableFile);
            Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "DEFTEMPLATE", "", "INFORMATION");
            return;
        }
        try {
            properties.load(inputStream);
        } catch (IOException e) {
            discardOutput(writer, outputStream, tableFile);
            Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "FILER", pathName, "ERROR");
            return;
        } finally {
            try {
                inputStream.close();
            } catch (IOException closeExc) {
            }
        }
        String keyPrefix = "PROG";

        key = keyChars.substring(index, index + 1);
        String programKey = new StringBuffer().append(keyPrefix).append(key).toString();
        String program = properties.getProperty(programKey, "");
        try {
            // For example, PROGA=/usr/bin/app with EXTA=.txt writes the line ".TXT=/usr/bin/app".
            while ( program.length() != 0 && index < keyChars.length() )
            {
                String extension = "EXT";
                key = keyChars.substring(index, index + 1);
                String extensionKey = new StringBuffer().append(extension).append(key).toString();
                String extensionValue = properties.getProperty(extensionKey, "");
                if ( extensionValue.length() > 0 )
                {
                    // Doubling backslashes keeps Windows paths intact when the table is later read
                    // as a properties file, since a single backslash is an escape character there.
                    String escapedProgram = escapeBackslashes(program);
                    extensionValue = new StringBuffer().append(extensionValue.toUpperCase()).append("=").append(escapedProgram).append("\n").toString();
                    String lines = extensionValue;
                    writer.write(lines, 0, lines.length());
                }
                ++index;
                key = keyChars.substring(index, index + 1);
                programKey = new StringBuffer().append(keyPrefix).append(key).toString();
                program = properties.getProperty(programKey, "");
            }
            writer.close();
            outputStream.close();
            return;
        } catch (Exception e) {
            Messages.reportException(e, "FILEOE", tableFile.getPath());
            discardOutput(writer, outputStream, tableFile);
            return;
        }
    }

    /**
     * Closes the writer and the stream in separate try blocks, so that a failure closing one does
     * not skip the other, then deletes the partly written file.
     */
    private void discardOutput(OutputStreamWriter writer, FileOutputStream outputStream, File file) {
        try {
            writer.close();
        } catch (Exception closeExc) {
        }
        try {
            outputStream.close();
        } catch (Exception closeExc) {
        }
        file.delete();
    }

    /**
     * Copies the string and doubles each backslash, so a\b becomes a\\b. If anything fails, the
     * input is returned unchanged.
     */
    private String escapeBackslashes(String slashes) {
        StringBuffer sb = new StringBuffer();
        int pos = 0; //position in string
        int length = slashes.length();
        try {
            while (pos < length) {
                char c = slashes.charAt(pos++); //read a char from string
                sb.append(c);  //write the char out
                if (c == '\\') { //special char, escape it with \.
                    sb.append(c);
                }
            }
            return new String(sb);
        } catch (Exception e) {
            return slashes;
        }
    }

}
