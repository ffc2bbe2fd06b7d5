package unnamed;

public final class ColumnDescriptor
{

   public String name;
   public String[] columns;
   public int columnCount;
      
   public ColumnDescriptor(String tableName, String[] columnsArray, int count)
   {
      name = tableName;
      // A null array becomes an empty 6-slot array. columnCount is kept as given and is not
      // derived from the array length.
      if(columnsArray == null)
         columns = new String[6];
      else
         columns = columnsArray;
      columnCount = count;
   }

}
