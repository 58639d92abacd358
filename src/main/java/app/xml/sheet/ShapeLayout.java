/*
 * Models a ctShapeLayout element that exposes its IdMap child and its ext setting. It keeps the
 * resolved SchemaType in SCHEMA_TYPE, which the nested Factory passes to the POI type loader to
 * create an empty instance or to parse one from a string.
 */
package app.xml.sheet;

import com.microsoft.schemas.vml.STExt;

import org.apache.poi.POIXMLTypeLoader;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML ctShapeLayout.
 */
public interface ShapeLayout extends XmlObject {
  /**
   * Resolved once when the interface is initialized, and shared by both Factory methods.
   */
  SchemaType SCHEMA_TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(ShapeLayout.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").resolveHandle("ctshapelayoutbda4type");

  IdMap getIdMap();

  abstract void setExt(STExt.Enum ext);

  /**
   * A factory class with static methods for creating instances
   * of this type.
   */
  final class Factory {
    public static ShapeLayout newInstance() {
      return (ShapeLayout) POIXMLTypeLoader.newInstance(SCHEMA_TYPE, null);
    }

    /**
     * Throws XmlException when the input cannot be parsed as this type.
     */
    public static ShapeLayout parse(String inputXml, XmlOptions options) throws XmlException {
      return (ShapeLayout) POIXMLTypeLoader.parse(inputXml, SCHEMA_TYPE, options);
    }
  }
}
