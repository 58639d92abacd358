/*
 * Models a ctIdMap XML element with setters for its ext attribute and its data text. As in the
 * sibling types, a constant initializer resolves the element's type handle from the same type
 * system when the interface loads.
 */
package app.xml.sheet;

import com.microsoft.schemas.vml.STExt;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

/**
 * An XML ctIdMap.
 */
public interface IdMap extends XmlObject {
  boolean TYPE_LOADED = loadType();

  // Resolves the schema type when the interface is initialized
  static boolean loadType() {
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(IdMap.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").resolveHandle("ctidmap63fatype");
    return true;
  }

  abstract void setExt(STExt.Enum ext);

  abstract void setData(String callback);
}
