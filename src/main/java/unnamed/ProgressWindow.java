/*
 * Shows a small Swing frame with a message label, an optional progress bar and a detail label
 * while work runs, and sets a wait cursor on it. Constructing it displays the window at once.
 * Callers then use addProgress, setMessage and setDetail, and finish with close(), which stops the
 * timer, restores the cursor and disposes the frame. Between construction and close(), a Swing
 * timer repaints the frame every second.
 */
package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public final class ProgressWindow {
    public JFrame frame;
    public JPanel panel;
    public JLabel messageLabel = null;
    public JLabel detailLabel = null;
    public JProgressBar progressBar = null;
    public boolean showProgress;
    /**
     * Running total that starts at minimum and keeps counting even without a bar. JProgressBar
     * clamps shown values to its range.
     */
    public int progress;
    public ActionListener repaintListener;
    private Timer repaintTimer;
    
    public ProgressWindow(java.lang.String title, int minimum, int maximum, boolean withProgressBar) {
        repaintListener = new ActionListener() {
        
            public final void actionPerformed(ActionEvent actionevent) {
                frame.repaint();
            }
        };
        frame = new JFrame(title);
        // Makes this frame the default parent for JOptionPane class methods called without one.
        JOptionPane.setRootFrame(frame);
        panel = new JPanel() {
        
            public final Insets getInsets() {
                // Fixed margins of 40 top, 30 on each side and 20 bottom.
                return new Insets(40, 30, 20, 30);
            }
        };
        progress = minimum;
        showProgress = withProgressBar;
        // The components stack top to bottom in the order they are added.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        frame.getContentPane().add(panel, "Center");
        // Both labels use this 400x20 size as preferred and maximum.
        Dimension dimension = new Dimension(400, 20);
        messageLabel = new JLabel(Messages.messages.getString("ILOAD"));
        messageLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        messageLabel.setMaximumSize(dimension);
        messageLabel.setPreferredSize(dimension);
        panel.add(messageLabel);
        // Spacing below the message and above the detail is kept even when no progress bar is
        // shown.
        panel.add(Box.createRigidArea(new Dimension(1, 20)));
        if(showProgress) {
            progressBar = new JProgressBar();
            messageLabel.setLabelFor(progressBar);
            progressBar.setAlignmentX(Component.CENTER_ALIGNMENT);
            progressBar.setMinimum(minimum);
            progressBar.setMaximum(maximum);
            progressBar.setValue(minimum);
            panel.add(progressBar);
        }
        panel.add(Box.createRigidArea(new Dimension(1, 40)));
        detailLabel = new JLabel(" ");
        detailLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        detailLabel.setMaximumSize(dimension);
        detailLabel.setPreferredSize(dimension);
        panel.add(detailLabel);
        // Centres the 400x200 window inside Messages.dialogSize. For example, 800x600 gives
        // x=200, y=200.
        int x = (Messages.dialogSize.width - 400) / 2;
        int y = (Messages.dialogSize.height - 200) / 2;
        frame.setBounds(x, y, 400, 200);
        frame.show();
        // close() puts back the default cursor.
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        (repaintTimer = new Timer(1000, repaintListener)).start();
    }

    /**
     * Must be called when the work ends; until then the timer keeps repainting every second.
     */
    public final void close() {
        repaintTimer.stop();
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        frame.dispose();
    }

    /**
     * i is a delta, not an absolute value. Starting from minimum 0, two calls of addProgress(5)
     * show 10.
     */
    public final void addProgress(int i) {
        progress += i;
        if(showProgress) {
            progressBar.setValue(progress);
            frame.repaint();
        }
    }

    public final void setMessage(String s) {
        messageLabel.setText(s);
        frame.repaint();
    }

    public final void setDetail(java.lang.String s) {
        detailLabel.setText(s);
        frame.repaint();
    }
}
