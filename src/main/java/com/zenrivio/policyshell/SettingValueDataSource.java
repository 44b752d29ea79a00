/*
 * Presents the settings of one PolicySettings object as a table source. Each section and setting
 * pair becomes a PolicySettingValue, keyed by its UID in a map that is filled once in the
 * constructor and never changed. A sorted list is built from the map on the first get() and
 * cached. Columns are fixed to section, setting and value, and the display adapter is bound to the
 * supplied resource.
 */
package com.zenrivio.policyshell;

import com.zenrivio.epo.policy.model.PolicySettings;
import com.zenrivio.orion.core.data.DataSource;
import com.zenrivio.orion.core.data.DataSourceException;
import com.zenrivio.orion.core.data.ListDataSource;
import com.zenrivio.orion.core.ui.DefaultDisplayAdapter;
import com.zenrivio.orion.core.ui.DisplayAdapter;
import com.zenrivio.orion.core.util.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SettingValueDataSource implements ListDataSource<PolicySettingValue>
{
    /**
     * UID-to-value lookup. Holds one entry per distinct UID, so a later pair with the same UID
     * overwrites an earlier one.
     */
    private Map<String, PolicySettingValue> data;
    private DisplayAdapter disp;
    private Locale locale;
    private String[] columns;
    
    /**
     * Built lazily by get(). It stays valid because the map is never modified after construction.
     */
    private List<PolicySettingValue> valueList = null;

    public SettingValueDataSource(PolicySettings setting, Resource resources)
    {
        data = new HashMap<String, PolicySettingValue>();

        for (String sectionName : setting.getSectionNames())
        {
            for (String settingName : setting.getSettingNames(sectionName))
            {
                String value = setting.getSetting(sectionName, settingName);

                PolicySettingValue policySettingValue = new PolicySettingValue(sectionName, settingName, value);
                data.put(getUID(policySettingValue), policySettingValue);
            }
        }
        
        // The same array serves as displayed and available columns and is passed to the display
        // adapter.
        columns = new String [] {"section", "setting", "value"};
        
        disp = new DefaultDisplayAdapter("PolicyShell.settingvaluetable", resources, columns);
    }

    public String getRegisteredTypeName()
    {
        // No registered type name is reported for this source.
        return null;
    }

    public List<PolicySettingValue> get() throws Exception
    {
        if(valueList == null)
        {
            valueList = new ArrayList<PolicySettingValue>(data.values());
            // Orders rows by PolicySettingValue's own natural ordering, so the type must be
            // Comparable or the sort throws ClassCastException.
            Collections.sort(valueList);
        }

        return valueList;
    }
    
    public DisplayAdapter getDisplayAdapter(DataSource.DisplayAdapterType displayAdapterType)
    {
        return disp;
    }

    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    public String[] getDisplayedColumns()
    {
        return columns;
    }

    public String[] getAvailableColumns()
    {
        return columns;
    }

    public void setDisplayedColumns(String[] displayedColumns) throws DataSourceException
    {
    }

    public PolicySettingValue get(String uid) throws DataSourceException
    {
        // Returns null for a UID not in the map.
        return data.get(uid);
    }

    public String getUID(PolicySettingValue value)
    {
        return value.getUID();
    }

    public int getLength() throws Exception
    {
        // Counts map entries, which is the same as the size of the list returned by get().
        return data.size();
    }

    public ListDataSource clone() throws CloneNotSupportedException
    {
        // The copy is shallow: the map, cached list, column array and display adapter are shared
        // with the original. Only the locale is copied, so setLocale must have been given a
        // non-null locale before cloning.
        SettingValueDataSource newClone = (SettingValueDataSource)super.clone();
        newClone.locale = (Locale)locale.clone();
        return newClone;
    }
}
