/*
 * Drives SearchDialog2's wizard pages. When the page stored as sqlPage is shown, it reads the
 * widgets and rebuilds the clause for the preview. onFirst does the same, clears cancelled and
 * hides the dialog; onLast sets cancelled and hides it. isActionEnabled refuses to leave queryPage
 * while saving is ticked without a name.
 */
package unnamed;

import java.awt.Component;
import java.beans.PropertyVetoException;

public final class SearchNavigator extends NavigatorControls {

    private final SearchDialog2 dialog;
    public Component queryPage;
    public Component sqlPage;

    /**
     * Pages 2 and 3 are kept for identity checks, so all four pages must already be in the wizard.
     */
    public SearchNavigator(final SearchDialog2 localDialog, final PageWizard localWizard) {
        super(localWizard);
        dialog = localDialog;
        localWizard.getPage(0);
        localWizard.getPage(1);
        queryPage = localWizard.getPage(2);
        sqlPage = localWizard.getPage(3);
    }

    @Override
    public final void updateComponents(final Component page, final int direction) {
        super.updateComponents(page, direction);
        // readInputs runs first, because buildWhereClause reads the fields that it sets.
        if (page == sqlPage) {
            dialog.readInputs();
            dialog.sqlText = dialog.buildWhereClause();
            try {
                if (dialog.sqlText != null) {
                    dialog.sqlArea.setText(dialog.sqlText);
                } else {
                    dialog.sqlArea.setText("");
                }
            } catch (PropertyVetoException localPropertyVetoException) {
            }
        }
        setFirstEnabled(true);
    }

    @Override
    public final void onLast() {
        dialog.cancelled = true;
        dialog.setVisible(false);
    }

    @Override
    public final void onFirst() {
        dialog.readInputs();
        dialog.sqlText = dialog.buildWhereClause();
        dialog.cancelled = false;
        dialog.setVisible(false);
    }

    @Override
    public final boolean isActionEnabled(final Component staticsPanle, final Component page, final int direction) {
        // Directions 3 and 4 pass without the name check.
        if ((staticsPanle == queryPage)
                && (direction != 3)
                && (direction != 4)
                && (dialog.saveQueryCheckBox.isSelected())) {
            dialog.saveQuery = true;
            dialog.savedQueryName = dialog.queryNameField.getText();
            if ((dialog.savedQueryName == null) || (dialog.savedQueryName.length() == 0)) {
                Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("SAVEQUERY"), "ERROR");
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onReset() {
        AppMain.openHelp("defining.htm");
    }
}
