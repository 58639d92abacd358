/*
 * Describes an XMLBeans-backed ctClientData element. It exposes its row entries as big integers,
 * its layout, object type and first row, plus per-index setters and getters for row values, text
 * and arrays. The TYPE_LOADED constant makes loadType run when the interface is initialized.
 * loadType looks up the type system through the interface's class loader and resolves the named
 * type handle.
 */
package app.xml.client;

import com.microsoft.schemas.office.excel.STObjectType;


import java.math.BigInteger;
import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;

/**
 * An XML ctClientData.
 */
public interface ClientData extends XmlObject {
  /**
   * Initializing this constant runs loadType, so the first access to the interface's fields
   * triggers the type lookup.
   */
  boolean TYPE_LOADED = loadType();

  // Resolves the schema type when the interface is initialized
  static boolean loadType() {
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ClientData.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").resolveHandle("ctclientdata433btype");
    return true;
  }

  abstract XmlInteger addNewRow();

  abstract List<BigInteger> getRowList();

  abstract List<BigInteger> getRowListView();

  abstract List<BigInteger> getRowCollection();

  abstract XmlString getLayout();

  abstract STObjectType.Enum getObjectType();

  abstract void setObjectType(STObjectType.Enum type);

  abstract XmlInteger getFirstRow();

  abstract void setRowValue(int col, BigInteger paramValue);

  abstract void setRowText(int col, String paramValue);

  abstract BigInteger getRowValue(int col);

  abstract String getRowText(int col);

  abstract void setRowArray(int col, BigInteger callback);

  abstract BigInteger getRowArray(int col);
}
