/*
 * Runs an external program on a target file in its own thread: a native command, a .class file run
 * through java, or a .jar run through java -jar. Afterwards a Swing Timer polls until the target
 * can be renamed, then checkModified compares its modification time. In monitor mode it also
 * copies a staged copy back to the source. The constructor resolves the paths from updateMode,
 * stages a copy where needed and starts the thread only if staging succeeded. The result reaches
 * listener as an ActionEvent with command "modifok" or "nomodif".
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;
import javax.swing.Timer;

public final class ProcessWatcher extends Thread  {	
	public String                 program;
	public String                 targetPath = null;
	public String                 tempPath = null;	
	public String                 sourcePath;
	public String                 stagedPath = null;
	/**
	 * Holds the result of the staging copy in the constructor. checkModified later overwrites it
	 * with the file's existence and the result of applyChange.
	 */
	public boolean                ready = true;
	public String                 updateMode;
	public long                   lastModified;
	public int              programType = 0;
	public int              watchMode = MODE_MONITOR;
	public ActionEvent            event;
	public ActionListener         listener;
	public Timer                  timer = null;
	public static int             MODE_NONE = 0;
	public static int             MODE_MONITOR = 1;
	public static int             MODE_ALT = 2;
	public ActionListener checkListener = new ActionListener() {
		
		public final void actionPerformed(ActionEvent e1) {
			String tname = null;
			File file = new File(targetPath);
			File targetFile = new File(tempPath);
			boolean success;
			
			if (! file.exists()) {
				// Inside the anonymous listener, this is the listener object, not the watcher, so
				// these events carry a different source from the ones checkModified sends.
				event = new ActionEvent(this,0,"nomodif");					
				timer.stop();
				Messages.showMessage(null,true,"PRODUCT","OFNF"," ","ERROR");
				if (listener != null)
					listener.actionPerformed(event);					
				return;			
			}

			// the rename only succeeds once the external program has released the file
			success = file.renameTo(targetFile);
			
			if (! success) 
				return; 
			
			timer.stop();
			// The rename back restores the original path before checkModified reads that file's
			// timestamp.
			targetFile.renameTo(file);
			checkModified();
		}
	};
	
	
	public ProcessWatcher(String definitionName,String group,String targetName,String modePath,String newUpdateMode,int watchMode,ActionListener inListener) {
		String v = "";
									
		updateMode = newUpdateMode; 
		listener = inListener;
		this.watchMode = watchMode;
		
		// A modePath without a trailing separator gets one, so "dir" plus "a.txt" becomes "dir" +
		// separator + "a.txt". A null modePath leaves v null, and the target name is then used on
		// its own.
		if (modePath != null) {
			v = modePath;
			if (! v.endsWith(AppMain.fileSeparator))
				v = v + AppMain.fileSeparator;
		}
		else
			v = modePath;
		
		if (targetName != null) {
			String [] nameParts = AppMain.splitFileName(targetName);			
			// "01" is inserted between the two name parts: if they are "doc" and ".txt" the temp
			// name is "doc01.txt", made unique within tempDir. checkListener renames the target to
			// this path.
			String ttname = nameParts[0] + "01" + nameParts[1];
			tempPath = AppMain.userSettings.tempDir + AppMain.fileSeparator + AppMain.uniqueFileName(AppMain.userSettings.tempDir,ttname);
		}
					
		// Only modes "1" and "4" point targetPath at the file itself. Modes "2" and "3", and mode
		// "1" with MODE_NONE, redirect it to a staged copy in tempDir.
		if (updateMode.equals("1") || updateMode.equals("4")) {
			if (v != null)
				targetPath = v + targetName;
			else
				targetPath = targetName;								
		}
		
		if (this.watchMode == MODE_NONE && updateMode.equals("1")) {			
			stagedPath = AppMain.userSettings.tempDir + AppMain.fileSeparator + AppMain.uniqueFileName(AppMain.userSettings.tempDir,targetName);
			if (v != null)
				sourcePath = v + targetName;
			else
				sourcePath = targetName;
			ready = AppMain.copyFileMode(sourcePath,stagedPath,0);				
			targetPath = stagedPath;
		}
		
		if (updateMode.equals("2")) {
			stagedPath = AppMain.userSettings.tempDir + AppMain.fileSeparator + AppMain.uniqueFileName(AppMain.userSettings.tempDir,targetName);
			if (v != null)
				sourcePath = v + targetName;
			else
				sourcePath = targetName;
			ready = AppMain.copyFileMode(sourcePath,stagedPath,1);				
			targetPath = stagedPath;
		}
		
		if (updateMode.equals("3")) {
			stagedPath = AppMain.userSettings.tempDir + AppMain.fileSeparator + AppMain.uniqueFileName(AppMain.userSettings.tempDir,targetName);
			if (v != null)
				sourcePath = v + targetName;
			else
				sourcePath = targetName;
			ready = AppMain.copyFileMode(sourcePath,stagedPath,3);				
			targetPath = stagedPath;
		}
		
		// The baseline timestamp that checkModified compares against. Mode "4" skips it because
		// run never starts polling in that mode.
		if (! updateMode.equals("4")) {			
			File file = new File(targetPath);
			lastModified = file.lastModified();
		}
				
		String [] nameParts = AppMain.splitFileName(definitionName);
		String extension = nameParts[1].toLowerCase();
		// The extension is lowercased first, so ".JAR" also matches. ".class" has six characters,
		// so "Tool.class" runs as class "Tool" with type 1. A jar keeps its full name with type 2.
		// Any other program is joined to the group directory when a group is given, with type 0.
		if (extension.equals(".class") || extension.equals(".jar")) {
			if (extension.equals(".class"))
				program = definitionName.substring(0,definitionName.length() - 6);
			else 
				program = definitionName;

			programType = extension.equals(".class") ? 1 : 2;			
		}
		else {
			if (group != null && group.length() > 0)
				program = group + AppMain.fileSeparator + definitionName;
			else
				program = definitionName;
			programType = 0;
		}

				
		// If staging failed, the partial copy is deleted and the listener gets "nomodif" at once,
		// without starting the thread.
		if (ready)		
			start();
		else {
			File file = new File(stagedPath);
			boolean success = file.delete();									
			event = new ActionEvent(this,0,"nomodif");									
			if (listener != null)
				listener.actionPerformed(event);
		}
	}
	
	
	public final void run() {
		String []command = new String[3];
		// Without a target, empty strings are still passed as arguments: [program, "", ""] for a
		// native program, ["java", class, ""] for a class and ["java", "-jar", jar, ""] for a jar.
		if (programType == 0) {			
			String errorLine = null;
			int result;

			if (targetPath != null && targetPath.length() > 0) {			
				command[0] = program;
				command[1] = targetPath;
				command[2] = "";
			}
			else {
				command[0] = program;
				command[1] = "";
				command[2] = "";
			}
			
			BufferedReader errorReader = null;
			Process process = null;
			try {
				// Standard error is merged into standard output, and both are drained before
				// waitFor so the child cannot stall on a full pipe.
				process = new ProcessBuilder(command).redirectErrorStream(true).start();
				InputStream errorStream = process.getInputStream();
				InputStreamReader inputStreamReader = new InputStreamReader(errorStream);
				errorReader = new BufferedReader (inputStreamReader);
				for (errorLine = null;(errorLine = errorReader.readLine()) != null;){						
					System.out.println(errorLine);
				}
				try {
					// On platforms other than Windows the thread pauses before waitFor: 500 ms for
					// a native program and 2000 ms for a java launch.
					if (! Platform.isWindows())
						Thread.sleep(500);									  										
					result = process.waitFor();		
				}
				catch (Exception e) {
					Messages.showMessage(null,true,"PRODUCT","ERRPROC",command[0] + " " + command[1],"ERROR");										
				}
			}
			catch (IOException e) {
				String errorLabel = e.getClass().getName();
				JOptionPane.showMessageDialog(null,e.getMessage(),errorLabel,JOptionPane.ERROR_MESSAGE);
			}
		}
		else {
			String errorLine = null;
			int result;			
			if (programType == 1) {
				if (targetPath != null && targetPath.length() > 0) {
					command[0] = "java";
					command[1] = program;				
					command[2] = targetPath;
				}
				else {
					command[0] = "java";
					command[1] = program;				
					command[2] = "";
				}								
			}
			else {
				if (targetPath != null && targetPath.length() > 0) {							
					command = new String[] {"java", "-jar", program, targetPath};
				}
				else {
					command = new String[] {"java", "-jar", program, ""};
				}								
			}
			
			BufferedReader errorReader = null;
			Process process = null;
			try {
				process = new ProcessBuilder(command).redirectErrorStream(true).start();
				InputStream errorStream = process.getInputStream();
				InputStreamReader inputStreamReader = new InputStreamReader(errorStream);
				errorReader = new BufferedReader (inputStreamReader);
				for (errorLine = null;(errorLine = errorReader.readLine()) != null;){						
					System.out.println(errorLine);
				}
				try {
					if (!Platform.isWindows()) 
						Thread.sleep(2000);									  										
					result = process.waitFor();		
				}
				catch (Exception e) {
					Messages.showMessage(null,true,"PRODUCT","ERRPROC",command[0] + " " + command[1] + " " + command[2],"ERROR");										
				}
			}
			catch (IOException e1) {
				String errorLabel1 = e1.getClass().getName();
				JOptionPane.showMessageDialog(null,e1.getMessage(),errorLabel1,JOptionPane.ERROR_MESSAGE);
			}			
		}
		
		// In mode "4", or with either path missing, no polling starts and the listener receives no
		// event from this thread.
		if (updateMode.equals("4") || targetPath == null || tempPath == null)
			return;
		
		// The Timer fires on the Swing event thread: first 500 ms after start, then every 2000 ms
		// until checkListener stops it.
		timer = new Timer(2000,checkListener);
		timer.setInitialDelay(500);
		timer.setDelay(2000);
		timer.start();
	}	
	

	public final void checkModified() {
		File file = new File(targetPath);
		long m = file.lastModified();
		int answer = Messages.successCode;
		// Monitor mode with an existing file copies changes back. An unchanged timestamp asks
		// SMODIFDATE, and "modifok" is sent only when the copy succeeded and that answer, if
		// asked, was yes. A failed copy asks UPDATEBDDERROR, and yes switches updateMode to "1" so
		// the file is kept. Any other case sends "nomodif".
		ready = file.exists();
		
		if (watchMode == MODE_MONITOR && ready) {
			ready = applyChange();
			
			if (lastModified == m) {
				answer = Messages.askYesNo(null,true,"PRODUCT","SMODIFDATE"," ","WARNING");
			}
			
			if (! ready || answer != Messages.successCode)
				event = new ActionEvent(this,0,"nomodif");												
			else
				event = new ActionEvent(this,0,"modifok");												
			
			if (! ready) {
				int i = Messages.askYesNo(null,true,"PRODUCT","UPDATEBDDERROR",stagedPath,"WARNING");
				if (i == Messages.successCode)
					updateMode = "1";
				event = new ActionEvent(this,0,"nomodif");												
			}			
			if (listener != null)
				listener.actionPerformed(event);
		}
		else {
			event = new ActionEvent(this,0,"nomodif");												
			if (listener != null)
				listener.actionPerformed(event);
		}
		
		// The target file is deleted unless updateMode is "1". Mode "1" edits the file in place,
		// or keeps a staged copy after a failed copy-back.
		if (! updateMode.equals("1"))
			file.delete();
	}


	public final boolean applyChange() {
		// A file edited in place (nothing staged) has nothing to copy back.
		if (sourcePath == null)
			return true;
		// Copies the staged file back over the source, passing updateMode to copyByMode as the
		// mode.
		boolean success = AppMain.copyByMode(stagedPath,sourcePath,updateMode);
		return success; 
	}
}
