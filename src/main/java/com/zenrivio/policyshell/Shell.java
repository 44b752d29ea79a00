/*
 * Servlet action bean for browsing and editing stored policy setting values. display and refresh
 * run a cascade from product to policy type, then to policy object, then to settings. Each step
 * reads its selected id from the request, falls back to the first entry when the id is absent or
 * not in the list, and stores a Select of options as a request attribute. When a setting is
 * chosen, its values are exposed through a data source and cell renderer. apply rewrites every
 * value of one settings id in a single transaction, then re-renders the content.
 */
package com.zenrivio.policyshell;

import com.zenrivio.epo.core.EpoPermissionException;
import com.zenrivio.epo.core.EpoValidateException;
import com.zenrivio.epo.policy.dao.PolicyObjectDBDao;
import com.zenrivio.epo.policy.dao.PolicySettingValueDBDao;
import com.zenrivio.epo.policy.dao.PolicyTypeDBDao;
import com.zenrivio.epo.policy.model.PolicyObject;
import com.zenrivio.epo.policy.model.PolicySettings;
import com.zenrivio.epo.policy.model.PolicyType;
import com.zenrivio.epo.policy.services.EPOPolicyServices;
import com.zenrivio.orion.core.auth.OrionUser;
import com.zenrivio.orion.core.db.ConnectionBean;
import com.zenrivio.orion.core.servlet.ActionResponse;
import com.zenrivio.orion.core.servlet.util.UserUtil;
import com.zenrivio.orion.core.ui.tags.html.Option;
import com.zenrivio.orion.core.ui.tags.html.Select;
import com.zenrivio.orion.core.util.resource.Resource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Shell implements ConnectionBean
{
    /**
     * Context passed with each forward, together with the JSP path.
     */
    private static final String CONTEXT = "PolicyShell";
    
    /**
     * One row per product code, used as both option label and value, sorted by code.
     */
    private static final String GET_PRODUCTS_QUERY = "SELECT DISTINCT ProductCode as Name, ProductCode as Value FROM EPOPolicyProductToTypes ORDER BY ProductCode";
    
    /**
     * ID_KEY names are read as request parameters. OPT_KEY and the data-source and renderer keys
     * name the request attributes set for the forwarded page.
     */
    private static final String PRODUCT_OPT_KEY = "policyshell_productOptions";
    private static final String PRODUCT_ID_KEY = "policyshell_productId";
    
    private static final String TYPE_OPT_KEY = "policyshell_typeOptions";
    private static final String TYPE_ID_KEY = "policyshell_typeId";
    
    private static final String PO_OPT_KEY = "policyshell_poOptions";
    private static final String PO_ID_KEY = "policyshell_poId";
    
    private static final String SETTING_OPT_KEY = "policyshell_settingOptions";
    private static final String SETTING_ID_KEY = "policyshell_settingId";
    
    private static final String VALUE_DS_KEY = "policyshell_valueDataSource";
    private static final String VALUE_CELL_RENDER_KEY = "policyshell_valueCellRenderer";
    
    /**
     * Supplied through setConnection. Every DAO and service call, and apply's commit and rollback,
     * use this same connection.
     */
    private Connection con;
    private Resource resource;
    
    public ActionResponse display(HttpServletRequest request, HttpServletResponse response) throws SQLException, EpoPermissionException, EpoValidateException
    {
        processRequest(request);
        // Renders the full page, while refresh forwards only to the content page with the same
        // request attributes.
        return ActionResponse.forward(CONTEXT, "/shell.jsp");
    }
    
    public ActionResponse refresh(HttpServletRequest request, HttpServletResponse response) throws SQLException, EpoPermissionException, EpoValidateException
    {
        processRequest(request);
        return ActionResponse.forward(CONTEXT, "/content.jsp");
    }
    
    public ActionResponse apply(HttpServletRequest request, HttpServletResponse response) throws SQLException, EpoPermissionException, EpoValidateException
    {
        String selectedSettingId = request.getParameter(SETTING_ID_KEY);
        
        try
        {
        
            PolicySettingValueDBDao psvDb = new PolicySettingValueDBDao(getConnection());
            
            // A missing or non-numeric id throws NumberFormatException here, before any row is
            // read or deleted.
            int settingId = Integer.parseInt(selectedSettingId);
            
            // Rewrite every value of the setting from the submitted form fields; a field the form lacks keeps its stored value
            com.zenrivio.epo.policy.model.PolicySettingValue[] psvs = psvDb.getAllPolicySettingValues(settingId);
            // All rows are deleted after being read into memory, so the loop below re-inserts them
            // from the in-memory copies plus the submitted edits.
            psvDb.deleteAllPolicySettingValues(settingId);
            
            for(com.zenrivio.epo.policy.model.PolicySettingValue psv : psvs)
            {
                // Field names are built from the stored names before any rename. For example,
                // section "General" and setting "Enabled" read "General_Enabled_section",
                // "General_Enabled_setting" and "General_Enabled_value".
                String sectionKey = psv.getSectionName() + "_" + psv.getSettingName() + "_section";
                String settingKey = psv.getSectionName() + "_" + psv.getSettingName() + "_setting";
                String valueKey = psv.getSectionName() + "_" + psv.getSettingName() + "_value";

                if(request.getParameter(sectionKey) != null)
                    psv.setSectionName(request.getParameter(sectionKey));
                if(request.getParameter(settingKey) != null)
                    psv.setSettingName(request.getParameter(settingKey));
                if(request.getParameter(valueKey) != null)
                    psv.setSettingValue(request.getParameter(valueKey));
                // Ties each re-saved row to the settings id it was deleted from.
                psv.setPolicySettingsID(settingId);

                psvDb.save(psv);
            }
            
            // Committing only after every save means a failure partway through leaves the old rows
            // in place.
            getConnection().commit();
        }
        catch(SQLException e)
        {
            // Undoes the delete and any saves already made, then rethrows so the caller sees the
            // failure.
            getConnection().rollback();
            throw e;
        }
        
        // Re-renders the content using the same request parameters, so the current selections are
        // kept.
        return refresh(request, response);
    }
    
    private void processRequest(HttpServletRequest request) throws SQLException, EpoValidateException, EpoPermissionException
    {
        // Order matters: each step needs the id chosen by the step before it to load its own
        // options.
        String selectedProductId = getProductOptions(request);
        String selectedTypeId = getTypeOptions(request, selectedProductId);
        String selectedPoId = getPolicyObjectOptions(request, selectedTypeId);
        String selectedSettingId = getPolicySettingOptions(request, selectedPoId);
        // Null means the policy object has no settings. No value table attributes are set then.
        if(selectedSettingId != null)
        {
            getValues(request, selectedSettingId);
        }
    }
    
    private String getProductOptions(HttpServletRequest request) throws SQLException
    {
        String selectedProductId = request.getParameter(PRODUCT_ID_KEY);
        
        List<String> productIds = getProducts();
        
        if(selectedProductId == null)
            selectedProductId = productIds.get(0);
        
        Select selectOptions = new Select();
        for(String productId : productIds)
        {
            // The third argument marks the option as selected.
            selectOptions.addOptionItem(new Option(productId, productId, productId.equals(selectedProductId)));
        }
        
        request.setAttribute(PRODUCT_OPT_KEY, selectOptions);
        
        return selectedProductId;
    }
    
    private String getTypeOptions(HttpServletRequest request, String selectedProductId) throws SQLException
    {
        String selectedTypeId = request.getParameter(TYPE_ID_KEY);
        
        PolicyTypeDBDao typeDb = new PolicyTypeDBDao(getConnection());
        PolicyType[] typeArray = typeDb.getPolicyTypesByProduct(selectedProductId);
        
        List<PolicyType> types = new ArrayList<PolicyType>();
        Set<Integer> typeIds = new HashSet<Integer>();
        
        // Skip internal ePO policy types
        for(PolicyType policyType : typeArray)
        {
            // Types whose category text id starts with ".EPO" are left out of both the list and
            // the valid-id set.
            if(!policyType.getCategoryTextID().startsWith(".EPO"))
            {
                types.add(policyType);
                typeIds.add(policyType.getId());
            }
        }

        // An id left over from another product is not in the set, so the first remaining type is
        // chosen. A non-numeric id throws NumberFormatException in Integer.valueOf.
        if(selectedTypeId == null || !typeIds.contains(Integer.valueOf(selectedTypeId)))
            selectedTypeId = String.valueOf(types.get(0).getId());

        OrionUser user = UserUtil.getOrionUser(request);
        
        Select selectOptions = new Select();
        for(PolicyType type : types)
        {
            // Feature and category labels are looked up for the current user, and the option shows
            // them as "feature: category".
            String feature = typeDb.getDisplayFeatureName(selectedProductId, user.getId(), type);
            String category = typeDb.getDisplayCategoryName(selectedProductId, user.getId(), type);
            
            String typeIdStr = String.valueOf(type.getId());
            selectOptions.addOptionItem(new Option(typeIdStr, feature + ": " + category, typeIdStr.equals(selectedTypeId)));
        }
        
        request.setAttribute(TYPE_OPT_KEY, selectOptions);
        
        return selectedTypeId;
    }
    
    private String getPolicyObjectOptions(HttpServletRequest request, String selectedTypeId) throws SQLException, EpoValidateException, EpoPermissionException
    {
        String selectedPoId = request.getParameter(PO_ID_KEY);
        
        OrionUser user = UserUtil.getOrionUser(request);
        
        EPOPolicyServices pServ = new EPOPolicyServices();
        
        // Loads the policy objects of the chosen type through the service, with the current user
        // passed in.
        PolicyObject[] poArray = pServ.getPolicyObjectsByPolicyType(getConnection(), user, Integer.parseInt(selectedTypeId));
        
        List<PolicyObject> pos = new ArrayList<PolicyObject>();
        Set<Integer> poIds = new HashSet<Integer>();
        // Skip internal ePO policy objects
        for(PolicyObject po : poArray)
        {
            // Policy objects named with the "__EPO" prefix are left out.
            if(!po.getName().startsWith("__EPO"))
            {
                pos.add(po);
                poIds.add(po.getId());
            }
        }
        
        // Same fallback as for types. The first remaining policy object is used when the id is
        // missing or stale.
        if(selectedPoId == null || !poIds.contains(Integer.valueOf(selectedPoId)))
            selectedPoId = String.valueOf(pos.get(0).getId());
        
        Select selectOptions = new Select();
        for(PolicyObject po : pos)
        {   
            String poIdStr = String.valueOf(po.getId());
            selectOptions.addOptionItem(new Option(poIdStr, po.getName(), poIdStr.equals(selectedPoId)));
        }
        
        request.setAttribute(PO_OPT_KEY, selectOptions);
        
        return selectedPoId;
    }
    
    private String getPolicySettingOptions(HttpServletRequest request, String selectedPoId) throws SQLException, EpoValidateException, EpoPermissionException
    {
        String selectedSettingId = request.getParameter(SETTING_ID_KEY);
        
        OrionUser user = UserUtil.getOrionUser(request);
        
        PolicyObjectDBDao poDb = new PolicyObjectDBDao(getConnection());
        // The full PolicyObject is loaded by id because the service call below takes the object,
        // not its id.
        PolicyObject po = poDb.getById(Integer.parseInt(selectedPoId));
        
        EPOPolicyServices pServ = new EPOPolicyServices();
        PolicySettings[] settings = pServ.getPolicySettings(getConnection(), user, po, null, null);
        
        if(settings == null || settings.length == 0)
        {
            // An empty Select is still stored, so the page always finds the options attribute.
            request.setAttribute(SETTING_OPT_KEY, new Select());
            return null;
        }
        
        Set<Integer> settingIds = new HashSet<Integer>();
        
        for(PolicySettings setting : settings)
        {
            settingIds.add(setting.getId());
        }
        
        // Unlike types and policy objects, settings are not filtered, so settings[0] is always a
        // valid fallback.
        if(selectedSettingId == null || !settingIds.contains(Integer.valueOf(selectedSettingId)))
            selectedSettingId = String.valueOf(settings[0].getId());
        
        Select selectOptions = new Select();
        for(PolicySettings setting : settings)
        {   
            String settingIdStr = String.valueOf(setting.getId());
            // For example, paramInt 3, paramStr "x" and name "Main" give the label "(3, x) Main".
            String name = "(" + setting.getParamInt() + ", " + setting.getParamStr() + ") " + setting.getName();
            
            selectOptions.addOptionItem(new Option(settingIdStr, name, settingIdStr.equals(selectedSettingId)));
        }
        
        request.setAttribute(SETTING_OPT_KEY, selectOptions);
        
        return selectedSettingId;
    }
    
    private void getValues(HttpServletRequest request, String selectedSettingId) throws SQLException, EpoValidateException, EpoPermissionException
    {
        OrionUser user = UserUtil.getOrionUser(request);
        
        EPOPolicyServices pServ = new EPOPolicyServices();
        PolicySettings setting = pServ.getPolicySettingsById(getConnection(), user, Integer.parseInt(selectedSettingId), true);
        
        // The data source takes its labels from the resource injected through setResource.
        request.setAttribute(VALUE_DS_KEY, new SettingValueDataSource(setting, resource));
        
        // A new renderer is made for each request, since each renderer keeps its own reusable
        // builder.
        request.setAttribute(VALUE_CELL_RENDER_KEY, new SettingValueCellRenderer());
    }
    
    private List<String> getProducts() throws SQLException
    {
        List<String> ret = new ArrayList<String>();
        PreparedStatement stmt = null;
        
        try
        {
            // Closing the statement in finally also closes its ResultSet, as JDBC requires, even
            // when reading fails.
            stmt = getConnection().prepareStatement(GET_PRODUCTS_QUERY);
            ResultSet rs = stmt.executeQuery();
            while(rs.next())
                ret.add(rs.getString(1));
        }
        finally
        {
            if(stmt != null)
                stmt.close();
        }
        
        return ret;
    }

    /**
     * Must be called before any action, since every query goes through this connection.
     */
    public void setConnection(Connection connection)
    {
        this.con = connection;
    }
    
    public Connection getConnection()
    {
        return con;
    }

    public Resource getResource()
    {
        return resource;
    }

    /**
     * Must be set before display or refresh creates a data source, which uses it for the value
     * table's display adapter.
     */
    public void setResource(Resource resource)
    {
        this.resource = resource;
    }
}
