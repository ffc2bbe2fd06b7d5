package unnamed;

public final class PasswordDialogController
{

    public PasswordDialogController()
    {
        dialog = new PasswordDialog2(AppMain.mainFrame);
        dialog.setTitle(Messages.messages.getString("PSWENTER0"));
    }

    /**
     * A new password is asked for only when the entered one matches the current one. The new
     * password is stored encrypted as the user config owner. It is updated only when that config
     * reports isEnabled.
     */
    public final void changePassword()
    {
        dialog.setVisible(true);
        String s = dialog.password;
        if(s.equals(UserSession.getPassword()))
        {
            PasswordDialog passworddialog1 = new PasswordDialog(AppMain.mainFrame, "PSWCONF0");
            ConfigAccess configaccess = UserSession.getUserConfig();
            passworddialog1.setTitle(Messages.messages.getString("PSWCHOOSE0"));
            passworddialog1.setVisible(true);
            UserSession.setPassword(passworddialog1.password);
            configaccess.setOwner(PbeCodec.encryptString(UserSession.getPassword()));
            try
            {
                if(configaccess.isEnabled())
                {
                    configaccess.update();
                    AppUtil.settings.commitTransaction(configaccess.getSession(), "Userconfig");
                }
            }
            catch(DataException dataexception)
            {
                // Connection info is saved even when the update fails, and then the error is
                // shown.
                AppUtil.settings.commitTransaction(configaccess.getSession(), "Userconfig");
                new ErrorDialog(dataexception, "UPDATE", "Userconfig");
            }
            passworddialog1.dispose();
        } else
        {
            Messages.showMessage(null, true, "PRODUCT", "PSWINV", "", "ERROR");
        }
    }

    public PasswordDialog2 dialog;
}
