/*
 * Starts the Server once on a free port, posts URL-encoded forms to the display, refresh and apply
 * actions and reads the answers with regular expressions. Expected ids and values come from the
 * sample data the server loads. The database is created only in startServer, so what one test
 * applies stays for the others. The last test drives headless Chromium through the same pages.
 */
package com.zenrivio.policyshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenrivio.orion.core.Server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.catalina.startup.Embedded;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;

// Runs the plug-in's actions through HTTP against the host stand-in, on the sample policy database
public class ShellHttpTest
{
    private static Embedded server;
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception
    {
        // Port 0 binds any free port; its number is read back from the first connector for every
        // URL.
        server = Server.start(0);
        port = server.findConnectors()[0].getLocalPort();
    }

    @AfterClass
    public static void stopServer() throws Exception
    {
        server.stop();
    }

    private static String post(String action, String form) throws IOException
    {
        HttpURLConnection con = (HttpURLConnection)new URL("http://localhost:" + port + "/PolicyShell/" + action).openConnection();
        // setDoOutput turns the request into a POST with the form as UTF-8 body; callers
        // URL-encode the form themselves, as in It%27s+on.
        con.setDoOutput(true);
        try(OutputStream out = con.getOutputStream())
        {
            out.write(form.getBytes("UTF-8"));
        }
        // An error status makes getInputStream throw IOException; otherwise the whole body is read
        // as ISO-8859-1, the \A delimiter returning it as one token, or an empty string for an
        // empty body.
        try(Scanner in = new Scanner(con.getInputStream(), "ISO-8859-1"))
        {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }

    // The options of one select, the selected one marked with a star
    private static String options(String html, String selectId)
    {
        // The id must be the select's last attribute, and without DOTALL the match must lie on one
        // line; <option value="1" selected>A</option><option value="2">B</option> becomes "*1 2",
        // and no options give an empty string.
        Matcher select = Pattern.compile("<select[^>]* id=\"" + selectId + "\">(.*?)</select>").matcher(html);
        assertTrue(selectId, select.find());
        return select.group(1).replaceAll("<option value=\"([^\"]*)\" selected>[^<]*</option>", "*$1 ")
                .replaceAll("<option value=\"([^\"]*)\">[^<]*</option>", "$1 ").trim();
    }

    private static String field(String html, String name)
    {
        // Needs name, id and value in this order with single quotes; returns the value still
        // HTML-escaped, or null when no such field exists.
        Matcher field = Pattern.compile("name='" + name + "' id='" + name + "' value='([^']*)'").matcher(html);
        return field.find() ? field.group(1) : null;
    }

    @Test
    public void displaySelectsTheFirstChoicesAndShowsAFieldForEachValue() throws Exception
    {
        String html = post("display.do", "");

        assertTrue(html.contains("<body onload=\"init();\">"));
        // An empty form selects the first entry of each list, so the fields shown are those of
        // settings object 2.
        assertEquals("*ANTIVIRUS1000 FIREWALL2000", options(html, "policyshell_productId"));
        assertEquals("*1 2", options(html, "policyshell_typeId"));
        assertEquals("*2 3 4", options(html, "policyshell_poId"));
        assertEquals("*2 3", options(html, "policyshell_settingId"));
        assertEquals("Don&#39;t switch the scanner off", field(html, "General_Message_value"));
        assertEquals("", field(html, "General_Comment_value"));
        assertEquals("Scan", field(html, "Scan_Threads_section"));
        assertEquals("Threads", field(html, "Scan_Threads_setting"));
        // Split gives one piece more than the marker's matches, so five value fields are expected.
        assertEquals(5, html.split("_value' value=").length - 1);
    }

    @Test
    public void refreshShowsTheChosenSettingsAndFallsBackWhereAChoiceNoLongerFits() throws Exception
    {
        String chosen = post("refresh.do", "policyshell_productId=ANTIVIRUS1000&policyshell_typeId=1&policyshell_poId=2&policyshell_settingId=3");
        // All four choices fit together and are kept; the answer is the content fragment alone,
        // with no page around it.
        assertEquals("*2 3 4", options(chosen, "policyshell_poId"));
        assertEquals("2 *3", options(chosen, "policyshell_settingId"));
        assertEquals("8", field(chosen, "Scan_Threads_value"));
        assertFalse(chosen.contains("<html>"));

        String otherType = post("refresh.do", "policyshell_productId=ANTIVIRUS1000&policyshell_typeId=2&policyshell_poId=3&policyshell_settingId=4");
        // Type 2 offers only policy 5 and settings object 5, so the sent policy 3 and settings 4
        // give way to these.
        assertEquals("1 *2", options(otherType, "policyshell_typeId"));
        assertEquals("*5", options(otherType, "policyshell_poId"));
        assertEquals("*5", options(otherType, "policyshell_settingId"));
        assertEquals("3", field(otherType, "Update_Hour_value"));

        String otherProduct = post("refresh.do", "policyshell_productId=FIREWALL2000&policyshell_typeId=1&policyshell_poId=2");
        // FIREWALL2000 offers only type 4 and policy 6, so the sent type 1 and policy 2 are
        // replaced.
        assertEquals("*4", options(otherProduct, "policyshell_typeId"));
        assertEquals("*6", options(otherProduct, "policyshell_poId"));

        String noSettings = post("refresh.do", "policyshell_productId=ANTIVIRUS1000&policyshell_typeId=1&policyshell_poId=4");
        // Policy 4 has no settings objects: the settings select has no options and the values
        // table no rows.
        assertEquals("", options(noSettings, "policyshell_settingId"));
        assertTrue(noSettings.contains("<table id=\"policyshell_values\"></table>"));
    }

    @Test
    public void applyReplacesTheValuesAndAFailedApplyLeavesThemAsTheyWere() throws Exception
    {
        String selection = "policyshell_productId=ANTIVIRUS1000&policyshell_typeId=1&policyshell_poId=3&policyshell_settingId=4";
        // Only the three fields of the old UID are sent, with a new setting name; the row then
        // appears as General_Active and not as General_Enabled, and a later refresh shows it was
        // stored.
        String applied = post("apply.do", selection + "&General_Enabled_section=General&General_Enabled_setting=Active&General_Enabled_value=It%27s+on");
        assertEquals("It&#39;s on", field(applied, "General_Active_value"));
        assertEquals(null, field(applied, "General_Enabled_value"));
        assertEquals("It&#39;s on", field(post("refresh.do", selection), "General_Active_value"));

        try
        {
            // A value longer than the column's 1000 characters
            post("apply.do", selection + "&General_Active_value=" + String.format("%01001d", 0));
            fail("a value too long for its column was applied");
        }
        catch(IOException e)
        {
            // The servlet reports the failure as status 500, which HttpURLConnection turns into an
            // IOException naming the code.
            assertTrue(e.getMessage(), e.getMessage().contains(" 500 "));
        }
        assertEquals("It&#39;s on", field(post("refresh.do", selection), "General_Active_value"));
    }

    // Each choice or Apply replaces the content: waits until the old content is gone
    private static void replaceContent(WebDriver browser, Runnable action)
    {
        // The product select is looked up before the action because it is part of the replaced
        // content; stalenessOf waits up to 10 seconds for it to be detached, else throws
        // TimeoutException.
        WebElement old = browser.findElement(By.id("policyshell_productId"));
        action.run();
        new WebDriverWait(browser, Duration.ofSeconds(10)).until(ExpectedConditions.stalenessOf(old));
    }

    @Test
    public void pageRefreshesOnEachChoiceAndAppliesWhatIsEdited()
    {
        // The test needs chromedriver and chromium installed at these paths.
        System.setProperty("webdriver.chrome.driver", "/usr/bin/chromedriver");
        ChromeOptions options = new ChromeOptions().setBinary("/usr/bin/chromium");
        options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-background-networking");
        final WebDriver browser = new ChromeDriver(options);
        try
        {
            browser.get("http://localhost:" + port + "/PolicyShell/display.do");
            replaceContent(browser, () -> new Select(browser.findElement(By.id("policyshell_poId"))).selectByValue("4"));
            assertTrue(browser.findElements(By.cssSelector("#policyshell_values input")).isEmpty());

            replaceContent(browser, () -> new Select(browser.findElement(By.id("policyshell_productId"))).selectByValue("FIREWALL2000"));
            WebElement allowPing = browser.findElement(By.id("Rules_AllowPing_value"));
            allowPing.clear();
            allowPing.sendKeys("false");
            replaceContent(browser, () -> browser.findElement(By.id("policyshell_applyChanges")).click());
            assertEquals("false", browser.findElement(By.id("Rules_AllowPing_value")).getAttribute("value"));

            // Reloading returns to display's first choices, so FIREWALL2000 is chosen again; the
            // field still reading false shows the apply was stored.
            browser.navigate().refresh();
            replaceContent(browser, () -> new Select(browser.findElement(By.id("policyshell_productId"))).selectByValue("FIREWALL2000"));
            assertEquals("false", browser.findElement(By.id("Rules_AllowPing_value")).getAttribute("value"));
        }
        finally
        {
            browser.quit();
        }
    }
}
