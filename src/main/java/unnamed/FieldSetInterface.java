package unnamed;

/**
 * One ITEM row as a search result (FieldSet and its per-vendor wrappers).
 */
public interface FieldSetInterface
{
    public String getTitle();
    public String getDescription();
    public String getSource();
    public String getTarget();
    public String getFormat();
    public String getPattern();
    public String getLabel();
    public String getPrefix();
    public String getSuffix();
}
