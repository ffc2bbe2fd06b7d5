package unnamed;

public final class ColumnDescriptor
{

   public String name;
   public String[] values;
   public int condition;
      
   public ColumnDescriptor(String tableName, String[] columnsArray, int count)
   {
      name = tableName;
      // A null array becomes an empty 6-slot array. condition is kept as given and is not
      // derived from the array length.
      if(columnsArray == null)
         values = new String[6];
      else
         values = columnsArray;
      condition = count;
   }

}
