/*
 * Exposes the fields of a wrapped FullRecord as bean getters and setters, with each accessor
 * reading or writing that record. The two constructors that take a connection build a new
 * FullRecord, set FullRecord's schema prefix, and then fill in defaults through initialize. The
 * constructor that takes a provider only wraps it. The persistence calls insert, save, fetch and
 * delete pass straight to the record and rethrow any failure as a DataException. getValue builds a
 * fresh bean from this one's values, and wrapRecords turns a Vector of FullRecord elements into
 * beans in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Time;
import java.util.Date;
import java.util.Vector;

/**
 * A bean which allows access to properties of FullRecord objects via get and
 * set methods.
 * @see FullRecord
 */
public final class RecordBean extends DbRecord
    implements Record
{
    /**
     * The record behind every accessor. It is set only in the constructors, so all reads and
     * writes of this bean go to the same object.
     */
    private FullRecord data_prov;

    public RecordBean( final ElemKeyBean elemKey,
                       final JdbcConnection connection,
                       final String username )
    {
        this.data_prov = new FullRecord( elemKey, connection );

        // The prefix is set through the class, not the record, so it is shared. Each constructor
        // call that takes a connection replaces it, and a null username falls back to the prefix
        // from the application settings.
        if (username == null) {
            FullRecord.setSchemaPrefix( AppUtil.settings.getSchemaPrefix() );
        } else {
            FullRecord.setSchemaPrefix( username );
        }

        // Must run after data_prov is assigned, because each setter that initialize calls passes
        // its value on to data_prov.
        initialize();
    }

    /**
     * Same as the first constructor, except that the FullRecord is built from the connection
     * alone, with no element key.
     */
    public RecordBean( final JdbcConnection connection, final String username )
    {
        data_prov = new FullRecord( connection );

        if (username == null) {
            FullRecord.setSchemaPrefix( AppUtil.settings.getSchemaPrefix() );
        } else {
            FullRecord.setSchemaPrefix( username );
        }

        initialize();
    }

    /**
     * Wraps the given record as it is: initialize is not called and the schema prefix is left
     * alone, so the record's current values stay. wrapRecords builds beans this way.
     */
    public RecordBean( final FullRecord provider )
    {
        this.data_prov = provider;
    }

    /**
     * Most getters read a FullRecord field directly, while all setters go through FullRecord's
     * setter methods.
     */
    public final String getQueryName()
    {
        return data_prov.armkey;
    }

    public final Integer getSeq()
    {
        return data_prov.chilnb;
    }

    public final String getClaskey()
    {
        return data_prov.claskey;
    }

    public final String getFirstname()
    {
        return data_prov.doskey;
    }

    public final String getElemkey()
    {
        return data_prov.getElemkey();
    }

    public final String getDepcod()
    {
        return data_prov.etat;
    }

    public final String getTaskkey()
    {
        return data_prov.foldkey;
    }

    public final String getDisplay()
    {
        return data_prov.interkey1;
    }

    public final String getQuerystring1()
    {
        return data_prov.interkey2;
    }

    public final String getQuerystring2()
    {
        return data_prov.interkey3;
    }

    public final String getQuerystring3()
    {
        return data_prov.interkey4;
    }

    public final String getQuerystring4()
    {
        return data_prov.interkey5;
    }

    public final String getUsercod()
    {
        return data_prov.interkey6;
    }

    public final String getRemark()
    {
        return data_prov.interkey7;
    }

    public final String getCode()
    {
        return data_prov.interkey8;
    }

    public final String getStatus()
    {
        return data_prov.parekey;
    }

    public final String getOwner()
    {
        return data_prov.protacc;
    }

    public final String getTitle()
    {
        return data_prov.sallekey;
    }

    public final boolean isModified()
    {
        return data_prov.isModified();
    }

    public final void setQueryName( final String value )
    {
        data_prov.setQueryName( value );
    }

    public final void setSeq( final Integer value )
    {
        data_prov.setSeq( value );
    }

    public final void setName( final String value )
    {
        data_prov.setName( value );
    }

    public final void setFirstname( final String value )
    {
        data_prov.setFirstname( value );
    }

    public final void setElemkey( final String value )
    {
        data_prov.setElemkey( value );
    }

    public final void setDepcod( final String value )
    {
        data_prov.setDepcod( value );
    }

    public final void setTaskkey( final String value )
    {
        data_prov.setTaskkey( value );
    }

    public final void setDisplay( final String value )
    {
        data_prov.setDisplay( value );
    }

    public final void setQuerystring1( final String value )
    {
        data_prov.setQuerystring1( value );
    }

    public final void setQuerystring2( final String value )
    {
        data_prov.setQuerystring2( value );
    }

    public final void setQuerystring3( final String value )
    {
        data_prov.setQuerystring3( value );
    }

    public final void setQuerystring4( final String value )
    {
        data_prov.setQuerystring4( value );
    }

    public final void setUsercod( final String value )
    {
        data_prov.setUsercod( value );
    }

    public final void setRemark( final String value )
    {
        data_prov.setRemark( value );
    }

    public final void setCode( final String value )
    {
        data_prov.setCode( value );
    }

    public final void setStatus( final String value )
    {
        data_prov.setStatus( value );
    }

    public final void setOwner( final String value )
    {
        data_prov.setOwner( value );
    }

    public final void setTitle( final String value )
    {
        data_prov.setTitle( value );
    }

    /**
     * Builds a new bean on the same datastore with a clone of the key fields, then copies the
     * listed values across. Display, the four query strings, usercod, remark, code, expiry date
     * and updated time are not copied. In the copy these keep the defaults from initialize, for
     * example a null remark and an expiry date equal to the moment of copying.
     */
    public final Object getValue()
    {
        RecordBean result;
        result = new RecordBean( (ElemKeyBean) data_prov.keyFields.clone(),
                                 data_prov.datastore,
                                 FullRecord.getSchemaPrefix() );
        result.setStatus( getStatus() );
        result.setSeq( getSeq() );
        result.setTitle( getTitle() );
        result.setQueryName( getQueryName() );
        result.setFirstname( getFirstname() );
        // No getName exists here, so the name is taken from getClaskey.
        result.setName( getClaskey() );
        result.setTaskkey( getTaskkey() );
        result.setStartDate( getStartDate() );
        result.setEndDate( getEndDate() );
        result.setCreatedDate( getCreatedDate() );
        result.setEndTime( getEndTime() );
        result.setStartTime( getStartTime() );
        result.setDepcod( getDepcod() );
        result.setOwner( getOwner() );
        result.setElemkey( getElemkey() );
        return result;
    }

    /**
     * Replaces each element with a bean wrapping it, keeping index and size. An empty Vector is
     * left unchanged. Any element that is not a FullRecord throws ClassCastException partway
     * through, and earlier elements are then already replaced.
     */
    public static final void wrapRecords( final Vector v )
    {
        int ix = 0;
        int max = v.size();

        for (; ix < max ; ++ix)
        {
            v.setElementAt( new RecordBean( (FullRecord) v.elementAt( ix ) ), ix );
        }
    }

    public final void insert()
        throws DataException
    {
        try
        {
            data_prov.insert();
        }
        catch (Exception ex)
        {
            DataException nex = null;
            // The match is on the exact class name, so only a DAException itself is converted with
            // its details. A subclass of it, or any other exception, including a DataException
            // from the record, becomes a DataException carrying "EXCEPTIONFND" and the class name.
            String ckey = ex.getClass().getName();
            if (ckey.equals( "com.ibm.ivj.eab.dab.DAException" ))
            {
                nex = new DataException( (DAException) ex );
            }
            else
            {
                nex = new DataException( "EXCEPTIONFND", ckey );
            }

            throw nex;
        }
    }

    /**
     * Rethrows failures the same way as insert.
     */
    public final void save()
        throws DataException
    {
        try
        {
            data_prov.save();
        }
        catch (Exception ex)
        {
            DataException nex = null;
            String ckey = ex.getClass().getName();
            if (ckey.equals( "com.ibm.ivj.eab.dab.DAException" ))
            {
                nex = new DataException( (DAException) ex );
            }
            else
            {
                nex = new DataException( "EXCEPTIONFND", ckey );
            }

            throw nex;
        }
    }

    /**
     * Rethrows failures the same way as insert, into the fields that the getters read.
     */
    public final void fetch()
        throws DataException
    {
        try
        {
            data_prov.fetch();
        }
        catch (Exception ex)
        {
            DataException nex = null;
            String ckey = ex.getClass().getName();
            if (ckey.equals( "com.ibm.ivj.eab.dab.DAException" ))
            {
                nex = new DataException( (DAException) ex );
            }
            else
            {
                nex = new DataException( "EXCEPTIONFND", ckey );
            }

            throw nex;
        }
    }

    /**
     * Rethrows failures the same way as insert.
     */
    public final void delete()
        throws DataException
    {
        try
        {
            data_prov.delete();
        }
        catch (Exception ex)
        {
            DataException nex = null;
            String ckey = ex.getClass().getName();
            if (ckey.equals( "com.ibm.ivj.eab.dab.DAException" ))
            {
                nex = new DataException( (DAException) ex );
            }
            else
            {
                nex = new DataException( "EXCEPTIONFND", ckey );
            }

            throw nex;
        }
    }

    /**
     * Each call returns a new DbSession around the record's current connection, so two calls give
     * two different objects.
     */
    public final DbSession getDataObject()
    {
        DbSession result;
        result = new DbSession( data_prov.getConnection() );
        return result;
    }

    /**
     * Changes FullRecord's default connection at class level, not this bean's record. A null value
     * throws NullPointerException when its connection is read.
     */
    public final void setDataObject( final DbSession value )
    {
        FullRecord.setDefaultConnection( value.connection );
    }

    /**
     * All date and time fields take the same instant from one Date, so start, end, created and
     * expiry dates match, and so do the times. Seq starts at 0, depcod at "0", and the other
     * string fields at null. Expiry date and updated time are set on data_prov directly, which
     * gives the same result as the bean setters, since those only delegate.
     */
    private final void initialize()
    {
        Date now = new Date();
        setQueryName( (String) null );
        setTitle( null );
        setFirstname( (String) null );
        setName( (String) null );
        setTaskkey( null );
        setSeq( new Integer( 0 ) );
        setStatus( null );
        setDisplay( null );
        setQuerystring1( null );
        setQuerystring2( null );
        setQuerystring3( null );
        setQuerystring4( null );
        setUsercod( null );
        setRemark( null );
        setCode( null );
        setStartDate( new java.sql.Date( now.getTime() ) );
        setEndDate( new java.sql.Date( now.getTime() ) );
        setCreatedDate( new java.sql.Date( now.getTime() ) );
        setStartTime( new java.sql.Time( now.getTime() ) );
        setEndTime( new java.sql.Time( now.getTime() ) );
        data_prov.setExpiryDate( new java.sql.Date( now.getTime() ) );
        data_prov.setUpdatedTime( new java.sql.Time( now.getTime() ) );
        setDepcod( "0" );
    }

    public final void setStartDate( final java.sql.Date value )
    {
        data_prov.setStartDate( value );
    }

    public final void setEndDate( final java.sql.Date value )
    {
        data_prov.setEndDate( value );
    }

    public final void setStartTime( final java.sql.Time value )
    {
        data_prov.setStartTime( value );
    }

    public final java.sql.Date getStartDate()
    {
        return data_prov.creation;
    }

    public final java.sql.Date getEndDate()
    {
        return data_prov.dupcop;
    }

    public final java.sql.Time getStartTime()
    {
        return data_prov.tdupcop;
    }

    public final void setCreatedDate( final java.sql.Date value )
    {
        data_prov.setCreatedDate( value );
    }

    public final java.sql.Date getCreatedDate()
    {
        return data_prov.lastacc;
    }

    public final void setEndTime( final java.sql.Time value )
    {
        data_prov.setEndTime( value );
    }

    public final java.sql.Time getEndTime()
    {
        return data_prov.tlastacc;
    }

    public final void setExpiryDate( final java.sql.Date value )
    {
        data_prov.setExpiryDate( value );
    }

    /**
     * getValue does not copy this value, so a copy's expiry date is the time the copy was made.
     */
    public final java.sql.Date getExpiryDate()
    {
        return data_prov.modif;
    }

    /**
     * Like the expiry date, this is left out by getValue, and a copy gets its construction time
     * instead.
     */
    public final java.sql.Time getUpdatedTime()
    {
        return data_prov.tmodif;
    }

    public final void setUpdatedTime( final java.sql.Time value )
    {
        data_prov.setUpdatedTime( value );
    }
}
