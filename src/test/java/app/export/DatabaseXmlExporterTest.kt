/*
 * Checks both halves of the exporter under Robolectric. First, launching MainActivity runs the
 * start, which logs an IOException, and newInstance on the package name yields null. Then plans
 * are made, export writes to an in-memory stream, the XML is parsed, and the texts of chosen
 * columns are compared per table.
 */
package app.export

import android.net.LocalServerSocket
import com.eltetia.android.plan.planlist.MainActivity
import com.eltetia.android.plan.setting.SettingTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.w3c.dom.Element
import java.io.ByteArrayOutputStream
import java.io.IOException
import javax.xml.parsers.DocumentBuilderFactory

/**
 * PlanApplication starts DatabaseXmlExporter on a local socket named after the package.
 * Robolectric can't open Android's local sockets, so the start is shown to end there, and what a
 * client would receive is read through the exporter's own export step.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseXmlExporterTest {

    @Test
    fun aClientWouldReadThePlansAndGroupsAsXml() {
        val app = SettingTestSupport.app
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The start logs under the DatabaseXmlExporter tag, and an entry carrying an IOException
        // shows it reached the socket.
        assertTrue("the start tried the socket", ShadowLog.getLogsForTag("DatabaseXmlExporter").any { it.throwable is IOException })
        assertTrue(runCatching { LocalServerSocket(app.packageName) }.exceptionOrNull() is IOException)
        // The test expects newInstance to answer null when the socket cannot be opened.
        assertNull(DatabaseXmlExporter.newInstance(app, app.packageName))

        SettingTestSupport.makePlansInTwoGroups()
        val out = ByteArrayOutputStream()
        // The constructor and export are called directly, so no socket is involved in producing
        // the XML.
        DatabaseXmlExporter(app, app.packageName).export(out)

        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out.toByteArray().inputStream())
        // single throws unless exactly one table element has that name, and the result holds every
        // matching column element's text across all rows of that table.
        fun column(table: String, name: String): List<String> {
            val tables = doc.getElementsByTagName("table")
            val t = (0 until tables.length).map { tables.item(it) as Element }.single { it.getAttribute("name") == table }
            val cols = t.getElementsByTagName("column")
            return (0 until cols.length).map { cols.item(it) as Element }.filter { it.getAttribute("name") == name }.map { it.textContent }
        }
        assertEquals("basic-sample-db", doc.documentElement.getAttribute("name"))
        // containsAll rather than equality, so groups besides the two made here do not fail the
        // check.
        assertTrue(column("grouplist", "name").containsAll(listOf("Work", "Home")))
        assertEquals(setOf("Write report", "Buy milk"), column("planlist", "title").toSet())
        assertEquals(setOf("Outline", "Figures"), column("task", "content").toSet())
    }
}
