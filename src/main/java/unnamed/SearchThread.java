package unnamed;

import java.io.File;

import javax.swing.SwingUtilities;

/**
 * Worker of SearchDialog: walks the disks (File.listRoots) for a file of the searched name, shows
 * each directory it enters, and leaves the first match in the dialog's result before closing it.
 * It stops as soon as the dialog's running flag is cleared.
 */
public final class SearchThread extends Thread
{
    private final String fileName;
    private final SearchDialog dialog;

    public SearchThread(String searchText, SearchDialog dialog)
    {
        // only the name is searched for, whatever directory the caller had in mind
        this.fileName = new File(searchText).getName();
        this.dialog = dialog;
    }

    public final void run()
    {
        File[] roots = File.listRoots();
        String found = null;
        for (int i = 0; roots != null && i < roots.length && found == null && dialog.running; i++)
            found = searchIn(roots[i], 0);
        final String result = found;
        final boolean stopped = !dialog.running;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // a stop pressed meanwhile has already closed the dialog
                if (stopped)
                    return;
                dialog.running = false;
                dialog.result = result;
                dialog.close();
            }
        });
    }

    private String searchIn(File directory, int depth)
    {
        final String path = directory.getPath();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.setStatus(path);
                dialog.advance(1);
            }
        });
        File[] files = directory.listFiles();
        if (files == null)
            return null;
        for (int i = 0; i < files.length && dialog.running; i++)
            if (files[i].isFile() && files[i].getName().equalsIgnoreCase(fileName))
                return files[i].getPath();
        for (int i = 0; i < files.length && dialog.running; i++)
            try {
                // links to directories are not followed, so a loop cannot hold the walk
                if (files[i].isDirectory() && files[i].getCanonicalPath().equals(files[i].getAbsolutePath())) {
                    String found = searchIn(files[i], depth + 1);
                    if (found != null)
                        return found;
                }
            } catch (java.io.IOException e) {
            }
        return null;
    }
}
