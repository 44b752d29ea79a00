/*
 * Renders an HTML page by driving a tree of custom tag handlers: _jspService sets up a page
 * context and calls renderCore, whose Core tag body holds a head (stylesheet, script, localized
 * message) and a body (navigation plus a content area that imports content.jsp). Each nested tag
 * body is a Fragment whose discriminator selects the invokeN method that writes it, and each
 * invokeN passes the fragment's owning tag on as parent to the render methods it calls. The two
 * classic tags (message and import) come from handler pools that must be created in _jspInit
 * before any request and are released in _jspDestroy.
 */
package com.zenrivio.policyshell.jsp;

import com.zenrivio.orion.core.ui.tags.MessageTag;
import com.zenrivio.orion.core.ui.tags.core.Content;
import com.zenrivio.orion.core.ui.tags.core.Core;
import com.zenrivio.orion.core.ui.tags.core.CoreBody;
import com.zenrivio.orion.core.ui.tags.core.CoreHead;
import com.zenrivio.orion.core.ui.tags.core.Navigation;
import com.zenrivio.orion.core.ui.tags.html.Script;
import com.zenrivio.orion.core.ui.tags.html.StyleTag;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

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
import javax.servlet.jsp.tagext.TagAdapter;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspFragmentHelper;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.rt.core.ImportTag;

public final class shell_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * Reports the static dependency list through JspSourceDependent, which the container reads when
   * checking whether the page must be recompiled.
   */
  public Object getDependants() {
    return jspxDependants;
  }

  /**
   * Both pools are built once per servlet instance from the servlet config; renderMessage and
   * renderImport borrow handlers from them on every request.
   */
  public void _jspInit() {
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    importTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Must pair with _jspInit, since release is called on the pool fields it assigned.
   */
  public void _jspDestroy() {
    messageTagPool.release();
    importTagPool.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {
    JspFactory jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try {

      jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments mean no error page URL, session enabled, an 8192-byte output buffer and
      // auto-flush on.
      pageContext =
        jspxFactory.getPageContext(this, request, response, null, true, 8192,
          true);
      _jspx_page_context = pageContext;
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n");
      // A true result would skip the trailing line break, yet the finally block still releases the
      // page context.
      if (renderCore(_jspx_page_context)) return;
      out.write('\r');
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException signals that a tag ended the page on purpose, so it is dropped without
      // error handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Discards still-buffered partial HTML so it does not precede the error output from
        // handlePageException.
        if (out != null && out.getBufferSize() != 0) out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early return, so the pooled page context is always
      // handed back.
      if (jspxFactory != null)
        jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Core is the root simple tag and gets no parent; its body is fragment 0, and doTag decides when
   * that body is written.
   */
  private boolean renderCore(PageContext _jspx_page_context) throws Throwable {
    Core _jspx_th_orion_Core_0 = new Core();
    _jspx_th_orion_Core_0.setJspContext(_jspx_page_context);
    _jspx_th_orion_Core_0.setJspBody(new Fragment(0, _jspx_page_context, _jspx_th_orion_Core_0,
      null));
    _jspx_th_orion_Core_0.doTag();
    return false;
  }

  /**
   * Called from fragment 0, so parent is the Core tag; the body is fragment 1 (style, script,
   * message).
   */
  private boolean renderCoreHead(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    CoreHead _jspx_th_orion_CoreHead_0 = new CoreHead();
    _jspx_th_orion_CoreHead_0.setJspContext(_jspx_page_context);
    _jspx_th_orion_CoreHead_0.setParent(parent);
    _jspx_th_orion_CoreHead_0.setJspBody(new Fragment(1, _jspx_page_context, _jspx_th_orion_CoreHead_0,
      null));
    _jspx_th_orion_CoreHead_0.doTag();

    return false;
  }

  private boolean renderStyle(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    StyleTag _jspx_th_orion_Style_0 = new StyleTag();
    _jspx_th_orion_Style_0.setJspContext(_jspx_page_context);
    _jspx_th_orion_Style_0.setParent(parent);
    _jspx_th_orion_Style_0.setUrl("/PolicyShell/PolicyShell.css");
    _jspx_th_orion_Style_0.doTag();

    return false;
  }

  private boolean renderScript(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    Script _jspx_th_orion_Script_0 = new Script();
    _jspx_th_orion_Script_0.setJspContext(_jspx_page_context);
    _jspx_th_orion_Script_0.setParent(parent);
    _jspx_th_orion_Script_0.setContext("/PolicyShell");
    _jspx_th_orion_Script_0.setSrc("/PolicyShell.js");
    _jspx_th_orion_Script_0.doTag();

    return false;
  }

  /**
   * MessageTag is a classic tag, so it takes a PageContext and a Tag parent; the simple-tag parent
   * (CoreHead, from fragment 1) is wrapped in a TagAdapter to fit.
   */
  private boolean renderMessage(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    MessageTag _jspx_th_orion_message_0 =
      (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_orion_message_0.setPageContext(_jspx_page_context);
    _jspx_th_orion_message_0.setParent(new TagAdapter((SimpleTag) parent));
    _jspx_th_orion_message_0.setVar("assetTree");
    _jspx_th_orion_message_0.setKey("asset.tree");
    _jspx_th_orion_message_0.setPlugin("PolicyMgmt");
    _jspx_th_orion_message_0.setEscape("html");
    _jspx_th_orion_message_0.doStartTag();
    // The handler goes back to the pool on both paths, including before the SkipPageException is
    // thrown, so no pooled instance is lost.
    if (_jspx_th_orion_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_orion_message_0);
      throw new SkipPageException();
    }
    messageTagPool.reuse(_jspx_th_orion_message_0);

    return false;
  }

  /**
   * Called from fragment 0 with Core as parent; its body, fragment 2, writes navigation then
   * content.
   */
  private boolean renderCoreBody(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    CoreBody _jspx_th_orion_CoreBody_0 = new CoreBody();
    _jspx_th_orion_CoreBody_0.setJspContext(_jspx_page_context);
    _jspx_th_orion_CoreBody_0.setParent(parent);
    _jspx_th_orion_CoreBody_0.setOnload("init();");
    _jspx_th_orion_CoreBody_0.setJspBody(new Fragment(2, _jspx_page_context, _jspx_th_orion_CoreBody_0,
      null));
    _jspx_th_orion_CoreBody_0.doTag();
    return false;
  }

  private boolean renderNavigation(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    Navigation _jspx_th_orion_Navigation_0 = new Navigation();
    _jspx_th_orion_Navigation_0.setJspContext(_jspx_page_context);
    _jspx_th_orion_Navigation_0.setParent(parent);
    _jspx_th_orion_Navigation_0.setSectionId("PolicyMgmt");
    _jspx_th_orion_Navigation_0.setTabId("PolicyShell");
    _jspx_th_orion_Navigation_0.doTag();
    return false;
  }

  /**
   * Its body, fragment 3, imports content.jsp with the background turned off.
   */
  private boolean renderContent(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    Content _jspx_th_orion_Content_0 = new Content();
    _jspx_th_orion_Content_0.setJspContext(_jspx_page_context);
    _jspx_th_orion_Content_0.setParent(parent);
    _jspx_th_orion_Content_0.setShowBackground(false);
    _jspx_th_orion_Content_0.setJspBody(new Fragment(3, _jspx_page_context, _jspx_th_orion_Content_0,
      null));
    _jspx_th_orion_Content_0.doTag();
    return false;
  }

  /**
   * ImportTag is driven through doCatch and doFinally, so errors from the import are routed to the
   * tag instead of propagating directly.
   */
  private boolean renderImport(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();

    ImportTag _jspx_th_c_import_0 = (ImportTag) importTagPool.get(ImportTag.class);
    _jspx_th_c_import_0.setPageContext(_jspx_page_context);
    _jspx_th_c_import_0.setParent(new TagAdapter((SimpleTag) parent));
    _jspx_th_c_import_0.setUrl("content.jsp");
    // Counts bodies pushed by this tag; nothing here pushes one, so it stays 0 and in the catch
    // block 0-- > 0 is false, nothing is popped and the count ends at -1.
    int[] _jspx_push_body_count_c_import_0 = {0
    };

    try {
      _jspx_th_c_import_0.doStartTag();
      if (_jspx_th_c_import_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        throw new SkipPageException();
      }
    } catch (Throwable _jspx_exception) {
      // Pops any bodies pushed since the start so out points back at the writer it had before the
      // tag ran.
      while (_jspx_push_body_count_c_import_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      // doCatch decides whether the exception is rethrown; doFinally and the return to the pool
      // run either way.
      _jspx_th_c_import_0.doCatch(_jspx_exception);
    } finally {
      _jspx_th_c_import_0.doFinally();
      importTagPool.reuse(_jspx_th_c_import_0);
    }
    return false;
  }

  /**
   * Handler pool for the message tag, used only by renderMessage.
   */
  private TagHandlerPool messageTagPool;
  private TagHandlerPool importTagPool;
  /**
   * Static, so it is shared by every instance of the page.
   */
  private static List jspxDependants;

  /**
   * One class serves all four nested tag bodies; the discriminator fixed at construction picks
   * which invokeN runs, and the page context used by those methods comes from the
   * JspFragmentHelper base.
   */
  private class Fragment extends JspFragmentHelper {
    private JspTag parent;
    private int[] pushBodyCount;

    /**
     * Discriminators 0 to 3 match invoke0 to invoke3; every shown call passes null for
     * pushBodyCount.
     */
    public Fragment(int discriminator, JspContext jspContext, JspTag parent, int[] pushBodyCount) {
      super(discriminator, jspContext, parent);
      this.parent = parent;
      this.pushBodyCount = pushBodyCount;
    }

    /**
     * Writes the Core body, so parent here is Core and both head and body tags get it as their
     * parent.
     */
    public boolean invoke0(JspWriter out) throws Throwable {
      out.write("\r\n    ");
      if (renderCoreHead(parent, _jspx_page_context)) return true;
      out.write("\r\n    ");
      if (renderCoreBody(parent, _jspx_page_context)) return true;
      out.write('\r');
      out.write('\n');
      return false;
    }

    /**
     * Stylesheet, script and message are written in this order inside the head.
     */
    public boolean invoke1(JspWriter out) throws Throwable {
      out.write("\r\n\t\t");
      if (renderStyle(parent, _jspx_page_context)) return true;
      out.write("\r\n\t\t");
      if (renderScript(parent, _jspx_page_context)) return true;
      out.write("\r\n\t\t");
      if (renderMessage(parent, _jspx_page_context)) return true;
      out.write("\r\n    ");
      return false;
    }

    public boolean invoke2(JspWriter out) throws Throwable {
      out.write("\r\n        ");
      if (renderNavigation(parent, _jspx_page_context)) return true;
      out.write("\r\n        ");
      if (renderContent(parent, _jspx_page_context)) return true;
      out.write("\r\n    ");
      return false;
    }

    public boolean invoke3(JspWriter out) throws Throwable {
      // The literal wraps the imported content in an HTML comment pair, so no contentPane div
      // reaches the browser.
      out.write("\r\n\t\t\t<!--<div id=\"contentPane\">-->\r\n\t\t\t\t");
      if (renderImport(parent, _jspx_page_context)) return true;
      out.write("\r\n\t\t\t<!--</div>-->\r\n\t\t");
      return false;
    }

    /**
     * With a writer, pushBody redirects output so the calling tag can capture the body; with null,
     * output goes to the current page writer.
     */
    public void invoke(Writer writer) throws JspException {
      JspWriter out = null;
      if (writer != null) {
        out = this.jspContext.pushBody(writer);
      } else {
        out = this.jspContext.getOut();
      }
      try {
        // A discriminator outside 0 to 3 matches no case and writes nothing.
        switch (this.discriminator) {
          case 0:
            invoke0(out);
            break;
          case 1:
            invoke1(out);
            break;
          case 2:
            invoke2(out);
            break;
          case 3:
            invoke3(out);
            break;
        }
      } catch (Throwable e) {
        // SkipPageException is rethrown unwrapped so _jspService still recognizes it; any other
        // error is wrapped in a JspException.
        if (e instanceof SkipPageException)
          throw (SkipPageException) e;
        throw new JspException(e);
      } finally {
        // The pushed writer is popped even when the body throws, restoring the page's writer.
        if (writer != null) {
          this.jspContext.popBody();
        }
      }
    }
  }
}
