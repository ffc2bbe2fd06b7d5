/*
 * Shows a modal dialog with three buttons, with, without and cancel; with or without starts one
 * DirectoryScanner over the stored file name, prefix, suffix and count. The dialog passes itself
 * to the worker, which can then use advanceProgress, setMessage and hideDialog. showDialog stores
 * its arguments and blocks in the modal show until the dialog is hidden, then returns result. The
 * started and cancelled flags decide what later button presses do.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

public final class ImportProgressDialog implements ActionListener {

    public DbSession importer;
	public JDialog dialog;
	public boolean cancelled = false;
	public Frame parentFrame = null;
	public JLabel messageLabel = null;
	public JProgressBar progressBar = null;
	public String result = null;
	public boolean started = false;
	public String fileName = null;
	public int progress;
	public DirectoryScanner worker = null;
	public DocumentItem options;
	public String prefix;
	public String suffix;
	public int count;
	public boolean synchro;
	
	public ImportProgressDialog(Frame frame, DbSession parent)
	{
		// Modal, so showDialog's call to show blocks until hideDialog hides the dialog.
		dialog = new JDialog(frame, true);
		parentFrame = frame;
		importer = parent;
		JPanel content = new JPanel()
		{
			public Insets getInsets()
			{
				// Fixed padding of 40 at the top, 30 on each side and 20 at the bottom around the
				// column of components.
				return new Insets(40, 30, 20, 30);
			}
		};
		progress = 0;
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		dialog.getContentPane().add(content, BorderLayout.CENTER);
		Dimension d = new Dimension(490,20);
		messageLabel = new JLabel(Messages.messages.getMessage("CLKCHOICE"));
		messageLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		messageLabel.setMaximumSize(d);
		messageLabel.setPreferredSize(d);
		content.add(messageLabel);
		Component vspace2 = Box.createRigidArea(new Dimension(1, 20));
		content.add(vspace2);
		progressBar = new JProgressBar();
		messageLabel.setLabelFor(progressBar);
		progressBar.setAlignmentX(Component.CENTER_ALIGNMENT);
		progressBar.setMinimum(0);
		progressBar.setMaximum(100);
		progressBar.setValue(0);
		content.add(progressBar);
		int width = 490;
		int height = 200;
		// Centres the 490 by 200 dialog within Messages.dialogSize; a size of 1024 by 768 gives x
		// = 267 and y = 284.
		int x = (Messages.dialogSize.width - width) / 2;
		int y = (Messages.dialogSize.height - height) / 2;
		JPanel bottom = new JPanel();
		bottom.setLayout(new BoxLayout(bottom, BoxLayout.X_AXIS));
		bottom.setBorder(new EmptyBorder(5, 5, 5, 5));
		
		JButton b = new JButton(Messages.messages.getMessage("WITH"));
		bottom.add(Box.createHorizontalGlue());
		bottom.add(b);
		bottom.add(Box.createHorizontalGlue());
		// actionPerformed compares these action commands, so the button labels can change but the
		// command strings must stay as they are.
		b.setActionCommand("with");
		b.addActionListener(this);
		b = new JButton(Messages.messages.getMessage("WITHOUT"));
		bottom.add(Box.createHorizontalGlue());
		bottom.add(b);
		bottom.add(Box.createHorizontalGlue());
		b.setActionCommand("without");
		b.addActionListener(this);
		b = new JButton(Messages.messages.getMessage("CANCEL"));
		bottom.add(Box.createHorizontalGlue());
		bottom.add(b);
		bottom.add(Box.createHorizontalGlue());
		b.setActionCommand("cancel");
		b.addActionListener(this);
		
		content.add(Box.createVerticalStrut(15));
		content.add(bottom);
		dialog.setBounds(x, y, width, height);
		// hideDialog restores the default cursor.
		parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public final void hideDialog()
	{
		parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		dialog.setVisible(false);
		dialog.dispose();
	}

	public final void advanceProgress(int perc)
	{
		// Wraps instead of stopping at the top: from 95, a step of 10 gives 105, which resets the
		// bar to 0 rather than filling it.
		progress += perc;
		if(progress >= 100) progress = 0;
		progressBar.setValue(progress);
	}

	public final void setMessage(String s)
	{
		messageLabel.setText(s);
	}

	/**
	 * Stores the arguments for the worker before calling show, because the modal show does not
	 * return until the dialog is hidden; the title depends on synchronize.
	 */
	public final String showDialog(String filename, String prefix, String suffix, int count, DocumentItem m, boolean synchronize)
	{
		synchro = synchronize;
		String title;
		if(synchro) title = Messages.messages.getFormattedMessage("SYNCHRODIRECT", filename);
		else title = Messages.messages.getFormattedMessage("IMPORTDIRECT", filename);
		dialog.setTitle(title);
		fileName = filename;
		options = m;
		this.prefix = prefix;
		this.suffix = suffix;
		this.count = count;
		dialog.show();
		return result;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Cancel before starting closes the dialog; after starting, it only sets cancelled and
		// leaves the dialog open.
		if(e.getActionCommand().equals("cancel"))
		{
			if(!started) hideDialog();
			cancelled = true;
		}
		// Once a worker has started, with and without are ignored.
		if(started) return;
		if(e.getActionCommand().equals("with"))
		{
			// Maps record types g to r onto 1 to 12 (for example, k gives 5); any other type gives
			// 0.
			String ss = options.getRecordType();
            int i;
			if(ss.equals("r")) i = 12;
            else
			if(ss.equals("q")) i = 11;
            else
			if(ss.equals("p")) i = 10;
            else
			if(ss.equals("o")) i = 9;
            else
			if(ss.equals("n")) i = 8;
            else
			if(ss.equals("m")) i = 7;
            else
			if(ss.equals("l")) i = 6;
            else
			if(ss.equals("k")) i = 5;
            else
			if(ss.equals("j")) i = 4;
            else
			if(ss.equals("i")) i = 3;
            else
			if(ss.equals("h")) i = 2;
            else
			if(ss.equals("g")) i = 1;
            else
				i = 0;
			started = true;
			if(worker == null)
			{
				worker = new DirectoryScanner(fileName, prefix, suffix, count, i, this, synchro, importer);
				worker.start();
			}
		}
		if(e.getActionCommand().equals("without"))
		{
			started = true;
			if(worker == null)
			{
				// Without always passes 1, the same value that with passes for record type g.
				worker = new DirectoryScanner(fileName, prefix, suffix, count, 1, this, synchro, importer);
				worker.start();
			}
		}
	}
}
