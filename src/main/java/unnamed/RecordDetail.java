/*
 * Wraps a DetailData record: getters read its fields directly and setters call its methods.
 * insert, save, fetch and delete call add4, save, fetch and delete on the record and rethrow
 * failures as DataException. The two constructors that create a new DetailData also set a default
 * code through a static DetailData call and run initDefaults. The wrapping constructor leaves an
 * existing record untouched. getValue builds a copy on a cloned element and the same datastore,
 * and wrapAll converts a Vector of records in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Time;
import java.util.Date;
import java.util.Vector;

public final class RecordDetail extends DbRecord implements Record
{
    /**
     * The single record that every accessor and persistence call here works on.
     */
    private DetailData detail;
    
    /**
     * setDefaultCode is a static call on DetailData, not on detail, so it is not tied to this
     * instance; a null code falls back to the prefix in AppUtil.settings.
     */
    public RecordDetail( ElementBean2 entity, JdbcConnection connection, String code )
    {
        detail = new DetailData( entity, connection );
        
        if ( code == null )
            DetailData.setDefaultCode( AppUtil.settings.getSchemaPrefix() );
        else
          DetailData.setDefaultCode( code );
        
        // Must run after detail is assigned, since every setter it calls writes through detail.
        initDefaults();
    }
    
    
    public RecordDetail( JdbcConnection connection,  String code ) 
    {
        detail = new DetailData( connection );
        
        if ( code == null )
            DetailData.setDefaultCode( AppUtil.settings.getSchemaPrefix() );
        else
          DetailData.setDefaultCode(code);
        
        initDefaults();
    }
    
    
    /**
     * Keeps an existing record as it is: no default code and no initDefaults, so none of its
     * values are overwritten.
     */
    public RecordDetail( DetailData inner )
    {
        detail = inner;
    }
    
   
    
    
    
    
    
    /**
     * Getters read DetailData fields directly instead of calling methods; among these, only
     * getElemkey goes through a method.
     */
    public final String getQueryName() {
        return detail.armkey;
    }
    
    public final Integer getSeq() {
        return detail.chilnb;
    }
    
    public final String getClaskey() {
        return detail.claskey;
    }
    
    public final String getFirstname() {
        return detail.doskey;
    }
      
    public final String getElemkey() {
        return detail.getElemkey();
    }
    
    public final String getDepcod() {
        return detail.etat;
    }
    
    public final String getTaskkey() {
        return detail.foldkey;
    }
    
    public final String getDisplay() {
        return detail.interkey1;
    }
    
    public final String getQuerystring1() {
        return detail.interkey2;
    }
    
    public final String getQuerystring2() {
        return detail.interkey3;
    }
    
    public final String getQuerystring3() {
        return detail.interkey4;
    }
    
    public final String getQuerystring4() {
        return detail.interkey5;
    }
    
    public final String getUsercod() {
        return detail.interkey6;
    }
    
    public final String getRemark() {
        return detail.interkey7;
    }
    
    public final String getCode() {
        return detail.interkey8;
    }
    
    public final String getStatus() {
        return detail.parekey;
    }
    
    public final String getOwner() {
        return detail.protacc;
    }
    
    public final String getTitle() {
        return detail.sallekey;
    } 

    
    /**
     * Reports the record's own modified flag; the wrapper tracks nothing itself.
     */
    public final boolean isModified()
    {
        return detail.isModified();
    }
    
    
    
    
    
    
    
    public final void setQueryName( String queryString )
    {
        detail.setQueryName( queryString );
    }

    public final void setSeq( Integer seq )
    {
        detail.setSeq( seq );
    }
   
    public final void setName( String name )
    {
        detail.setName( name );
    }
    
    public final void setFirstname( String firstname )
    {
        detail.setFirstname( firstname );
    }
    
    public final void setElemkey( String elemkey )
    {
        detail.setElemkey( elemkey );
    }
        
    public final void setDepcod( String depcod )
    {
        detail.setDepcod( depcod );
    }
    
    public final void setTaskkey( String taskkey )
    {
        detail.setTaskkey( taskkey );
    }

    public final void setDisplay( String display )
    {
        detail.setDisplay( display );
    }
    
    public final void setQuerystring1( String querystring1 )
    {
        detail.setQuerystring1( querystring1 );
    }        
    
    public final void setQuerystring2( String querystring2 ) 
    {
        detail.setQuerystring2( querystring2 );
    }        

    public final void setQuerystring3( String querystring3 ) 
    {
        detail.setQuerystring3( querystring3 );
    }
    
    public final void setQuerystring4( String querystring4 )
    {
        detail.setQuerystring4( querystring4 );
    }
    
    public final void setUsercod( String usercod )
    {
        detail.setUsercod( usercod );
    }
    
    public final void setRemark( String remark )
    {
        detail.setRemark( remark );
    }
    
    public final void setCode( String code )
    {
        detail.setCode( code );
    }
    
    public final void setStatus( String status )
    {
        detail.setStatus( status );
    }
    
    public final void setOwner( String owner )
    {
        detail.setOwner( owner );
    }
      
    public final void setTitle( String title )
    {
        detail.setTitle( title );
    }
        
        
        
    
    /**
     * The new record's constructor first runs initDefaults, and then the fields below are copied
     * over. Display, the four query strings, usercod, remark, code, expiry date and updated time
     * are not copied, so they keep those defaults.
     */
    public final Object getValue()
    {
        RecordDetail temp;
     
        // The copy is built on a clone of the element rather than on this record's element object.
        ElementBean2 entity = (ElementBean2)detail.element.clone();
        temp = new RecordDetail( entity, detail.datastore, DetailData.getDefaultCode() );
        
        temp.setStatus( getStatus() );
        
        temp.setSeq( getSeq() );
        temp.setTitle( getTitle() );
        temp.setQueryName( getQueryName() );
        temp.setFirstname( getFirstname() );
        // The copy's name is set from this record's claskey value.
        temp.setName( getClaskey() );
        temp.setTaskkey( getTaskkey() );    
        temp.setStartDate( getStartDate() );
        temp.setEndDate( getEndDate() );
        temp.setCreatedDate( getCreatedDate() );
        temp.setEndTime( getEndTime() );
        temp.setStartTime( getStartTime() );
        temp.setDepcod( getDepcod() );
        temp.setOwner( getOwner() );
        temp.setElemkey( getElemkey() );
        
        return (Object)temp;
    }
    
    
    
    
    
    
    
    
    
        
    /**
     * Replaces each DetailData in the Vector with a wrapper at the same index. Any other element
     * throws ClassCastException after the earlier ones are already replaced; an empty Vector is
     * left unchanged.
     */
    public static final void wrapAll( Vector outers ) {
        
        int limit = outers.size();
        
        for( int i = 0; i < limit; i++ ) {
            
            DetailData inner = (DetailData)outers.elementAt(i);
            RecordDetail outer = new RecordDetail( inner );
            outers.setElementAt( outer, i );
        }
    }
    
    
    
    
    
    
    
    
    /**
     * Inserts through add4. A failure whose class is exactly DAException becomes a DataException
     * with its details; any other, a subclass included, becomes EXCEPTIONFND with only the class
     * name.
     */
    public final void insert() throws DataException
    {
        try { detail.add4(); }
        catch (Exception exception) {
            
            DataException toothbrush;
            String broomstick;
            
            if ((broomstick = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException horkin = (DAException) exception;
                toothbrush = new DataException(horkin);
            } else
                toothbrush = new DataException("EXCEPTIONFND", broomstick);
            
            throw toothbrush;
        }
    }

    
    /**
     * Same error mapping as insert, around detail.save.
     */
    public final void save() throws DataException
    {
        try { detail.save(); }
        catch (Exception exception) {
            
            DataException toothbrush;
            String broomstick;
            
            if ((broomstick = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException horkin = (DAException) exception;
                toothbrush = new DataException(horkin);
            } else
                toothbrush = new DataException("EXCEPTIONFND", broomstick);
            
            throw toothbrush;
        }
    }
    
    
    /**
     * Reloads through detail.fetch, with the same error mapping as insert.
     */
    public final void fetch() throws DataException
    {
        try { detail.fetch(); }
        catch (Exception exception) {
            
            DataException toothbrush;
            String broomstick;
            
            if ((broomstick = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException horkin = (DAException) exception;
                toothbrush = new DataException(horkin);
            } else
                toothbrush = new DataException("EXCEPTIONFND", broomstick);
            
            throw toothbrush;
        }
    }
    
    
    
    public final void delete() throws DataException
    {
        try { detail.delete(); }
        catch (Exception exception) {
            
            DataException toothbrush;
            String broomstick;
            
            if ((broomstick = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException horkin = (DAException) exception;
                toothbrush = new DataException(horkin);
            } else
                toothbrush = new DataException("EXCEPTIONFND", broomstick);
            
            throw toothbrush;
        }
    }
    
    
    /**
     * Each call returns a new DbSession on the record's connection.
     */
    public final DbSession getDataObject()
    {
        DbSession handle;
        handle = new DbSession(detail.getConnection());
        return handle;
    }
    
    
    /**
     * Hands the session's connection to a static DetailData method, so it does not go through this
     * record's detail. A null handle throws NullPointerException.
     */
    public final void setDataObject(DbSession handle)
    {
        DetailData.applyHandle(handle.connection);
    }
    
    
   
    
    
    
    
    
    /**
     * Runs only from the two constructors that create a new DetailData. One Date is taken at the
     * start, so all four dates and three times get the same millisecond. Strings start as null,
     * the sequence as 0 and depcod as "0".
     */
    private final void initDefaults() 
    {
        
        Date today = new Date();
        
        setQueryName( (String)null);
        setTitle( (String)null );
        setFirstname( (String)null );
        setName(  (String)null );
        setTaskkey(  (String)null );
        setSeq( new Integer(0) );
        setStatus( (String)null );
        setDisplay( (String)null );
        setQuerystring1( (String)null );
        setQuerystring2( (String)null );
        setQuerystring3( (String)null );
        setQuerystring4( (String)null );
        setUsercod( (String)null );
        setRemark( (String)null );
        setCode( (String)null );
        setStartDate( new java.sql.Date( today.getTime()) );
        setEndDate( new java.sql.Date( today.getTime()) );
        setCreatedDate( new java.sql.Date( today.getTime()) );
        setStartTime( new Time( today.getTime() ) );
        setEndTime( new Time( today.getTime() ));
        // Expiry date and updated time are written straight to detail; the public setters below
        // make the same calls.
        detail.setExpiryDate( new java.sql.Date( today.getTime()) );
        detail.setUpdatedTime( new Time( today.getTime()) );
        setDepcod( "0" );
    }
    
    
    public final void setStartDate( java.sql.Date startDate )
    {
        detail.setStartDate( startDate );
    }
    

    public final void setEndDate( java.sql.Date endDate ) 
    {
        detail.setEndDate( endDate );
    }
    
    
    public final void setStartTime( Time startTime )
    {
        detail.setStartTime( startTime );
    }
    
    
    /**
     * Like the other getters, the date and time getters read detail's fields directly, while each
     * setter forwards to the DetailData setter of the same name.
     */
    public final java.sql.Date getStartDate() 
    {
        return detail.creation;
    }
    
    
    public final java.sql.Date getEndDate() 
    {
        return detail.dupcop;
    }
    
    
    public final Time getStartTime() 
    {
        return detail.tmodif;
    }
    
    
    
    public final void setCreatedDate( java.sql.Date createdDate )
    {
        detail.setCreatedDate( createdDate );
    }
    
    
    public final java.sql.Date getCreatedDate() 
    {
        return detail.lastacc;
    }
    
    
    
    public final void setEndTime( Time endTime ) 
    {
        detail.setEndTime( endTime );  
    }
    
    
    public final Time getEndTime()
    {
        return detail.tdupcop;
    }
    
    
    public final void setExpiryDate( java.sql.Date expiryDate ) 
    {
        detail.setExpiryDate( expiryDate );
    }
    
    
    public final void setUpdatedTime( Time updatedTime )
    {
        detail.setUpdatedTime( updatedTime );  
    }
    
    
    public final java.sql.Date getExpiryDate() 
    {
        return detail.modif;
    }
    
    
    public final Time getUpdatedTime() 
    {
        return detail.tlastacc;
    }
    
   
    
   
}
