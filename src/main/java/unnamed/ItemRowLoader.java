/*
 * Copies the fourteen columns of one result row, in fixed column order, into a TelemDao; the
 * Modifiable passed in must be a TelemDao or the cast fails. Each string column is followed by a
 * wasNull check that stores null explicitly.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ItemRowLoader
    implements RecordLoader
{

	public final void loadRow(Modifiable modifiable, ResultSet resultset, boolean flag)
	    throws DAException, SQLException
	{
	    TelemDao telemdao;
	    (telemdao = (TelemDao)modifiable).setPrimkey(resultset.getString(1));
	    if(resultset.wasNull())
	        telemdao.setPrimkey(null);
	    telemdao.setType(resultset.getString(2));
	    if(resultset.wasNull())
	        telemdao.setType(null);
	    // Columns 3 and 10 are read as primitives with no wasNull check, so an SQL NULL there
	    // arrives as 0.
	    telemdao.setNicon(resultset.getShort(3));
	    telemdao.setName(resultset.getString(4));
	    if(resultset.wasNull())
	        telemdao.setName(null);
	    telemdao.setDirname(resultset.getString(5));
	    if(resultset.wasNull())
	        telemdao.setDirname(null);
	    telemdao.setTypelem(resultset.getString(6));
	    if(resultset.wasNull())
	        telemdao.setTypelem(null);
	    telemdao.setRef1(resultset.getString(7));
	    if(resultset.wasNull())
	        telemdao.setRef1(null);
	    telemdao.setRef2(resultset.getString(8));
	    if(resultset.wasNull())
	        telemdao.setRef2(null);
	    telemdao.setRef3(resultset.getString(9));
	    if(resultset.wasNull())
	        telemdao.setRef3(null);
	    telemdao.setNbcont(resultset.getInt(10));
	    telemdao.setPostit(resultset.getString(11));
	    if(resultset.wasNull())
	        telemdao.setPostit(null);
	    telemdao.setObjet(resultset.getString(12));
	    if(resultset.wasNull())
	        telemdao.setObjet(null);
	    telemdao.setModest(resultset.getString(13));
	    if(resultset.wasNull())
	        telemdao.setModest(null);
	    telemdao.setCod(resultset.getString(14));
	    if(resultset.wasNull())
	        telemdao.setCod(null);
	}
}
