package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/**
 * Adapter exposing ConfigBean fields through getters and change setters. Bean exceptions reach
 * callers as DataException.
 */
public final class ConfigBeanAccess extends FileStorage
    implements ConfigAccess
{

    public ConfigBeanAccess()
    {
    		bean = new ConfigBean();
        // setTablePrefix is called on the class, so it applies to every ConfigBean, not only this
        // one.
        ConfigBean.setTablePrefix(AppUtil.settings.getUrl());
        bean.changeType(Messages.getZeroKey());
        bean.changePrefix(AppUtil.decodeSymbol());
    }

    /**
     * Wraps the given bean as is; no table prefix, type or prefix is set.
     */
    public ConfigBeanAccess(ConfigBean configbean)
    {
        bean = configbean;
    }

    public ConfigBeanAccess(JdbcConnection jdbcconnection, String s)
    {
    		bean = new ConfigBean(jdbcconnection);
        // A null prefix falls back to the one in the settings.
        if(s == null)
            ConfigBean.setTablePrefix(AppUtil.settings.getUrl());
        else
            ConfigBean.setTablePrefix(s);
        bean.changeType(Messages.getZeroKey());
        bean.changePrefix(AppUtil.decodeSymbol());
    }

    /**
     * Replaces each element in place, and every element must be a ConfigBean. A vector that was
     * wrapped once cannot be wrapped again. A wrong element stops the loop with the earlier
     * elements already replaced.
     */
    public static final void wrapAll(Vector vector)
    {
        int i = vector.size();
        for(int j = 0; j < i; j++)
            vector.setElementAt(new ConfigBeanAccess((ConfigBean)vector.elementAt(j)), j);
    }

    public final String getName5()
    {
        return bean.name;
    }

    public final String getFolder()
    {
        return bean.folder;
    }

    public final String getDate()
    {
        return bean.date;
    }

    public final String getOwner()
    {
        return bean.owner;
    }

    public final String getKey()
    {
        return bean.key;
    }

    public final String getDescription()
    {
        return bean.description;
    }

    public final String getType()
    {
        return bean.type;
    }

    public final String getTitle()
    {
        return bean.title;
    }

    public final String getAuthor()
    {
        return bean.getAuthor();
    }

    public final String getStatus()
    {
        return bean.status;
    }

    public final String getCategory()
    {
        return bean.category;
    }

    public final String getComment()
    {
        return bean.comment;
    }

    public final String getPath()
    {
        return bean.path;
    }

    public final String getLabel()
    {
        return bean.label;
    }

    public final String getVersion()
    {
        return bean.version;
    }

    public final String getRevision()
    {
        return bean.revision;
    }

    public final String getSource()
    {
        return bean.source;
    }

    public final String getTarget()
    {
        return bean.target;
    }

    public final String getSize()
    {
        return bean.size;
    }

    public final String getLocation()
    {
        return bean.location;
    }

    public final String getRegion()
    {
        return bean.getRegion();
    }

    public final String getChannel()
    {
        return bean.channel;
    }

    public final String getGroup()
    {
        return bean.group;
    }

    public final String getStage()
    {
        return bean.stage;
    }

    public final String getTag()
    {
        return bean.tag;
    }

    public final String getNote()
    {
        return bean.note;
    }

    public final String getSuffix()
    {
        return bean.suffix;
    }

    public final String getPrefix()
    {
        return bean.prefix;
    }

    public final String getMarker()
    {
        return bean.marker;
    }

    public final String getMime()
    {
        return bean.mime;
    }

    public final String getEncoding()
    {
        return bean.encoding;
    }

    public final String getUrl()
    {
        return bean.url;
    }

    public final int getCount()
    {
        return bean.count;
    }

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
     * Returns the bean's modified state.
     */
    public final boolean isEnabled()
    {
        return bean.isModified();
    }

    public final void open()
        throws DataException
    {
        try
        {
            bean.open();
        }
        catch(Exception exception)
        {
            java.lang.Exception exception1 = exception;
            String s = exception.getClass().getName();
            DataException dataexception;
            // Matching is by exact class name, so a subclass of DAException takes the generic
            // branch with its class name as detail.
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException daexception = (DAException)exception1;
                dataexception = new DataException(daexception);
            } else
            {
                dataexception = new DataException("EXCEPTIONFND", s);
            }
            throw dataexception;
        }
    }

    public final void commit()
        throws DataException
    {
        try
        {
        		bean.commit();
        }
        catch(Exception exception)
        {
            java.lang.Exception exception1 = exception;
            String s = exception.getClass().getName();
            DataException dataexception;
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException daexception = (DAException)exception1;
                dataexception = new DataException(daexception);
            } else
            {
                dataexception = new DataException("EXCEPTIONFND", s);
            }
            throw dataexception;
        }
    }

    public final void rollback()
        throws DataException
    {
        try
        {
        		bean.rollback();
        }
        catch(Exception exception)
        {
            java.lang.Exception exception1 = exception;
            String s = exception.getClass().getName();
            DataException dataexception;
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException daexception = (DAException)exception1;
                dataexception = new DataException(daexception);
            } else
            {
                dataexception = new DataException("EXCEPTIONFND", s);
            }
            throw dataexception;
        }
    }

    public final void close()
        throws DataException
    {
        try
        {
        		bean.close();
        }
        catch(Exception exception)
        {
            java.lang.Exception exception1 = exception;
            String s = exception.getClass().getName();
            DataException dataexception;
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException daexception = (DAException)exception1;
                dataexception = new DataException(daexception);
            } else
            {
                dataexception = new DataException("EXCEPTIONFND", s);
            }
            throw dataexception;
        }
    }

    /**
     * Returns a new DbSession wrapping the bean's connection data on every call.
     */
    public final DbSession getConnectionInfo()
    {
        return new DbSession(bean.getConnectionData());
    }

    /**
     * Connection data is set on the ConfigBean class, so it affects every instance.
     */
    public final void setSession(DbSession dbsession)
    {
        ConfigBean.setConnectionData(dbsession.connection);
    }

    private ConfigBean bean;
}
