package app.xml.client;

import g.a.b.t2;
import g.a.b.w1;

import java.math.BigInteger;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

/**
 * An XML ctClientData.
 */
public interface ClientData extends XmlObject {
  /**
   * Initializing this constant runs loadType. Any exception thrown there fails initialization of
   * the whole interface.
   */
  boolean TYPE_LOADED = loadType();

  // Resolves the schema type when the interface is initialized
  static boolean loadType() {
    // The resolved type is dropped. The type system name matches IdMap, Lock and ShapeLayout, so
    // all four resolve from one schema system.
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ClientData.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").resolveHandle("ctclientdata433btype");
    return true;
  }

  abstract w1 addNewRow();

  abstract RowCollection getRowList();

  abstract RowCollection getRowListView();

  abstract RowCollection getRowCollection();

  abstract t2 getLayout();

  abstract HandlerType.Callback getHandler();

  abstract void setHandler(HandlerType.Callback col);

  abstract w1 getFirstRow();

  abstract void setRowValue(int col, BigInteger paramValue);

  abstract void setRowText(int col, String paramValue);

  abstract BigInteger getRowValue(int col);

  abstract String getRowText(int col);

  abstract void setRowArray(int col, BigInteger callback);

  abstract BigInteger getRowArray(int col);
}
