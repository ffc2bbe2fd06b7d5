/*
 * Modal Swing dialog that edits one text filter of a column in place, held as a condition code and
 * a values array in the ColumnDescriptor it is given. The constructor places every component by
 * absolute bounds and puts the three radio buttons in one group. It attaches one listener to OK
 * and Cancel and finally calls loadValues, which preselects a radio and fills the fields from the
 * descriptor. onOk checks the selected mode and writes condition 1 (starts with), 2 (ends with) or
 * 3 (match up to six values), upper-casing values when asked, then hides the dialog. onCancel
 * resets the condition unless it is 4; the caller sees the result in the same descriptor once the
 * modal call returns.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

final public class TextMatchDialog
   extends    JDialog
{
   public AdjustableBevelBorder spacer;
   /**
    * Descriptor edited in place; values must have at least six slots, since condition 3 reads and
    * writes indexes 0 to 5.
    */
   public ColumnDescriptor params;
   public ButtonGroup buttonGroup = new ButtonGroup();
   public JButton cancelButton = new JButton();
   public JButton okButton = new JButton();
   public JPanel buttonPanel = new JPanel();
   public JLabel messageLabel = new JLabel();
   public JPanel matchPanel = new JPanel();
   public JRadioButton matchButton = new JRadioButton();
   public JPanel startPanel = new JPanel();
   public JRadioButton startWithButton = new JRadioButton();
   public JRadioButton endWithButton = new JRadioButton();
   public JPanel endPanel = new JPanel();
   public RoundedLineBorder borderHelper = new RoundedLineBorder();
   public DoubleBorder border;
   /**
    * When true, every value that onOk stores is upper-cased first; loadValues shows stored values
    * unchanged.
    */
   public boolean upperCase;
   public JTextField startWithField = new JTextField();
   public JTextField endWithField = new JTextField();
   public JTextField firstValueField = new JTextField();
   public JTextField secondValueField = new JTextField();
   public JTextField thirdValueField = new JTextField();
   public JTextField fourthValueField = new JTextField();
   public JTextField fifthValueField = new JTextField();
   public JTextField sixthValueField = new JTextField();

   /**
    * Guards addNotify so the frame insets are added to the size only once, even if addNotify runs
    * again.
    */
   public boolean layoutDone = false;

   public
   TextMatchDialog (JFrame parent, ColumnDescriptor p, boolean toUpperCase)
   {
      // Modal, so the caller's setVisible(true) blocks until onOk or onCancel hides the dialog.
      super (parent, true);
  
      spacer = new AdjustableBevelBorder();
      border = new DoubleBorder();

      upperCase = toUpperCase;   // indicates whether entered values should be transformed to upper case
      params = p;

      // With a null layout every component is placed by setBounds, and 470x302 is the size of the
      // content area; addNotify later grows the window by the frame insets.
      getContentPane().setLayout(null);
      setSize(470, 302);
      setVisible(false);
      setTitle(Messages.messages.getFormattedMessage("MULTVALTITLE", p.name));

      messageLabel.setText
         (Messages.messages.getFormattedMessage("MULTVALSTR", p.name));
      messageLabel.setFont(AppMain.boldFont);
      getContentPane().add(messageLabel);
      messageLabel.setBounds(12, 12, 444, 24);

      // One DoubleBorder instance is shared by all three panels; its outside and inside borders
      // are only filled in further down, before the dialog is shown.
      startPanel.setBorder(border);
      startPanel.setLayout(null);
      getContentPane().add(startPanel);
      startPanel.setBounds(12, 36, 444, 40);

      startWithButton.setText(Messages.messages.getString("STARTWITH"));
      startWithButton.setFont(AppMain.boldFont);

      startPanel.add(startWithButton);
      startWithButton.setBounds(12, 12, 132, 24);
      startPanel.add(startWithField);
      startWithField.setBounds(144, 12, 288, 24);

      endPanel.setBorder(border);
      endPanel.setLayout(null);
      getContentPane().add(endPanel);
      endPanel.setBounds(12, 84, 444, 40);

      endWithButton.setText(Messages.messages.getString("ENDWITH"));
      endWithButton.setFont(AppMain.boldFont);
      endPanel.add(endWithButton);
      endWithButton.setBounds(12, 12, 132, 24);
      endPanel.add(endWithField);
      endWithField.setBounds(144, 12, 288, 24);

      matchPanel.setBorder(border);
      matchPanel.setLayout(null);
      getContentPane().add(matchPanel);
      matchPanel.setBounds(12, 132, 444, 120);

      matchButton.setText(Messages.messages.getString("MATCHVAL"));
      matchButton.setFont(AppMain.boldFont);
      matchPanel.add(matchButton);
      matchButton.setBounds(12, 12, 132, 24);
      // Grouping makes the three radios mutually exclusive; none is selected until loadValues
      // picks one, so a condition other than 1 to 3 opens with no mode chosen.
      buttonGroup.add(matchButton);
      buttonGroup.add(endWithButton);
      buttonGroup.add(startWithButton);

      matchPanel.add(firstValueField);
      firstValueField.setBounds(144, 12, 132, 24);
      matchPanel.add(secondValueField);
      secondValueField.setBounds(288, 12, 144, 24);

      matchPanel.add(thirdValueField);
      thirdValueField.setBounds(144, 48, 132, 24);
      matchPanel.add(fourthValueField);
      fourthValueField.setBounds(288, 48, 144, 24);

      matchPanel.add(fifthValueField);
      fifthValueField.setBounds(144, 84, 132, 24);
      matchPanel.add(sixthValueField);
      sixthValueField.setBounds(288, 84, 144, 24);

      okButton.setText(Messages.messages.getString("OK"));


      buttonPanel.setBounds(5, 264, 460, 30);
      getContentPane().add(buttonPanel);
      // Horizontal glue between the buttons pushes OK to the left edge and Cancel to the right.
      buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
      buttonPanel.add(okButton);
      buttonPanel.add(Box.createHorizontalGlue());
      buttonPanel.add(cancelButton);
      cancelButton.setText(Messages.messages.getString("SINGLEBUT"));

      border.setOutsideBorder(borderHelper);
      border.setInsideBorder(spacer);
      spacer.setBevelType(BevelBorder.LOWERED); 

      // One listener serves both buttons and dispatches by comparing the event source.
      java.awt.event.ActionListener lis = new java.awt.event.ActionListener()
         {
            public
            final void
            actionPerformed(java.awt.event.ActionEvent event)
            {
               Object object = null;

               if ((object = event.getSource()) == TextMatchDialog.this.okButton)
               {
                  TextMatchDialog.this.onOk(event);
               }
               else
               if (object == TextMatchDialog.this.cancelButton)
               {
                  TextMatchDialog.this.onCancel(event);
               }
            }
         };

      okButton.addActionListener(lis);
      cancelButton.addActionListener(lis);

      // Runs last, after every field and radio exists, so it can fill them from params.
      loadValues();
   }

   /**
    * Maps condition 1 and 2 to slot 0 of values and condition 3 to slots 0 to 5; any other code
    * leaves all radios unselected and all fields empty.
    */
   public final void
   loadValues()
   {
      if (params.condition == 1)
      {
         startWithButton.setSelected(true); 
         startWithField.setText(params.values[0]); 
      }

      if (params.condition == 2)
      {
         endWithButton.setSelected(true); 
         endWithField.setText(params.values[0]); 
      }

      if (params.condition == 3)
      {
         matchButton.setSelected(true); 

         // Null slots are skipped, so a field whose value was left empty in an earlier match stays
         // blank.
         if (params.values[0] != null)
         {
            firstValueField.setText(params.values[0]); 
         }

         if (params.values[1] != null)
         {
            secondValueField.setText(params.values[1]); 
         }

         if (params.values[2] != null)
         {
            thirdValueField.setText(params.values[2]); 
         }

         if (params.values[3] != null)
         {
            fourthValueField.setText(params.values[3]); 
         }

         if (params.values[4] != null)
         {
            fifthValueField.setText(params.values[4]); 
         }

         if (params.values[5] != null)
         {
            sixthValueField.setText(params.values[5]); 
         }
      }
   }

   public
   final void
   setVisible(final boolean flag)
   {
      super.setVisible(flag);
   }

   /**
    * Takes the size set in the constructor before creating the peer, then adds the insets so the
    * content area keeps 470x302; with insets left 4, right 4, top 30, bottom 4 the window becomes
    * 478x336 and is centered with those numbers.
    */
   public
   final void
   addNotify()
   {
      Dimension size = getSize();
      super.addNotify();
      if (layoutDone) return;
      layoutDone = true;
      Insets insets = getInsets();
      setSize(insets.left + insets.right + size.width,
              insets.top + insets.bottom + size.height);
      AppMain.centerDialog
         (insets.left + insets.right + size.width,
          insets.top + insets.bottom + size.height, this);
   }

   /**
    * Reads only the selected radio; if none is selected no branch runs and the dialog just closes,
    * leaving params unchanged.
    */
   public final void
   onOk (ActionEvent event)
   {
      String str = null;

      if (startWithButton.isSelected())
      {
         str = startWithField.getText();

         // An empty field shows an error and returns before anything is written, so params keep
         // their old content and the dialog stays open.
         if ((str == null) || (str.length() == 0))
         {
            Messages.showMessage
               (null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("STARTWITH"), "ERROR");
            return;
         }

         // Only slot 0 is written here; slots 1 to 5 keep whatever an earlier match stored.
         params.condition = 1;

         if (upperCase)
         {
            params.values[0] = str.toUpperCase();
         }
         else
         {
            params.values[0] = str;
         }
      }
      else
      if (endWithButton.isSelected())
      {
         str = endWithField.getText();

         if ((str == null) || (str.length() == 0))
         {
            Messages.showMessage
               (null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("ENDWITH"), "ERROR");
            return;
         }

         params.condition = 2;

         if (upperCase)
         {
            params.values[0] = str.toUpperCase();
         }
         else
         {
            params.values[0] = str;
         }
      }
      else
      if (matchButton.isSelected())
      {
         // Empty fields store null in their own slot, so later values keep their positions
         // (values[3] may be set while values[0] is null). All six empty are refused before any
         // value is written, so the values array and condition keep their old content and the
         // dialog stays open.
         if ((firstValueField.getText() + secondValueField.getText() + thirdValueField.getText()
              + fourthValueField.getText() + fifthValueField.getText() + sixthValueField.getText()).length() == 0)
         {
            Messages.showMessage
               (null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("MATCHVAL"), "ERROR");
            return;
         }

         // Each field fills its own slot; with only the third field holding "ab" and upperCase on,
         // values becomes null, null, "AB", null, null, null and condition 3.
         str = firstValueField.getText();

         if ((str == null) || (str.length() == 0))
         {
            params.values[0] = null;
         }
         else
         {
            if (upperCase)
            {
               params.values[0] = str.toUpperCase();
            }
            else
            {
               params.values[0] = str;
            }
         }

         str = secondValueField.getText();

         if ((str == null) || (str.length() == 0))
         {
            params.values[1] = null;
         }
         else
         {
            if (upperCase)
            {
               params.values[1] = str.toUpperCase();
            }
            else
            {
               params.values[1] = str;
            }
         }

         str = thirdValueField.getText();

         if ((str == null) || (str.length() == 0))
         {
            params.values[2] = null;
         }
         else
         {
            if (upperCase)
            {
               params.values[2] = str.toUpperCase();
            }
            else
            {
               params.values[2] = str;
            }
         }

         str = fourthValueField.getText();

         if ((str == null) || (str.length() == 0))
         {
            params.values[3] = null;
         }
         else
         {
            if (upperCase)
            {
               params.values[3] = str.toUpperCase();
            }
            else
            {
               params.values[3] = str;
            }
         }

         str = fifthValueField.getText();

         if ((str == null) || (str.length() == 0))
         {
            params.values[4] = null;
         }
         else
         {
            if (upperCase)
            {
               params.values[4] = str.toUpperCase();
            }
            else
            {
               params.values[4] = str;
            }
         }

         str = sixthValueField.getText();

         if ((str == null) || (str.length() == 0))
         {
            params.values[5] = null;
         }
         else
         {
            if (upperCase)
            {
               params.values[5] = str.toUpperCase();
            }
            else
            {
               params.values[5] = str;
            }
         }

         // Set after all six slots are written, once the check above has refused the all-empty
         // case.
         params.condition = 3;
      }

      // Hiding the dialog ends the modal wait in the caller, which then reads params.
      super.setVisible(false);
   }

   public final void
   onCancel (ActionEvent event)
   {
      // condition 4 is kept as it is; any other condition is cleared
      if (params.condition != 4)
      {
         // Resetting to 0 makes loadValues open the dialog with no mode chosen next time; only
         // slot 0 is nulled, so slots 1 to 5 of an earlier match keep their strings.
         params.condition = 0;
         params.values[0] = null;
      }
      // Closes the dialog the same way as onOk, so the caller cannot tell OK from Cancel except
      // through params.
      super.setVisible(false);
   }
}
