/*
 * Renders an HTML page with a vertical box that holds a bar of four drop-downs and an apply
 * button, followed by a box with a three-column table. _jspService gets a page context and writer,
 * then doVBoxTag builds the outer tag. Each container tag receives a BodyHelper fragment, and its
 * discriminator picks the invokeN method that writes the tag's children through the do...Tag
 * helpers. Drop-down options and table data come from attributes that the page looks up by name.
 * messageTagPool is shared state: _jspInit creates it, doApplyMessageTag borrows from it and
 * returns to it, and _jspDestroy releases it.
 */
package com.zenrivio.policyshell.jsp;

import com.zenrivio.orion.core.ui.tags.MessageTag;
import com.zenrivio.orion.core.ui.tags.html.ISelect;
import com.zenrivio.orion.core.ui.tags.html.SelectTag;
import com.zenrivio.orion.core.ui.tags.layout.Box;
import com.zenrivio.orion.core.ui.tags.layout.VBox;
import com.zenrivio.orion.core.ui.tags.table.Table;

import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagAdapter;

import org.apache.jasper.runtime.JspFragmentHelper;
import org.apache.jasper.runtime.PageContextImpl;

public final class content_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    //--------------------------------------------
    // begin of _jspService(final HttpServletRequest request, HttpServletResponse response)
    //--------------------------------------------


    public void _jspService(final HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {

        // These locals start as null so the catch and finally blocks can tell how far setup got
        // before a failure.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
          _jspxFactory = JspFactory.getDefaultFactory();
          response.setContentType("text/html");
          // The arguments mean: no error page URL, a session is needed, an 8192-character buffer,
          // and autoflush on.
          pageContext = _jspxFactory.getPageContext(this, request, response,
                      null, true, 8192, true);
          _jspx_page_context = pageContext;
          out = pageContext.getOut();
          // The original writer is kept so the catch block clears this one, not one that a body
          // push may have put in out.
          _jspx_out = out;

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // A true result would mean a nested tag asked to stop the page. The helper returns false
      // unless it throws.
      if( doVBoxTag(_jspx_page_context) ) return;

		} catch (Throwable t) {
			// A SkipPageException is dropped silently, so output written up to that point stays.
			// For any other error, uncommitted buffered output is cleared first and the error is
			// then handed to the page context's error handling.
			if( !(t instanceof SkipPageException) ) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
			}
		} finally {
			// The page context is released on every path. The factory is null only when
			// getDefaultFactory itself failed.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

  //--------------------------------------------
  // begin of helper methods
  //--------------------------------------------
  private boolean doVBoxTag(PageContext _jspx_page_context) throws Throwable {
    PageContext jspContext = _jspx_page_context;

    // Simple tags are created fresh for each request and used once: set the context and body, then
    // call doTag. Discriminator 0 routes the body to invoke0.
    VBox _jspx_th_VBox_vbox = new VBox();
    _jspx_th_VBox_vbox.setJspContext(jspContext);
      
      BodyHelper body = new content_jsp.BodyHelper(0, _jspx_page_context, _jspx_th_VBox_vbox, null);
      _jspx_th_VBox_vbox.setJspBody(body);
      _jspx_th_VBox_vbox.doTag();
      
      return false;
  }
  private boolean doSelectBarTag(JspTag _jspx_th_Box_selectBar_parent, PageContext _jspx_page_context) throws Throwable {
    PageContext jspContext = _jspx_page_context;

    Box _jspx_th_Box_selectBar = new Box();
    _jspx_th_Box_selectBar.setJspContext(jspContext);
      _jspx_th_Box_selectBar.setParent(_jspx_th_Box_selectBar_parent);
      
      // Height and class name are passed as strings. Discriminator 1 routes this box's body to
      // invoke1, which writes the drop-downs and the button.
      _jspx_th_Box_selectBar.setHeight("60");
      _jspx_th_Box_selectBar.setClassname("selectBar");
      BodyHelper body = new content_jsp.BodyHelper(1, _jspx_page_context, _jspx_th_Box_selectBar, null);
      _jspx_th_Box_selectBar.setJspBody(body);
      _jspx_th_Box_selectBar.doTag();
      
      return false;
  }
  private boolean doProductSelectTag(JspTag _jspx_th_html_select_1_parent, PageContext _jspx_page_context) throws Throwable {
    PageContext jspContext = _jspx_page_context;

    SelectTag _jspx_th_html_select_1 = new SelectTag();
    _jspx_th_html_select_1.setJspContext(jspContext);
      _jspx_th_html_select_1.setParent(_jspx_th_html_select_1_parent);
      
      // The name goes in as a dynamic attribute with no namespace, and the id goes through its
      // setter. Both get the same value, so the form field name and the element id match.
      _jspx_th_html_select_1.setDynamicAttribute(null,"name","policyshell_productId");
      
      _jspx_th_html_select_1.setId("policyshell_productId");
      // The options are whatever the expression resolves for policyshell_productOptions, coerced
      // to ISelect.
      _jspx_th_html_select_1.setItems((ISelect)PageContextImpl.proprietaryEvaluate("${policyshell_productOptions}", ISelect.class, _jspx_page_context, null, false));
      _jspx_th_html_select_1.doTag();
      
      return false;
  }
  private boolean doTypeSelectTag(JspTag _jspx_th_html_select_2_parent, PageContext _jspx_page_context) throws Throwable {
    PageContext jspContext = _jspx_page_context;

    SelectTag _jspx_th_html_select_2 = new SelectTag();
    _jspx_th_html_select_2.setJspContext(jspContext);
      _jspx_th_html_select_2.setParent(_jspx_th_html_select_2_parent);
      
      _jspx_th_html_select_2.setDynamicAttribute(null,"name","policyshell_typeId");
      
      _jspx_th_html_select_2.setId("policyshell_typeId");
      // This follows the same pattern as the product drop-down. Only the field name and the
      // options attribute differ, and the same holds for the po and setting drop-downs below.
      _jspx_th_html_select_2.setItems((ISelect)PageContextImpl.proprietaryEvaluate("${policyshell_typeOptions}", ISelect.class, _jspx_page_context, null, false));
      _jspx_th_html_select_2.doTag();
      
      return false;
  }
  private boolean doPoSelectTag(JspTag _jspx_th_html_select_3_parent, PageContext _jspx_page_context) throws Throwable {
    PageContext jspContext = _jspx_page_context;

    SelectTag _jspx_th_html_select_3 = new SelectTag();
    _jspx_th_html_select_3.setJspContext(jspContext);
      _jspx_th_html_select_3.setParent(_jspx_th_html_select_3_parent);
      
      _jspx_th_html_select_3.setDynamicAttribute(null,"name","policyshell_poId");
      
      _jspx_th_html_select_3.setId("policyshell_poId");
      _jspx_th_html_select_3.setItems((ISelect)PageContextImpl.proprietaryEvaluate("${policyshell_poOptions}", ISelect.class, _jspx_page_context, null, false));
      _jspx_th_html_select_3.doTag();
      
      return false;
  }
  private boolean doSettingSelectTag(JspTag tagParent, PageContext pageContext) throws Throwable {
    PageContext jspContext = pageContext;

    SelectTag _jspx_th_html_select_4 = new SelectTag();
    _jspx_th_html_select_4.setJspContext(jspContext);
      _jspx_th_html_select_4.setParent(tagParent);
      
      _jspx_th_html_select_4.setDynamicAttribute(null,"name","policyshell_settingId");
      
      _jspx_th_html_select_4.setId("policyshell_settingId");
      _jspx_th_html_select_4.setItems((ISelect)PageContextImpl.proprietaryEvaluate("${policyshell_settingOptions}", ISelect.class, pageContext, null, false));
      _jspx_th_html_select_4.doTag();
      
      return false;
  }
  private boolean doApplyMessageTag(JspTag tagParent, PageContext pageContext) throws Throwable {
    PageContext jspContext = pageContext;

    // MessageTag is a classic tag, so it is borrowed from the pool rather than created. It goes
    // back through reuse both before the SkipPageException throw and on normal exit.
    MessageTag _jspx_th_orion_message_0 = (MessageTag) messageTagPool.get(MessageTag.class);

    _jspx_th_orion_message_0.setPageContext(pageContext);
    // A classic tag needs a Tag parent, so the simple-tag parent is wrapped in a TagAdapter. The
    // cast requires tagParent to be a SimpleTag, which the selectBar Box is.
    _jspx_th_orion_message_0.setParent(new TagAdapter(( SimpleTag )tagParent ));
    
        _jspx_th_orion_message_0.setKey("PolicyShell.apply");
      
    	// The doStartTag result is ignored, so no tag body is evaluated. Whatever the tag writes
    	// for key PolicyShell.apply lands between the button's open and close tags.
    	_jspx_th_orion_message_0.doStartTag();
    	
	          // SKIP_PAGE is turned into a SkipPageException, which _jspService catches without
	          // error handling, ending the page.
	          if(_jspx_th_orion_message_0.doEndTag() == Tag.SKIP_PAGE) {
              messageTagPool.reuse(_jspx_th_orion_message_0);
              throw new SkipPageException();
	          }
    
    messageTagPool.reuse(_jspx_th_orion_message_0);
    
    return false;
  }
  private boolean doTableBoxTag(JspTag _jspx_th_Box_tableBox_parent, PageContext _jspx_page_context) throws Throwable {
    PageContext jspContext = _jspx_page_context;

    Box _jspx_th_Box_tableBox = new Box();
    _jspx_th_Box_tableBox.setJspContext(jspContext);
      _jspx_th_Box_tableBox.setParent(_jspx_th_Box_tableBox_parent);
      
      // Discriminator 2 routes this box's body to invoke2, which writes the values table.
      BodyHelper body = new content_jsp.BodyHelper(2, _jspx_page_context, _jspx_th_Box_tableBox, null);
      _jspx_th_Box_tableBox.setJspBody(body);
      _jspx_th_Box_tableBox.doTag();
      
      return false;
  }
  private boolean doValuesTableTag(JspTag _jspx_th_Table_values_1_parent, PageContext _jspx_page_context) throws Throwable {
    PageContext jspContext = _jspx_page_context;

    Table _jspx_th_Table_values_1 = new Table();
    _jspx_th_Table_values_1.setJspContext(jspContext);
      _jspx_th_Table_values_1.setParent(_jspx_th_Table_values_1_parent);
      
      _jspx_th_Table_values_1.setId("policyshell_values");
      // The table gets attribute names, not objects, for its data source and cell renderer, and
      // resolves them itself.
      _jspx_th_Table_values_1.setDatasourceAttr("policyshell_valueDataSource");
      _jspx_th_Table_values_1.setCellRendererAttr("policyshell_valueCellRenderer");
      _jspx_th_Table_values_1.setEnableDrilldown("false");
      _jspx_th_Table_values_1.setProperties("section,setting,value");
      // There is one width per listed property, in the same order, so section is 1, setting is 1
      // and value is 3.
      _jspx_th_Table_values_1.setColumnWidths("1, 1, 3");
      _jspx_th_Table_values_1.doTag();
      
      return false;
  }
  //--------------------------------------------
  // end of helper methods
  //--------------------------------------------

  private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
  
  //--------------------------------------------
 // begin of JspFragmentHelpers
//--------------------------------------------

private class BodyHelper extends JspFragmentHelper{

  /**
   * This is the tag whose body the fragment renders. It is passed as the parent of every child tag
   * so nested tags can find their container.
   */
  private JspTag parent;
  private int[] pushBodyCount;

  /**
   * The discriminator decides which invokeN method invoke calls: 0 for the vbox, 1 for the select
   * bar, 2 for the table box.
   */
  public BodyHelper(int discriminator, JspContext jspContext, JspTag parent,
        int[] pushBodyCountRef) {
          super( discriminator, jspContext, parent);
          this.parent = parent;
          this.pushBodyCount = pushBodyCountRef;
          
  }

/**
 * Each invokeN returns true only if a child helper asked to stop. That skips the rest of this body
 * and makes invoke return at once.
 */
public boolean invoke0( JspWriter out ) throws Throwable {
    {
      out.write('\r');
      out.write('\n');
      // _jspx_page_context here is the field inherited from JspFragmentHelper, set from the
      // context given to the constructor. The select bar is written before the table box.
      if( doSelectBarTag(parent, _jspx_page_context) ) return true;
      out.write('\r');
      out.write('\n');
      if( doTableBoxTag(parent, _jspx_page_context) ) return true;
      out.write('\r');
      out.write('\n');

    }
    return false;
}

public boolean invoke1( JspWriter out ) throws Throwable {
    {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // The drop-downs come out in a fixed order (product, type, po, setting), each on its own
      // tab-indented line.
      if( doProductSelectTag(parent, _jspx_page_context) ) return true;
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if( doTypeSelectTag(parent, _jspx_page_context) ) return true;
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if( doPoSelectTag(parent, _jspx_page_context) ) return true;
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if( doSettingSelectTag(parent, _jspx_page_context) ) return true;
      out.write("\r\n");
      out.write("\r\n");
      // type="button" stops the browser from submitting an enclosing form when the button is
      // clicked.
      out.write("\t<button id=\"policyshell_applyChanges\" name=\"policyshell_applyChanges\" type=\"button\">");
      if( doApplyMessageTag(parent, _jspx_page_context) ) return true;
      out.write("</button>\r\n");

    }
    return false;
}

public boolean invoke2( JspWriter out ) throws Throwable {
    {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if( doValuesTableTag(parent, _jspx_page_context) ) return true;
      out.write('\r');
      out.write('\n');

    }
    return false;
}

    /**
     * A non-null writer means the caller wants the body captured. pushBody redirects the context's
     * output to that writer, and popBody in finally restores it even on failure. A null writer
     * sends output straight to the current out.
     */
    public void invoke(Writer writer) throws JspException {
    JspWriter out = null;
    
    if (writer != null) {
          out = jspContext.pushBody(writer);
    } else {
          out = jspContext.getOut();
    }

    try {
    
    // A discriminator other than 0, 1 or 2 writes nothing.
    switch( discriminator ) { 

    case 0:
    
      	//invoke the vbox tag body
      	if( invoke0(out) ) return;
      
    	break;
    case 1:
    
      	//invoke the selectBar tag body
      	if( invoke1(out) ) return;
      
    	break;
    case 2:
    
      	//invoke the tableBox tag body
      	if( invoke2(out) ) return;
      
    	break;
    }
    }
    catch (Throwable e) {
      // SkipPageException is rethrown unwrapped so _jspService still recognises it. Any other
      // Throwable is wrapped in a JspException, the only checked type this method declares.
      if (e instanceof SkipPageException)
          throw (SkipPageException) e;
      throw new JspException(e);
    }
    finally {    
      if (writer != null)
          jspContext.popBody();
    }
  }
}
//--------------------------------------------
//end of JspFragmentHelpers
//--------------------------------------------
    public Object getDependants() {
	return _jspx_dependants;
    }

    public void _jspInit() {
        
        // The pool is built once from the servlet config. doApplyMessageTag depends on it, so this
        // must run before any request is served.
        messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        
    }

    public void _jspDestroy() {
        
        // This releases the pooled handlers when the page is taken out of service.
        messageTagPool.release();
        
    }

    

    
    private static java.util.List _jspx_dependants;
	
}
