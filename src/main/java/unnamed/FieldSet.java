/*
 * Declares the text accessors of a field set. addSections wraps the rows in a vector with the
 * adapter type that matches the database vendor.
 */
package unnamed;

import java.util.Vector;

public abstract class FieldSet implements FieldSetInterface {
    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getSource();

    public abstract String getTarget();

    public abstract String getFormat();

    public abstract String getPattern();

    public abstract String getLabel();

    public abstract String getPrefix();

    public abstract String getSuffix();

    /**
     * Tests every vendor constant in turn instead of stopping at the first match. db2 and derby
     * both use ReadOnlyView, and a vendor matching none leaves the vector unchanged.
     */
    public static final void addSections(Vector vector, DatabaseVendor vendor) {
        if (vendor.isSameVendor(DatabaseVendor.hsql)) ContactBean3
                .wrapAll(vector);
        if (vendor.isSameVendor(DatabaseVendor.postgreSql)) RowWrapper
                .wrapAll(vector);
        if (vendor.isSameVendor(DatabaseVendor.instantDb)) PhoneSection
                .wrapAll(vector);
        if (vendor.isSameVendor(DatabaseVendor.mysql)) ConfigView
                .wrapAll(vector);
        if (vendor.isSameVendor(DatabaseVendor.sqlServer)) EntityWrapper2
                .wrapAll(vector);
        if (vendor.isSameVendor(DatabaseVendor.oracle)) AuthorWrapper
                .wrapAll(vector);
        if (vendor.isSameVendor(DatabaseVendor.db2)
                || vendor.isSameVendor(DatabaseVendor.derby)) ReadOnlyView
                .wrapAll(vector);
    }
}
