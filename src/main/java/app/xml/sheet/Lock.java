package app.xml.sheet;

import com.microsoft.schemas.vml.STExt;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

/**
 * An XML ctLock.
 */
public interface Lock extends XmlObject {
  /**
   * Initializing this constant forces loadType. If the lookup throws, the interface cannot be
   * initialized.
   */
  boolean TYPE_LOADED = loadType();

  // Resolves the schema type when the interface is initialized
  static boolean loadType() {
    // The resolved type is not kept. Only the lookup itself has an effect.
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Lock.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").resolveHandle("ctlock6b8etype");
    return true;
  }

  abstract void setExt(STExt.Enum ext);
}
