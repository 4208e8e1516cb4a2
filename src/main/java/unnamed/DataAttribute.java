/*
 * Leaf document node that stores its attributes lazily. valueOrMap holds one String, keyed
 * implicitly by the node name, until another key is needed and it becomes an Attributes map.
 * setAttr with another key, hasAttr, resolveAbsolute and getAttributes all promote it first. The
 * node has no children, and empty returns the node itself.
 */
package unnamed;

import java.util.List;

public abstract class DataAttribute extends DocumentNode
{

    /**
     * Null, a String for the node-name key, or an Attributes map; nothing here turns a map back
     * into a String.
     */
    public Object valueOrMap;

    public final String getValue()
    {
        return getAttr(getNodeName());
    }

    public final void ensureAttributesMap()
    {
        Object current = valueOrMap;
        if (!(current instanceof Attributes))
        {
            Attributes attributes = new Attributes();
            valueOrMap = attributes;
            // The old String is copied under the node-name key, so promotion keeps the value; a
            // null value leaves the new map empty.
            if (current != null)
            {
                attributes.put(getNodeName(), (String)current);
            }
        }
    }

    @Override
    public final String resolveAbsolute(String s)
    {
        ensureAttributesMap();
        return super.resolveAbsolute(s);
    }

    @Override
    public final String getAttr(String s)
    {
        ContextResources.checkNotNull(s);
        // Before promotion only the node-name key exists: with node name "href" holding "a.html",
        // getAttr("href") gives "a.html" and getAttr("x") gives "".
        if (!(valueOrMap instanceof Attributes))
        {
            if (s.equals(getNodeName()))
            {
                return (String)valueOrMap;
            } else
            {
                return "";
            }
        } else
        {
            return super.getAttr(s);
        }
    }

    @Override
    public final void setAttr(String s, String s1)
    {
        // Only a write to the node-name key on an unpromoted node replaces the String; any other
        // key promotes the node first.
        if (!(valueOrMap instanceof Attributes) && s.equals(getNodeName()))
        {
            valueOrMap = s1;
        } else
        {
            ensureAttributesMap();
            super.setAttr(s, s1);
        }
    }

    @Override
    public final Attributes getAttributes()
    {
        ensureAttributesMap();
        return (Attributes)valueOrMap;
    }

    @Override
    public final String getBaseUri()
    {
        DocumentNode obj = kind;
        return obj != null ? obj.getBaseUri() : "";
    }

    @Override
    public final int getChildCount()
    {
        return 0;
    }

    @Override
    public final DocumentNode cloneInto(DocumentNode node)
    {
        DataAttribute copy = (DataAttribute)super.cloneInto(node);
        Object current = valueOrMap;
        // Only an Attributes map gets its own clone, so the copy does not share the map with this
        // node.
        if (current instanceof Attributes)
        {
            copy.valueOrMap = ((Attributes)current).clone();
        }
        return copy;
    }

    @Override
    public final DocumentNode empty()
    {
        return this;
    }

    @Override
    public final List<DocumentNode> getChildNodes()
    {
        return DocumentNode.EMPTY_NODES;
    }

    /**
     * Promotes as a side effect, so hasAttributes returns true after any call.
     */
    @Override
    public final boolean hasAttr(String s)
    {
        ensureAttributesMap();
        return super.hasAttr(s);
    }

    @Override
    public final boolean hasAttributes()
    {
        return valueOrMap instanceof Attributes;
    }
}
