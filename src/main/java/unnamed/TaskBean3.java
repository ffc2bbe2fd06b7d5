/*
 * Wraps a QueryBean for use through the editable-record interface. Getters read the query name and
 * four query strings, and setters call the bean's tracked setters. create, save, refresh and
 * delete call add, update, retrieve and delete on the bean, turning any exception into a
 * DataException. wrapAll converts a vector of QueryBeans in place, so callers then hold TaskBean3
 * objects.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class TaskBean3 extends DatabaseObject implements EditableRecord {
  private QueryBean bean;
  
  /**
   * This wraps an existing bean without touching the class-wide schema prefix, which the other two
   * constructors set.
   */
  public TaskBean3(QueryBean bean) {this.bean=bean;}
  public TaskBean3() {
  	bean=new QueryBean();
  	QueryBean.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
  }
  /**
   * A null schema falls back to the settings prefix.
   */
  public TaskBean3(JdbcConnection dataId, String schema) {
  	bean=new QueryBean(dataId);
  	if (schema==null) {QueryBean.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());}
  	else {QueryBean.setSchemaPrefix(schema);}
  }
    
    public final String getQueryName(){return bean.getQueryName();}
    public final String getQueryString1(){return bean.queryString1;}
    public final String getQueryString2(){return bean.queryString2;}
    public final String getQueryString3(){return bean.queryString3;}
    public final String getQueryString4(){return bean.queryString4;}
    
    /**
     * Every setter except setQueryName uses a Tracked variant; setQueryName calls the bean's plain
     * setter.
     */
    public final void setDisplay(String value){bean.setDisplayTracked(value);}
    public final void setFirstName(String value){bean.setFirstNameTracked(value);}
    public final void setName(String value){bean.setNameTracked(value);}
    public final void setQueryName(String value){bean.setQueryName(value);}
    public final void setQueryString1(String value){bean.setQueryString1Tracked(value);}
    public final void setQueryString2(String value){bean.setQueryString2Tracked(value);}
    public final void setQueryString3(String value){bean.setQueryString3Tracked(value);}
    public final void setQueryString4(String value){bean.setQueryString4Tracked(value);}
    
    /**
     * Each element is replaced at its own index, so order and size are kept and an empty vector is
     * left as is. An element that is not a QueryBean throws ClassCastException after the earlier
     * elements have already been replaced.
     */
    public final static void wrapAll(Vector itemList){
    	int sz=itemList.size();
    	for(int i=0;i<sz;i++){
    		QueryBean item=(QueryBean)itemList.elementAt(i);
    		TaskBean3 t=new TaskBean3(item);
    		itemList.setElementAt(t,i);
    	}
    }
    /**
     * Only an exception of exactly class DAException keeps its details; any other exception,
     * subclasses included, becomes DataException with key EXCEPTIONFND and the class name. save,
     * refresh and delete repeat this mapping.
     */
    public final void create() throws DataException{try{this.bean.add();}
      catch(Exception x){String s=x.getClass().getName();if(s.equals("com.ibm.ivj.eab.dab.DAException")){DAException y=(DAException)x;throw new DataException(y);}
      else{throw new DataException("EXCEPTIONFND",s);}}}
    public final void save() throws DataException{try{this.bean.update();}
      catch(Exception x){String s=x.getClass().getName();if(s.equals("com.ibm.ivj.eab.dab.DAException")){DAException y=(DAException)x;throw new DataException(y);}
      else{throw new DataException("EXCEPTIONFND",s);}}}
    public final void refresh() throws DataException{try{this.bean.retrieve();}
      catch(Exception x){String s=x.getClass().getName();if(s.equals("com.ibm.ivj.eab.dab.DAException")){DAException y=(DAException)x;throw new DataException(y);}
      else{throw new DataException("EXCEPTIONFND",s);}}}
    public final void delete() throws DataException{try{this.bean.delete();}
      catch(Exception x){String s=x.getClass().getName();if(s.equals("com.ibm.ivj.eab.dab.DAException")){DAException y=(DAException)x;throw new DataException(y);}
      else{throw new DataException("EXCEPTIONFND",s);}}}
    /**
     * A new DbSession is built around the bean's connection on each call.
     */
    public final DbSession getConnection() {DbSession ds = new DbSession (bean.getConnection());return ds;}
}
