/*
 * Tests the settings table without a server. dataSource fills a PolicySettings from section,
 * setting and value triples and wraps it in SettingValueDataSource, and SettingValueCellRenderer
 * turns single rows into input markup. The assertions pin down row order, lookup by UID, field
 * names, size bounds and the HTML escaping of values.
 */
package com.zenrivio.policyshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenrivio.epo.policy.model.PolicySettings;
import com.zenrivio.orion.core.data.DataSource;
import com.zenrivio.orion.core.ui.DisplayAdapter;
import com.zenrivio.orion.core.util.resource.Resource;

import java.util.List;

import org.junit.Test;

public class SettingValueTableTest
{
    private static SettingValueDataSource dataSource(String... sectionSettingValue)
    {
        PolicySettings settings = new PolicySettings(1, "Workstation", 0, "wks");
        // Reads the arguments in groups of three; a count that is not a multiple of three throws
        // ArrayIndexOutOfBoundsException on the last, partial group.
        for(int i = 0; i < sectionSettingValue.length; i += 3)
            settings.setSetting(sectionSettingValue[i], sectionSettingValue[i + 1], sectionSettingValue[i + 2]);
        return new SettingValueDataSource(settings, new Resource("PolicyShell"));
    }

    @Test
    public void rowsAreSortedBySectionThenSettingAndFoundByTheirUid() throws Exception
    {
        SettingValueDataSource source = dataSource("Scan", "Threads", "4", "General", "Message", "hi", "General", "Enabled", "1");
        List<PolicySettingValue> rows = source.get();

        assertEquals(3, source.getLength());
        assertEquals("General_Enabled", rows.get(0).getUID());
        assertEquals("General_Message", rows.get(1).getUID());
        assertEquals("Scan_Threads", rows.get(2).getUID());
        // get(uid) must give back the very object held in the list from get(), not an equal copy.
        assertSame(rows.get(1), source.get("General_Message"));
        assertEquals("Setting", source.getDisplayAdapter(DataSource.DisplayAdapterType.TABLE).getLabel("setting"));
    }

    @Test
    public void cellIsATextFieldNamedAsApplyReadsItSizedBetweenTwentyAndSixty() throws Exception
    {
        // Seventy characters; with the empty and 25-character values, lengths 0, 25 and 70 are
        // expected below to give sizes 20, 30 and 60.
        String longValue = "0123456789012345678901234567890123456789012345678901234567890123456789";
        SettingValueDataSource source = dataSource("General", "Empty", "", "General", "Mid", "0123456789012345678901234", "General", "Long", longValue);
        DisplayAdapter adapter = source.getDisplayAdapter(DataSource.DisplayAdapterType.TABLE);
        SettingValueCellRenderer renderer = new SettingValueCellRenderer();

        // Name and id are both the row's UID, an underscore and the column key; the section column
        // is an editable text field too.
        assertEquals("<input type='text' name='General_Empty_section' id='General_Empty_section' value='General' size='20' />",
                renderer.formatCell(adapter, "section", source.get("General_Empty")));
        assertTrue(renderer.formatCell(adapter, "value", source.get("General_Empty")).contains("name='General_Empty_value' id='General_Empty_value' value='' size='20'"));
        assertTrue(renderer.formatCell(adapter, "value", source.get("General_Mid")).contains("size='30'"));
        assertTrue(renderer.formatCell(adapter, "value", source.get("General_Long")).contains("value='" + longValue + "' size='60'"));
    }

    @Test
    public void quotesAndMarkupInAValueStayInsideTheAttribute() throws Exception
    {
        SettingValueDataSource source = dataSource("General", "Message", "Don't <b>\"stop\"</b> & go");
        String cell = new SettingValueCellRenderer().formatCell(source.getDisplayAdapter(DataSource.DisplayAdapterType.TABLE), "value",
                source.get("General_Message"));

        // The apostrophe must become &#39; because the attribute is single-quoted; <, >, " and &
        // become entities, and the space after the closing quote shows the attribute ends there.
        assertTrue(cell, cell.contains("value='Don&#39;t &lt;b&gt;&quot;stop&quot;&lt;/b&gt; &amp; go' "));
    }
}
