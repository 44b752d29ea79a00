// Stands in for the policy server that loads this plug-in: creates the policy database from stubs/policydb.sql
// and serves the plug-in's context with embedded Tomcat 6. The port is the setting policyshell.port (default 8080).
package com.zenrivio.orion.core;

import com.zenrivio.orion.core.servlet.ActionServlet;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import javax.servlet.jsp.JspFactory;

import org.apache.catalina.Context;
import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.Wrapper;
import org.apache.catalina.servlets.DefaultServlet;
import org.apache.catalina.startup.Embedded;
import org.apache.jasper.runtime.JspFactoryImpl;

public class Server
{
    public static final String DB_URL = "jdbc:h2:mem:policy;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE";

    public static void main(String[] args) throws Exception
    {
        start(Integer.getInteger("policyshell.port", 8080));
        Thread.currentThread().join();
    }

    public static Embedded start(int port) throws SQLException, LifecycleException
    {
        try(Connection con = DriverManager.getConnection(DB_URL); Statement stmt = con.createStatement())
        {
            stmt.execute("DROP ALL OBJECTS");
            stmt.execute("RUNSCRIPT FROM 'stubs/policydb.sql'");
        }
        JspFactory.setDefaultFactory(new JspFactoryImpl());

        String base = new File("target/tomcat").getAbsolutePath();
        Embedded embedded = new Embedded();
        embedded.setCatalinaBase(base);
        Engine engine = embedded.createEngine();
        engine.setDefaultHost("localhost");
        Host host = embedded.createHost("localhost", base);
        engine.addChild(host);

        Context context = embedded.createContext("/PolicyShell", new File("src/main/webapp").getAbsolutePath());
        context.setParentClassLoader(Server.class.getClassLoader());
        addServlet(context, "shell", "com.zenrivio.policyshell.jsp.shell_jsp", "/shell.jsp");
        addServlet(context, "content", "com.zenrivio.policyshell.jsp.content_jsp", "/content.jsp");
        addServlet(context, "action", ActionServlet.class.getName(), "*.do");
        addServlet(context, "default", DefaultServlet.class.getName(), "/");
        host.addChild(context);

        embedded.addEngine(engine);
        embedded.addConnector(embedded.createConnector((String)null, port, false));
        embedded.start();
        return embedded;
    }

    private static void addServlet(Context context, String name, String servletClass, String pattern)
    {
        Wrapper wrapper = context.createWrapper();
        wrapper.setName(name);
        wrapper.setServletClass(servletClass);
        context.addChild(wrapper);
        context.addServletMapping(pattern, name);
    }
}
