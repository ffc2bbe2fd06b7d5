/*
 * Adapts a ConfigBean record to the ConfigAccess interface. Getters return one bean field or bean
 * accessor, setters forward to the bean's change methods, and the four persistence calls delegate
 * to the bean and turn any failure into a DataException. The wrapped bean is the only instance
 * state. The table prefix is set through a static ConfigBean call, so it is not per-wrapper, and
 * the most recent constructor that sets it decides its value. Beans loaded elsewhere can be
 * wrapped in bulk with wrapAll, and the connection can be read back as a new DbSession or
 * installed as the class-wide default.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class ConfigBeanAccess extends FileStorage
    implements ConfigAccess
{

    /**
     * Creates a new bean and seeds it: the static table prefix comes from the application
     * settings, then type and prefix are set through the same change methods the setters use.
     */
    public ConfigBeanAccess()
    {
    		bean = new ConfigBean();
        ConfigBean.setTablePrefix(AppUtil.settings.getSchemaPrefix());
        bean.changeType(Messages.getZeroKey());
        bean.changePrefix(AppUtil.decodeSymbol());
    }

    /**
     * Wraps an existing bean as is and applies no table prefix or seeded values, so a bean read
     * elsewhere keeps its loaded values. The wrapper holds the caller's reference, so changes
     * through either side reach the same object.
     */
    public ConfigBeanAccess(ConfigBean configbean)
    {
        bean = configbean;
    }

    /**
     * A null schema prefix falls back to the settings prefix, and any other value is installed for
     * the ConfigBean class. Type and prefix are then seeded as in the no-argument constructor.
     */
    public ConfigBeanAccess(JdbcConnection jdbcconnection, String s)
    {
    		bean = new ConfigBean(jdbcconnection);
        if(s == null)
            ConfigBean.setTablePrefix(AppUtil.settings.getSchemaPrefix());
        else
            ConfigBean.setTablePrefix(s);
        bean.changeType(Messages.getZeroKey());
        bean.changePrefix(AppUtil.decodeSymbol());
    }

    /**
     * Replaces each ConfigBean in the vector with a wrapper around it, in place, keeping
     * positions. Every element must be a ConfigBean, or the cast throws ClassCastException and
     * leaves the earlier elements already wrapped. An empty vector is left unchanged, and the size
     * is read once before the loop.
     */
    public static final void wrapAll(Vector vector)
    {
        int i = vector.size();
        for(int j = 0; j < i; j++)
            vector.setElementAt(new ConfigBeanAccess((ConfigBean)vector.elementAt(j)), j);
    }

    /**
     * Getters hand back the bean's public fields directly, with no copy or null handling.
     * getAuthor and getRegion go through bean accessor methods instead.
     */
    public final String getBaseDir()
    {
        return bean.basedir;
    }

    public final String getFolder()
    {
        return bean.bcase1key;
    }

    public final String getDate()
    {
        return bean.bcasekey;
    }

    public final String getOwner()
    {
        return bean.ckey;
    }

    public final String getKey()
    {
        return bean.cod;
    }

    public final String getDescription()
    {
        return bean.configname;
    }

    public final String getType()
    {
        return bean.depcod;
    }

    public final String getTitle()
    {
        return bean.edition;
    }

    public final String getAuthor()
    {
        return bean.getFirstname();
    }

    public final String getStatus()
    {
        return bean.homekey;
    }

    public final String getCategory()
    {
        return bean.logsmailkey;
    }

    public final String getComment()
    {
        return bean.mailpsw;
    }

    public final String getPath()
    {
        return bean.mailstorclas;
    }

    public final String getLabel()
    {
        return bean.mailstorprot;
    }

    public final String getVersion()
    {
        return bean.mailstorser;
    }

    public final String getRevision()
    {
        return bean.mailtransclas;
    }

    public final String getSource()
    {
        return bean.mailtransprot;
    }

    public final String getTarget()
    {
        return bean.mailtransser;
    }

    public final String getSize()
    {
        return bean.mailuserid;
    }

    public final String getLocation()
    {
        return bean.modest;
    }

    public final String getRegion()
    {
        return bean.getName();
    }

    public final String getChannel()
    {
        return bean.panel1;
    }

    public final String getGroup()
    {
        return bean.panel2;
    }

    public final String getStage()
    {
        return bean.panel3;
    }

    public final String getTag()
    {
        return bean.panel4;
    }

    public final String getNote()
    {
        return bean.panel5;
    }

    public final String getSuffix()
    {
        return bean.rfu;
    }

    public final String getPrefix()
    {
        return bean.rmailkey;
    }

    public final String getMarker()
    {
        return bean.release;
    }

    public final String getMime()
    {
        return bean.smailkey;
    }

    public final String getEncoding()
    {
        return bean.trashkey;
    }

    public final String getUrl()
    {
        return bean.usercod;
    }

    public final int getCount()
    {
        return bean.userRight;
    }

    /**
     * Setters call bean change methods rather than assigning the fields that the getters read.
     * setName has no matching getter in this class.
     */
    public final void setName(String s)
    {
        bean.changeName(s);
    }

    public final void setFolder(String s)
    {
        bean.changeFolder(s);
    }

    public final void setDate(String s)
    {
        bean.changeDate(s);
    }

    public final void setOwner(String s)
    {
        bean.changeOwner(s);
    }

    public final void setKey(String s)
    {
        bean.changeKey(s);
    }

    public final void setDescription(String s)
    {
        bean.changeDescription(s);
    }

    public final void setType(String s)
    {
        bean.changeType(s);
    }

    public final void setTitle(String s)
    {
        bean.changeTitle(s);
    }

    public final void setAuthor(String s)
    {
        bean.changeAuthor(s);
    }

    public final void setStatus(String s)
    {
        bean.changeStatus(s);
    }

    public final void setCategory(String s)
    {
        bean.changeCategory(s);
    }

    public final void setComment(String s)
    {
        bean.changeComment(s);
    }

    public final void setPath(String s)
    {
        bean.changePath(s);
    }

    public final void setLabel(String s)
    {
        bean.changeLabel(s);
    }

    public final void setVersion(String s)
    {
        bean.changeVersion(s);
    }

    public final void setRevision(String s)
    {
        bean.changeRevision(s);
    }

    public final void setSource(String s)
    {
        bean.changeSource(s);
    }

    public final void setTarget(String s)
    {
        bean.changeTarget(s);
    }

    public final void setSize(String s)
    {
        bean.changeSize(s);
    }

    public final void setLocation(String s)
    {
        bean.changeLocation(s);
    }

    public final void setRegion(String s)
    {
        bean.changeRegion(s);
    }

    public final void setChannel(String s)
    {
        bean.changeChannel(s);
    }

    public final void setGroup(String s)
    {
        bean.changeGroup(s);
    }

    public final void setStage(String s)
    {
        bean.changeStage(s);
    }

    public final void setTag(String s)
    {
        bean.changeTag(s);
    }

    public final void setNote(String s)
    {
        bean.changeNote(s);
    }

    public final void setSuffix(String s)
    {
        bean.changeSuffix(s);
    }

    public final void setPrefix(String s)
    {
        bean.changePrefix(s);
    }

    public final void setMarker(String s)
    {
        bean.changeMarker(s);
    }

    public final void setMime(String s)
    {
        bean.changeMime(s);
    }

    public final void setEncoding(String s)
    {
        bean.changeEncoding(s);
    }

    public final void setCount(int i)
    {
        bean.changeCount(i);
    }

    public final void setUrl(String s)
    {
        bean.changeUrl(s);
    }

    /**
     * Returns the wrapped bean's isModified result, not a separate enabled flag.
     * PasswordDialogController calls update only when this is true.
     */
    public final boolean isEnabled()
    {
        return bean.isModified();
    }

    /**
     * Calls bean.add. The catch compares the exception's exact class name, so only an exception
     * whose class is DAException itself is wrapped with its details. Any other exception, a
     * DAException subclass included, becomes a DataException with code EXCEPTIONFND and the class
     * name as its only argument.
     */
    public final void insert()
        throws DataException
    {
        try
        {
            bean.add();
        }
        catch(Exception exception)
        {
            String s = exception.getClass().getName();
            DataException dataexception;
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException daexception = (DAException)exception;
                dataexception = new DataException(daexception);
            } else
            {
                dataexception = new DataException("EXCEPTIONFND", s);
            }
            throw dataexception;
        }
    }

    /**
     * Calls bean.update and maps failures exactly as insert does.
     */
    public final void update()
        throws DataException
    {
        try
        {
        		bean.update();
        }
        catch(Exception exception)
        {
            String s = exception.getClass().getName();
            DataException dataexception;
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException daexception = (DAException)exception;
                dataexception = new DataException(daexception);
            } else
            {
                dataexception = new DataException("EXCEPTIONFND", s);
            }
            throw dataexception;
        }
    }

    /**
     * Calls bean.retrieve and maps failures exactly as insert does.
     */
    public final void retrieve()
        throws DataException
    {
        try
        {
        		bean.retrieve();
        }
        catch(Exception exception)
        {
            String s = exception.getClass().getName();
            DataException dataexception;
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException daexception = (DAException)exception;
                dataexception = new DataException(daexception);
            } else
            {
                dataexception = new DataException("EXCEPTIONFND", s);
            }
            throw dataexception;
        }
    }

    /**
     * Calls bean.delete and maps failures exactly as insert does.
     */
    public final void delete()
        throws DataException
    {
        try
        {
        		bean.delete();
        }
        catch(Exception exception)
        {
            String s = exception.getClass().getName();
            DataException dataexception;
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException daexception = (DAException)exception;
                dataexception = new DataException(daexception);
            } else
            {
                dataexception = new DataException("EXCEPTIONFND", s);
            }
            throw dataexception;
        }
    }

    /**
     * Builds a new DbSession on every call around the bean's getConnection result, so nothing is
     * cached between calls.
     */
    public final DbSession getSession()
    {
        return new DbSession(bean.getConnection());
    }

    /**
     * Leaves this wrapper's bean untouched and instead installs the session's connection as the
     * static ConfigBean default, so the effect reaches past this wrapper. A null session throws
     * NullPointerException when its connection field is read.
     */
    public final void setSession(DbSession dbsession)
    {
        ConfigBean.setDefaultConnection(dbsession.connection);
    }

    private ConfigBean bean;
}
